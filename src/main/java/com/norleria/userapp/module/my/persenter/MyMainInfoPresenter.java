/*
 * Drives the user's main profile screen through a MyMainInfoView. It loads the main info, sends
 * the wallet-visibility setting, and fetches message counts. Each call builds a request with
 * MyProtocol and sends it through HttpUtil with the view. The main-info and visibility calls hide
 * progress with argument 1 on error or completion. The message-count call never touches progress
 * and reports errors only as toasts.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.MessageNum;
import com.norleria.userapp.bean.my.MyMainInfo;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.MyMainInfoView;

import java.util.List;

/**
 * 我的首页
 */

public class MyMainInfoPresenter extends BasePresenterImpl<MyMainInfoView> {
    public MyMainInfoPresenter( MyMainInfoView view) {
        super(view);
    }

    /**
     * Errors go through the inherited showErrorMsg before progress is hidden. A successful
     * MyMainInfo is forwarded to getMyMainInfoDone.
     */
    public void getMyMainInfo(){
        HttpUtil.requestDefault(MyProtocol.getMyMainInfo(),mView,new RequestCallback<MyMainInfo>() {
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
            public void requestSuccess(MyMainInfo data) {
                mView.getMyMainInfoDone(data);
            }
        });
    }

    /**
     * hide_wallet is sent to the server exactly as given. A successful reply produces no view
     * callback, so reflecting the new visibility on screen is left to the caller.
     */
    public void setAssetsGone(int hide_wallet){
        HttpUtil.requestDefault(MyProtocol.setAssetsGone(hide_wallet),mView,new RequestCallback<String>() {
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
            public void requestSuccess(String data) {

            }
        });
    }

    /**
     * The reply is a list of MessageNum entries passed straight to getMessageNumDone. A statusCode
     * of 0 gives the fixed network-failure toast, and any other code toasts msg.
     */
    public void getNewMessageNum(){
        HttpUtil.requestDefault(MyProtocol.getNewMessageNum(),mView,new RequestCallback<List<MessageNum>>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int statusCode, String msg) {
                if(mView!=null){
                    if(statusCode==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else {
                        mView.toast(msg);
                    }
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                }
            }

            @Override
            public void requestSuccess(List<MessageNum> data) {
                mView.getMessageNumDone(data);
            }
        });
    }

}
