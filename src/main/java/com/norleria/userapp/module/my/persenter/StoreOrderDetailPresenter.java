/*
 * Backs the store order detail screen. It loads one order by id and runs four actions by order
 * number: delete, cancel, refund and cancel refund. Each is a single HttpUtil.requestDefault call
 * whose callback shows progress indicator 0 before the request, hides it on error and on
 * completion, and calls one view method on success. Only the load passes data to the view; the
 * actions just signal success and leave any reload to the view. Delete and cancel are built with
 * MyProtocol, while refund and cancel refund are built with HomeProtocol.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.home.CheckoutOrder;
import com.norleria.userapp.bean.my.StoreOrderDetail;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.StoreOrderDetailView;

public class StoreOrderDetailPresenter extends BasePresenterImpl<StoreOrderDetailView>{

    public StoreOrderDetailPresenter(StoreOrderDetailView mView) {
        super(mView);
    }

    /**
     * 读取商城详情
     * @param orderId
     */
    public void loadStoreOrderDetail(String orderId) {
        // The order is fetched by orderId, whereas the actions below are keyed by order number, so
        // callers supply different identifiers for load and actions.
        HttpUtil.requestDefault(MyProtocol.storeOrderDetail(orderId), mView, new RequestCallback<StoreOrderDetail>() {

            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null) {
                    // Status 0 gets a fixed network-failure message, and any other code shows the
                    // error text as received. The load formats errors itself, while the actions
                    // below pass them to showErrorMsg.
                    if (statusCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(error);
                    }
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                mView.hideProgress(0);
            }

            @Override
            public void requestSuccess(StoreOrderDetail data) {
                mView.loadStoreOrderDetailSuccess(data);
            }
        });
    }

    /**
     * 删除订单
     * @param order_no 订单号
     */
    public void delectOrder(String order_no) {
        // Deletion here is built with MyProtocol.deleteOrder and expects a String.
        // StoreOrderInfoPresenter deletes through HomeProtocol.deleteOrder instead, so changing
        // one builder does not affect the other screen.
        HttpUtil.requestDefault(MyProtocol.deleteOrder(order_no), mView, new RequestCallback<String>() {

            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null) {
                    showErrorMsg(statusCode, error);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                mView.deleteOrderSuccess();
            }
        });
    }

    /**
     * 取消订单
     * @param order_no 订单号
     */
    public void cancelOrder(String order_no){
        // Cancellation goes through MyProtocol.cancelOrder here, while StoreOrderInfoPresenter
        // uses HomeProtocol.cancelOrder for the same action.
        HttpUtil.requestDefault(MyProtocol.cancelOrder(order_no), mView, new RequestCallback<String>() {

            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null) {
                    showErrorMsg(statusCode, error);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                mView.cancelOrderSuccess();
            }
        });
    }
    /**
     * 订单退款
     * @param order_no 订单号
     */
    public void refundOrder(String order_no){
        // The refund request is typed to CheckoutOrder and uses the same HomeProtocol.returnOrder
        // builder as the info screen.
        HttpUtil.requestDefault(HomeProtocol.returnOrder(order_no), mView, new RequestCallback<CheckoutOrder>() {

            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null) {
                    showErrorMsg(statusCode, error);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(CheckoutOrder data) {
                // The CheckoutOrder response is not read, and the view only gets
                // refundOrderSuccess.
                mView.refundOrderSuccess();
            }
        });
    }

    /**
     * 取消退款
     * @param order_no 订单号
     */
    public void cancelRrefund(String order_no){
        // Cancelling a refund uses HomeProtocol.refundCancle with a String response, exactly as
        // the info screen's refundCancle does, and the string is ignored on success.
        HttpUtil.requestDefault(HomeProtocol.refundCancle(order_no), mView, new RequestCallback<String>() {

            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null) {
                    showErrorMsg(statusCode, error);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                mView.cancelRrefundSuccess();
            }
        });
    }
}
