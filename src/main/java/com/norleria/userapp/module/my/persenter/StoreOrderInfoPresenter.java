/*
 * Backs the store order info screen. It loads an order by order number into a StoreOrderInfo and
 * runs delete, cancel, refund and cancel-refund actions on the same order number. All five
 * requests go through HttpUtil.requestDefault with the same callback shape: show progress
 * indicator 0 before the request, report errors through showErrorMsg and hide the indicator, hide
 * it again on completion, and call a dedicated view method on success. The four actions all build
 * their requests with HomeProtocol, and only the load hands data to the view.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.home.CheckoutOrder;
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.StoreOrderInfoView;

public class StoreOrderInfoPresenter extends BasePresenterImpl<StoreOrderInfoView>{

    public StoreOrderInfoPresenter(StoreOrderInfoView mView) {
        super(mView);
    }

    /** 读取商城详情
     * @param order_no
     */
    public void getStoreOrderInfo(String order_no) {

        // This screen loads by order number through MyProtocol.getOrderInfo, not by an order id,
        // and the StoreOrderInfo goes to getStoreOrderInfoDone unchanged.
        HttpUtil.requestDefault(MyProtocol.getOrderInfo(order_no), mView, new RequestCallback<StoreOrderInfo>() {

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
            public void requestSuccess(StoreOrderInfo data) {
                mView.getStoreOrderInfoDone(data);
            }
        });
    }
    /**
     * 删除订单
     * @param order_no 订单号
     */
    public void delectOrder(String order_no) {
        // Deletion uses HomeProtocol.deleteOrder and is typed to CheckoutOrder, but the response
        // is dropped and the view gets only delectOrderDone.
        HttpUtil.requestDefault(HomeProtocol.deleteOrder(order_no), mView, new RequestCallback<CheckoutOrder>() {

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
                mView.delectOrderDone();
            }
        });
    }
    /**
     * 取消订单
     * @param order_no 订单号
     */
    public void cancelOrder(String order_no){
        // Cancellation uses HomeProtocol.cancelOrder, and, as with delete, the CheckoutOrder
        // response is not read before cancleOrderDone is called.
        HttpUtil.requestDefault(HomeProtocol.cancelOrder(order_no), mView, new RequestCallback<CheckoutOrder>() {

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
                mView.cancleOrderDone();
            }
        });
    }
    /**
     * 订单退款
     * @param order_no 订单号
     */
    public void returnOrder(String order_no){
        // returnOrder is the refund action here. It builds the same HomeProtocol.returnOrder
        // request as refundOrder in StoreOrderDetailPresenter, and success calls returnOrderDone
        // without the response.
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
                mView.returnOrderDone();
            }
        });
    }
    /**
     * 取消退款
     * @param order_no 订单号
     */
    public void refundCancle(String order_no){
        // Of the four actions on this screen, only this one is typed to a String response rather
        // than CheckoutOrder. The string is ignored, and refundCancleDone is called on success.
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
                mView.refundCancleDone();
            }
        });
    }
}
