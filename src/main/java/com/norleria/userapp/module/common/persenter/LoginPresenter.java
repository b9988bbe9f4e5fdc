/*
 * Signs the user in with phone and password and, when the server returns a user, stores it in the
 * CustomerApplication singleton before telling the view that login is done. A second request
 * uploads a push client id with a type; its errors are toasted and its success result is ignored.
 * Progress is shown only for the login.
 */
package com.norleria.userapp.module.common.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.common.view.LoginView;

public class LoginPresenter extends BasePresenterImpl<LoginView> {
    public LoginPresenter(LoginView iView) {
        super(iView);
    }

    public void login(String phone, String password) {
        HttpUtil.requestDefault(CommonProtocol.login(phone, password), mView, new RequestCallback<User>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    // Error display is delegated to the inherited showErrorMsg, unlike setPushCId
                    // below, which checks for code 0 inline.
                    showErrorMsg(code, message);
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
            public void requestSuccess(User data) {
                // A null user is dropped silently: neither setUser nor loginDone runs, so the view
                // only sees its progress being hidden.
                if (data != null) {
                    // The user is stored before loginDone, so the view can already read it from
                    // CustomerApplication when it reacts.
                    CustomerApplication.getInstance().setUser(data);
                    mView.loginDone();
                }
            }
        });
    }

    // 上传推送cid
    public void setPushCId(String push_id, String type) {
        HttpUtil.requestDefault(HomeProtocol.setPushCId(push_id, type), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    if (code == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(message);
                    }
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                }
            }

            @Override
            public void requestSuccess(String data) {
            }
        });
    }
}
