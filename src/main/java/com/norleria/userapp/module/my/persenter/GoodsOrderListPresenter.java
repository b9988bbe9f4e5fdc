/*
 * Fetches pages of goods orders filtered by type, and confirms receipt of an order, for
 * GoodsOrderLiseView. Paging shows nothing before the request and hides progress id 1, while
 * confirmation shows and hides progress id 0. Both toast a fixed network-failure message when
 * errorNo is 0 and the server's message otherwise.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.GoodsOrderListResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.GoodsOrderLiseView;

public class GoodsOrderListPresenter extends BasePresenterImpl<GoodsOrderLiseView> {

    public GoodsOrderListPresenter(GoodsOrderLiseView mView) {
        super(mView);
    }

    /**
     * page is only forwarded into goodsOrderLists, and the presenter tracks no page number. The
     * caller keeps its own, and the response reaches loadGoodsOrderListSuccess without any record
     * of which page it was.
     */
    public void getGoodsOrderList(int type_id, final int page){
        HttpUtil.requestDefault(MyProtocol.goodsOrderLists(type_id, page), mView,
                new RequestCallback<GoodsOrderListResponse>() {
            @Override
            public void beforeRequest() {
            }
            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    if(errorNo == 0) mView.toast("网络失败异常,请稍后再试");
                    else mView.toast(strMsg);
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                    mView.hideProgress(1);
            }

            @Override
            public void requestSuccess(GoodsOrderListResponse result) {
                    mView.loadGoodsOrderListSuccess(result);
            }
        });
    }

    /**
     * Success toasts a fixed confirmation message before calling confirmReceiptSuccess, so the
     * view is not left to show its own.
     */
    public void confirmReceipt(String order_no, String password){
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
                mView.toast("确认收货成功");
                mView.confirmReceiptSuccess();
            }
        });
    }
}
