/*
 * Handles two settings actions, logout and submitting feedback, each as one
 * HttpUtil.requestDefault call. Each callback shows progress indicator 0 before the request, hides
 * it on error or completion, and reports success to the view. Errors with status 0 get a fixed
 * network-failure message, and other codes show the server's text. Logout also rewrites the
 * session state held by CustomerApplication, so it needs the current user to be set when it is
 * called.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.Token;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.common.view.SetView;

public class SetPresenter extends BasePresenterImpl<SetView> {

    public SetPresenter(SetView mView) {
        super(mView);
    }
    /**退出登录
     */
    public void logout() {
        // The user id is read from the current user while the request is being built, before
        // anything is sent.
        HttpUtil.requestDefault(CommonProtocol.logout(CustomerApplication.getInstance().getUser_2().getUser_id()), mView, new RequestCallback<String>() {

            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null) {
                    if (statusCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(error);
                    }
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
            public void requestSuccess(String data) {
                // The token is read from the user before setUser(null) runs and is then stored on
                // the application with setToken. The API token therefore survives the logout, and
                // it is always the token of the user who was logged in.
                Token token = CustomerApplication.getInstance().getUser_2().getApi_token();
                CustomerApplication.getInstance().setUser(null);
                CustomerApplication.getInstance().setToken(token);
                // The view is notified only after the session change, so when it reacts, the
                // application already has no user set.
                mView.logout();
            }
        });
    }

    /**用户反馈意见
     * @param content   意见内容
     */
    public void submitAdvice(String content) {
        // content is sent as given, with no empty or length check in this presenter.
        HttpUtil.requestDefault(MyProtocol.userFeedbackInfo(content), mView, new RequestCallback<String>() {

            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null) {
                    if (statusCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(error);
                    }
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
            public void requestSuccess(String data) {
                mView.submitAdviceDone();
            }
        });
    }
}
