/*
 * Fetches one page of store orders for a given type and passes the result to a StoreOrderListView.
 * The request goes through HttpUtil.requestDefault with a RequestCallback whose hooks drive the
 * view. Errors become a toast and close progress indicator 1. Success hands the whole response to
 * loadListSuccess.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.StoreOrderListResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.StoreOrderListView;

public class StoreOrderListPresenter extends BasePresenterImpl<StoreOrderListView> {

    public StoreOrderListPresenter(StoreOrderListView mView) {
        super(mView);
    }

    public void loadStoreOrderList(int type_id, int page) {
        HttpUtil.requestDefault(MyProtocol.storeOrderLists(type_id, page), mView, new RequestCallback<StoreOrderListResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int errorNo, String errorMsg) {
                if (mView != null) {
                    // An errorNo of 0 shows a fixed network-failure message instead of the server
                    // text; any other code shows errorMsg as given.
                    if (errorNo == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
                    // Indicator 1 is closed on the error path as well, and requestComplete closes
                    // the same indicator.
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                mView.hideProgress(1);
            }

            @Override
            public void requestSuccess(StoreOrderListResponse data) {
                mView.loadListSuccess(data);
            }
        });
    }
}
