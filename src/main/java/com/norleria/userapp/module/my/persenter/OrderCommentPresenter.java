/*
 * Submits an order evaluation for an OrderCommentView. The content, photo, sync_share flag, score
 * and order_no all go into one MyProtocol request that is sent through HttpUtil. Errors pass
 * through the inherited showErrorMsg, and both error and completion hide progress with argument 0.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.OrderCommentView;

public class OrderCommentPresenter extends BasePresenterImpl<OrderCommentView> {
    public OrderCommentPresenter(OrderCommentView view) {
        super(view);
    }

    public void publish(String content,String photo,int sync_share,int score,String order_no){
        HttpUtil.requestDefault(MyProtocol.orderEvaluate(content,photo,sync_share,score,order_no),mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int statusCode, String msg) {
                if(mView!=null){
                    showErrorMsg(statusCode,msg);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(String data) {
                // publishDone fires only when the response body is non-null. A null body on a
                // successful reply leaves the view without a completion signal.
                if(data!=null){
                    mView.publishDone();
                }
            }
        });
    }
}
