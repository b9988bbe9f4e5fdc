/*
 * Loads one goods order by order number and runs the delete, cancel and confirm-receipt actions on
 * it for GoodsOrderDetailView. Every request shows progress id 0 first and hides it on error and
 * on completion. Success calls a matching view method and discards the string body for the three
 * actions. Error display differs: goodsOrderDetail and confirmReceipt toast a fixed
 * network-failure message for errorNo 0 and the server text otherwise, while delectOrder and
 * cancelOrder delegate to the inherited showErrorMsg. No state is kept between calls, so each
 * action needs order_no again.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.GoodsOrderDetailResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.GoodsOrderDetailView;

public class GoodsOrderDetailPresenter extends BasePresenterImpl<GoodsOrderDetailView> {

    public GoodsOrderDetailPresenter(GoodsOrderDetailView mView) {
        super(mView);
    }

    /**
     * The parsed GoodsOrderDetailResponse is passed unchanged to loadGoodsOrderDetailSuccess; on
     * failure the view gets nothing beyond the toast.
     */
    public void goodsOrderDetail(String order_no) {
        HttpUtil.requestDefault(MyProtocol.goodsOrderDetail(order_no), mView, new RequestCallback<GoodsOrderDetailResponse>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }
            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    if(errorNo == 0) mView.toast("网络失败异常,请稍后再试");
                    else mView.toast(strMsg);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                mView.hideProgress(0);
            }

            @Override
            public void requestSuccess(GoodsOrderDetailResponse result) {
                mView.loadGoodsOrderDetailSuccess(result);
            }
        });
    }

    /**
     * Sends MyProtocol.deleteOrder for order_no. Success only signals deleteOrderSuccess and
     * passes on no data, so refreshing the shown order is up to the view.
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
            public void requestSuccess(String response) {
                mView.deleteOrderSuccess();
            }
        });
    }

    /**
     * Same shape as delectOrder, using MyProtocol.cancelOrder and ending in cancelOrderSuccess.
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
            public void requestSuccess(String response) {
                mView.cancelOrderSuccess();
            }
        });
    }


    /**
     * The password is sent with order_no to confirmReception, and any non-zero error code from
     * this request is toasted with the server's message.
     */
    public void confirmReceipt(String order_no, String password) {
        HttpUtil.requestDefault(MyProtocol.confirmReception(order_no, password), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }
            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    if(errorNo == 0) mView.toast("网络失败异常,请稍后再试");
                    else mView.toast(strMsg);
                    mView.hideProgress(0);
                }

            }

            @Override
            public void requestComplete() {

                    mView.hideProgress(0);


            }

            @Override
            public void requestSuccess(String result) {
                mView.confirmReceiptSuccess();
            }
        });
    }
}
