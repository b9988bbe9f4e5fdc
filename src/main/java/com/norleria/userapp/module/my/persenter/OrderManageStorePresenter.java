/*
 * Loads two paged order lists for an OrderManageStoreView. One list comes from
 * MyProtocol.getOrderList with first argument "0" and yields a StoreOrderResponse. The other comes
 * from getOrderList2 with "2" and yields an ActionOrderInfoResponse. Both take order_status, page
 * and count from the caller and send the request through HttpUtil. Both route errors through the
 * inherited showErrorMsg and hide progress with argument 1 on error or completion.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.ActionOrderInfoResponse;
import com.norleria.userapp.bean.my.StoreOrderResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.OrderManageStoreView;

public class OrderManageStorePresenter extends BasePresenterImpl<OrderManageStoreView> {
    public OrderManageStorePresenter(OrderManageStoreView view) {
        super(view);
    }

    /**
     * Shares StoreOrderResponse and the getOrderListDone callback with the goods presenter, which
     * calls the same protocol method with "1" instead of "0".
     */
    public void getStoreOrderList(String order_status,int page,int count){
        HttpUtil.requestDefault(MyProtocol.getOrderList("0",order_status,page,count),mView,new RequestCallback<StoreOrderResponse>() {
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
                if(mView!=null&&mView!=null){
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(StoreOrderResponse data) {
                mView.getOrderListDone(data);
            }
        });
    }

    /**
     * Uses the separate getOrderList2 builder, whose reply is parsed as ActionOrderInfoResponse
     * and delivered through getActionOrderListDone rather than getOrderListDone.
     */
    public void getActionOrderList(String order_status,int page,int count){
        HttpUtil.requestDefault(MyProtocol.getOrderList2("2",order_status,page,count),mView,new RequestCallback<ActionOrderInfoResponse>() {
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
            public void requestSuccess(ActionOrderInfoResponse data) {
                mView.getActionOrderListDone(data);
            }
        });
    }
}
