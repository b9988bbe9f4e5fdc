/*
 * Loads a paged message list and clears all messages for a MessageView. Each method builds a
 * request with MyProtocol, sends it through HttpUtil together with the view, and maps the outcome
 * onto view calls in an anonymous RequestCallback. The list load never shows progress, but it
 * hides progress with argument 1 on error or completion. The clear call shows and hides progress
 * with argument 0, so the two operations drive progress through different arguments.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.MessageList;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.MessageView;

/**
 * 消息
 */

public class MessagePresenter extends BasePresenterImpl<MessageView> {

    public MessagePresenter(MessageView view) {
        super(view);
    }

    /**
     * page is passed unchanged into the protocol request. A parsed MessageList goes to
     * getListDone, while errors first go through the inherited showErrorMsg and then progress is
     * hidden.
     */
    public void getMessageList(int page){
        HttpUtil.requestDefault(MyProtocol.getMessageList(page),mView, new RequestCallback<MessageList>() {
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
            public void requestSuccess(MessageList data) {
                mView.getListDone(data);
            }
        });
    }

    /**
     * Progress is shown with argument 0 before the request and hidden with the same argument on
     * error or completion. The string body of a successful reply is ignored, and only
     * cleanMessageListDone is signalled.
     */
    public void cleanMessageList(){
        HttpUtil.requestDefault(MyProtocol.cleanMessageList(),mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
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
                mView.cleanMessageListDone();
            }
        });
    }
}
