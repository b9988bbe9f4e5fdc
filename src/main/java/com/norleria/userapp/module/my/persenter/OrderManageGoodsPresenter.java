/*
 * Loads a paged order list for an OrderManageGoodsView. It calls MyProtocol.getOrderList with the
 * fixed first argument "1" and the caller's order_status, page and count. Errors go to the
 * inherited showErrorMsg, and both error and completion hide progress with argument 1. A
 * successful StoreOrderResponse is forwarded to getOrderListDone.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.StoreOrderResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.OrderManageGoodsView;

public class OrderManageGoodsPresenter extends BasePresenterImpl<OrderManageGoodsView> {
    public OrderManageGoodsPresenter(OrderManageGoodsView view) {
        super(view);
    }

    public void getGoodsOrderList(String order_status,int page,int count){
        // OrderManageStorePresenter calls this same protocol method with "0" as the first
        // argument. That argument is the only request difference between the two lists.
        HttpUtil.requestDefault(MyProtocol.getOrderList("1",order_status,page,count),mView,new RequestCallback<StoreOrderResponse>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int statusCode, String msg) {
                if(mView!=null){
                    showErrorMsg(statusCode,msg);
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(StoreOrderResponse data) {
                mView.getOrderListDone(data);
            }
        });
    }
}
