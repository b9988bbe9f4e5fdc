/*
 * Loads one page of integral records, with page and count forwarded unchanged, and hands the
 * IntegralListsResponse to the view's getIntegralRecord. Nothing is shown before the request.
 * Progress id 1 is hidden on error and on completion, and error text goes through the inherited
 * showErrorMsg. Page tracking stays with the caller.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.asset.IntegralListsResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.IntegralRecordView;

public class IntegralRecordPresenter extends BasePresenterImpl<IntegralRecordView> {

    public IntegralRecordPresenter(IntegralRecordView mView) {
        super(mView);
    }

    public void getIntegralRecord(int page, int count) {

        HttpUtil.requestDefault(MyProtocol.getIntegralRecord(page, count), mView, new RequestCallback<IntegralListsResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int errorNo, String strMsg) {
                // Hiding here as well as in requestComplete closes progress id 1 on failure
                // whichever of the callbacks run.
                if (mView != null) {
                    showErrorMsg(errorNo, strMsg);
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(IntegralListsResponse response) {
                mView.getIntegralRecord(response);
            }
        });
    }
}
