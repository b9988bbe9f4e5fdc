/*
 * Requests a page of mall goods over HTTP and passes the outcome to the attached MallView. Success
 * data goes to getMallSuccess and failures become a toast. Both the error and completion paths
 * call hideProgress(1), so the view can end its refresh indicator.
 */
package com.norleria.userapp.module.mall.presenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.mall.MallListResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MallProtocol;
import com.norleria.userapp.module.mall.view.MallView;

public class MallPresenter extends BasePresenterImpl<MallView> {


    public MallPresenter(MallView view) {
        super(view);
    }
    public  void getMallGoosList(int page,int pre_page){
        HttpUtil.requestDefault(MallProtocol.getGoodsList(page, pre_page), mView, new RequestCallback<MallListResponse>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int errorCode, String msg) {
                // The view may be gone by the time the response arrives, so every callback checks
                // mView first.
                if(mView != null){
                    // Error code 0 gets a fixed network-failure message, and any other code shows
                    // the server's text.
                    if(errorCode == 0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if(mView != null){
                    mView.hideProgress(1);
                }

            }

            @Override
            public void requestSuccess(MallListResponse data) {
                if(data == null || mView == null)return;
                mView.getMallSuccess(data);

            }
        });
    }

}
