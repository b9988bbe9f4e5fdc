/*
 * Presenter for paying at a store. Each method sends one request through HttpUtil.requestDefault
 * and forwards the result to the view. Store info, order creation and cancellation show progress
 * dialog 0 before the request and hide it on error or completion, with errors shown through
 * showErrorMsg. Payment instead calls payBefore and passes error codes to payErre, so the page can
 * react to a specific code. Order info shows no progress at all and only reports errors.
 */
package com.norleria.userapp.module.home.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.home.CheckoutOrder;
import com.norleria.userapp.bean.home.StoreCheckoutInfoResponse;
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.home.view.CheckOutView;

/**
 * 统一买单：门店买单信息、下单、支付、取消订单，以及已有订单的信息
 */
public class CheckOutPresenter extends BasePresenterImpl<CheckOutView> {

    public CheckOutPresenter(CheckOutView view) {
        super(view);
    }

    /**
     * 门店买单信息（折扣、用户积分）
     */
    public void getStoreCheckoutInfo(String storeId) {
        HttpUtil.requestDefault(HomeProtocol.confirmStore(storeId), mView, new RequestCallback<StoreCheckoutInfoResponse>() {
            @Override
            public void beforeRequest() {
                // The later callbacks check mView for null because they run after the request
                // returns; this one runs at the start.
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String msg) {
                if (mView != null) {
                    showErrorMsg(code, msg);
                    // Progress is hidden here as well as in requestComplete, so the error path
                    // closes the dialog whether or not requestComplete also runs.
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
            public void requestSuccess(StoreCheckoutInfoResponse data) {
                mView.getStoreCheckoutInfoDone(data);
            }
        });
    }

    /**
     * 门店买单下单：amount 消费总金额，nodiscount 不参与优惠的金额
     */
    public void creatOrder(String storeId, double amount, double nodiscount) {
        // No local checks: both amounts are sent exactly as passed.
        HttpUtil.requestDefault(HomeProtocol.submitStore(storeId, amount, nodiscount), mView, new RequestCallback<CheckoutOrder>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String msg) {
                if (mView != null) {
                    showErrorMsg(code, msg);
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
                mView.creatOrderDone(data);
            }
        });
    }

    /**
     * 用支付密码支付订单（积分）；出错交给页面：206 为支付密码错误
     */
    public void payOrder(String orderNumber, String password) {
        // Dialog 0 is not used here. Errors skip showErrorMsg, so the page alone decides what a
        // failure shows, such as the wrong password case.
        HttpUtil.requestDefault(HomeProtocol.paymentOrder(orderNumber, password), mView, new RequestCallback<CheckoutOrder>() {
            @Override
            public void beforeRequest() {
                mView.payBefore();
            }

            @Override
            public void requestError(int code, String msg) {
                if (mView != null) {
                    mView.payErre(code, msg);
                }
            }

            @Override
            public void requestComplete() {
            }

            @Override
            public void requestSuccess(CheckoutOrder data) {
                mView.payDone(data);
            }
        });
    }

    /**
     * 取消未支付的订单（改了金额后重新下单前）
     */
    public void cancelOrder(String order_no) {
        HttpUtil.requestDefault(HomeProtocol.cancelOrder(order_no), mView, new RequestCallback<CheckoutOrder>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String msg) {
                if (mView != null) {
                    showErrorMsg(code, msg);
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
                // The returned order is not passed on; the view is only told that the cancel
                // succeeded.
                mView.cancelOrderDone();
            }
        });
    }

    /**
     * 已有订单的信息；加载框由页面自己显示和关闭
     */
    public void getStoreOrderInfo(String orderNumber) {
        HttpUtil.requestDefault(MyProtocol.getOrderInfo(orderNumber), mView, new RequestCallback<StoreOrderInfo>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String msg) {
                if (mView != null) {
                    // On error only a message is shown and getStoreOrderInfoDone is not called, so
                    // the page must close its own dialog on this path too.
                    showErrorMsg(code, msg);
                }
            }

            @Override
            public void requestComplete() {
            }

            @Override
            public void requestSuccess(StoreOrderInfo data) {
                mView.getStoreOrderInfoDone(data);
            }
        });
    }
}
