/*
 * Drives registration as a chain: checkPhone asks the server whether the number can be used and,
 * only on success, calls get_code to have a verification code texted to it. regist then submits
 * phone, code, password and inviter phone. A failure of either the check or the code request
 * toasts a message and calls phoneExists on the view. A successful registration stores the
 * returned user in the application when there is one and calls registDone in either case.
 */
package com.norleria.userapp.module.common.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.common.view.RegistView;

public class RegistPresenter extends BasePresenterImpl<RegistView> {
    public RegistPresenter(RegistView iView) {
        super(iView);
    }

    // 发送验证码
    public void get_code(String m_phone) {
        // The third argument is 1 here and 2 in the password-reset flow.
        HttpUtil.requestDefault(CommonProtocol.getSmsCode(m_phone,0,1), mView, new RequestCallback<String>() {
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

                    // phoneExists runs for every error, network failures with code 0 included, not
                    // only when the number is already taken.
                    mView.phoneExists();
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                }
            }

            @Override
            public void requestSuccess(String data) {
                mView.toast("验证码已发出, 请注意查收");
            }
        });
    }
    public void checkPhone(String m_phone){
        HttpUtil.requestDefault(CommonProtocol.checkMobileExists(m_phone), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    // Unlike get_code, there is no fixed text for code 0; the server's message is
                    // shown as it comes.
                    mView.toast(message);
                    mView.phoneExists();
                }

            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                }
            }

            @Override
            public void requestSuccess(String data) {
                // The code is requested only after the check succeeds, so calling checkPhone is
                // enough to start the whole send-code step.
                get_code(m_phone);
            }
        });
    }
    public void regist(String m_phone,String code,String password,String invite_phone){
        // The protocol call takes password and inviter phone before the code, a different order
        // from this method's parameters.
        HttpUtil.requestDefault(CommonProtocol.register(m_phone,password,invite_phone,code), mView, new RequestCallback<User>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    mView.toast(message);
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
                // registDone still runs when no user came back; in that case the application user
                // is left as it was.
                if(data!=null) {
                    CustomerApplication.getInstance().setUser(data);
                }
                mView.registDone();
            }
        });
    }

}
