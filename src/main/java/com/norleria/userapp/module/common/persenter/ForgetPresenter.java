/*
 * Drives the forgotten-password flow with two independent requests: one asks the server to text a
 * verification code to a phone, the other submits the phone, new password and code to reset the
 * login password. Both toast errors, with a fixed network-failure text for code 0 and the server's
 * text otherwise. Only the reset shows a progress indicator, and only its success notifies the
 * view, through fixDone.
 */
package com.norleria.userapp.module.common.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.common.view.ForgetView;

public class ForgetPresenter extends BasePresenterImpl<ForgetView> {
    public ForgetPresenter(ForgetView iView) {
        super(iView);
    }

    // 发送验证码
    public void get_code(String m_phone) {
        // The third argument is 2 here and 1 in the registration flow; no progress indicator is
        // shown for this request.
        HttpUtil.requestDefault(CommonProtocol.getSmsCode(m_phone,0,2), mView, new RequestCallback<String>() {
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
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                }
            }

            @Override
            public void requestSuccess(String data) {
                // Success only produces a toast; the view gets no callback and the response string
                // is ignored.
                mView.toast("验证码已发出, 请注意查收");
            }
        });
    }
    public void forgetLoginPassword(String m_phone,String password,String code){
        HttpUtil.requestDefault(CommonProtocol.forgetLoginPassword(m_phone,password,code), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                 mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    if (code == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(message);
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
                // fixDone is the only success signal to the view; the response string is not used.
                mView.fixDone();
            }
        });
    }
}
