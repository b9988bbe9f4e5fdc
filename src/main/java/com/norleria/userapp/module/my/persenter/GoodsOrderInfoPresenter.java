/*
 * Loads a StoreOrderInfo for one order and issues cancel, delete and confirm-reception requests on
 * it for GoodsOrderInfoView. Each method follows one pattern: progress id 0 before sending, error
 * text delegated to the inherited showErrorMsg, progress hidden both on error and on completion,
 * and one view callback on success. The three action methods ignore the response body and carry no
 * updated order back to the view. The methods keep no shared state.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.GoodsOrderInfoView;

public class GoodsOrderInfoPresenter extends BasePresenterImpl<GoodsOrderInfoView> {

    public GoodsOrderInfoPresenter(GoodsOrderInfoView mView) {
        super(mView);
    }

    /**
     * getOrderInfo's StoreOrderInfo reaches getInfoDone unchanged; on failure getInfoDone is not
     * called, so the view receives no replacement data.
     */
    public void getGoodsOrderInfo(String order_no) {
        HttpUtil.requestDefault(MyProtocol.getOrderInfo(order_no), mView, new RequestCallback<StoreOrderInfo>() {
            @Override
            public void beforeRequest() {

                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    showErrorMsg(errorNo, strMsg);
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
            public void requestSuccess(StoreOrderInfo response) {
                mView.getInfoDone(response);
            }
        });
    }

    /**
     * Uses the same MyProtocol.cancelOrder request as GoodsOrderDetailPresenter but reports
     * through cancelDone.
     */
    public void cancelOrder(String order_no) {
        HttpUtil.requestDefault(MyProtocol.cancelOrder(order_no), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }
            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    showErrorMsg(errorNo, strMsg);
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
            public void requestSuccess(String result) {
                mView.cancelDone();
            }
        });
    }

    /**
     * Sends MyProtocol.deleteOrder for order_no and reports success through deleteDone; errors are
     * shown by showErrorMsg, not by a local toast.
     */
    public void delectOrder(String order_no) {
        HttpUtil.requestDefault(MyProtocol.deleteOrder(order_no), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }
            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    showErrorMsg(errorNo, strMsg);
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
            public void requestSuccess(String result) {
                mView.deleteDone();
            }
        });
    }

    /**
     * The password travels with order_no in confirmReception. Unlike the detail and list
     * presenters, error text here comes from showErrorMsg rather than an inline toast, so an
     * errorNo of 0 is handled however the base class handles it.
     */
    public void confirmReception(String order_no, String password) {
        HttpUtil.requestDefault(MyProtocol.confirmReception(order_no, password), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }
            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    showErrorMsg(errorNo, strMsg);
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
            public void requestSuccess(String result) {
                mView.confirmReceptionDone();
            }
        });

    }
}
