/*
 * Sends the logged-in user's password change and requests SMS codes for ChangePasswordView,
 * turning each HTTP callback into view calls. change reads the user id from the
 * CustomerApplication singleton, so a user must be set there before it is called. get_code stands
 * alone; the code it triggers is what change later takes as its code argument. On errors, errorNo
 * 0 shows a fixed network-failure toast and any other code shows the server's message.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.common.view.ChangePasswordView;

public class ChangePasswordPresenter extends BasePresenterImpl<ChangePasswordView> {

    public ChangePasswordPresenter(ChangePasswordView mView) {
        super(mView);
    }

    /**
     * new_password is passed for two consecutive parameters of updateLoginPassword, and
     * getUser_2() must return a non-null user or the call throws before any request is made.
     */
    public void change(String old_password, String new_password, String code) {
        HttpUtil.requestDefault(CommonProtocol.updateLoginPassword(CustomerApplication.getInstance().getUser_2()
                .getUser_id(), old_password, new_password, new_password, code), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }
            @Override
            public void requestError(int errorNo, String strMsg) {
                // Progress id 0, shown in beforeRequest, is hidden here as well as in
                // requestComplete, so it closes on the error path whether or not requestComplete
                // follows.
                if (mView != null) {
                    if (errorNo == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(strMsg);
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
            public void requestSuccess(String result) {
                mView.changed();
            }
        });
    }
    public void get_code(String phone){
        // Unlike change, no view is passed to requestDefault and no progress is shown. A failure
        // calls sent_SMS_error after the toast, while success only toasts a sent notice.
        HttpUtil.requestDefault(CommonProtocol.getSmsCode(phone, 1, 3), null, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
            }
            @Override
            public void requestError(int errorNo, String strMsg) {
                if(mView != null) {
                    if(errorNo == 0) mView.toast("网络失败异常,请稍后再试");
                    else mView.toast(strMsg);
                    mView.sent_SMS_error();
                }
            }
            @Override
            public void requestComplete() {
                if(mView != null) {
                }
            }
            @Override
            public void requestSuccess(String result) {
                mView.toast("验证码已发出, 请注意查收");
            }
        });

    }

}
