/*
 * Fetches one page of activity orders filtered by a type id and passes the parsed response to the
 * view. No progress indicator is shown before the request, but indicator 1 is hidden on error and
 * on completion.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.ActivitysOrderListResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.ActivitysOrderListView;

public class ActivitysOrderListPresenter extends BasePresenterImpl<ActivitysOrderListView> {
    public ActivitysOrderListPresenter(ActivitysOrderListView activitysOrderListView) {
        super(activitysOrderListView);
    }

    /**
     * The page number and type_id are passed straight to MyProtocol.activityOrderLists, so any
     * paging state lives in the caller.
     */
    public void loadList(int type_id, int page) {
        HttpUtil.requestDefault(MyProtocol.activityOrderLists(type_id, page), mView, new RequestCallback<ActivitysOrderListResponse>() {
            // Left empty, so no progress indicator is shown here; the caller must show one if
            // hideProgress(1) is to have anything to hide.
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int resultCode, String errorMsg) {
                if (mView != null) {
                    // Result code 0 shows a fixed network-failure toast; other codes show the
                    // server's errorMsg.
                    if (resultCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                mView.hideProgress(1);
            }

            @Override
            public void requestSuccess(ActivitysOrderListResponse response) {
                mView.loadListSuccess(response);
            }
        });
    }
}
