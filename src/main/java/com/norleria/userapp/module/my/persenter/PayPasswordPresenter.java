/*
 * Changes the payment password and requests an SMS verification code for a PayPasswordView. change
 * reads the current user id from the CustomerApplication singleton through getUser_2, so a user
 * must be set there before it is called. get_code needs only a phone number. Both methods handle
 * errors inline: a statusCode of 0 toasts a fixed network-failure text, and any other code toasts
 * the server's msg.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.PayPasswordView;

public class PayPasswordPresenter extends BasePresenterImpl<PayPasswordView> {
    public PayPasswordPresenter(PayPasswordView view) {
        super(view);
    }

    /**
     * The single password value fills both of the password parameters of updatePayPassword, so any
     * confirmation check has to happen in the view before this call. Progress is shown with
     * argument 0 before the request and hidden with 0 on error or completion.
     */
    public void change(String password,String code){
        HttpUtil.requestDefault(MyProtocol.updatePayPassword(
                CustomerApplication.getInstance().getUser_2().getUser_id(),password,password,code),mView,new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int statusCode, String msg) {
                if(mView!=null){
                    if(statusCode==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else {
                        mView.toast(msg);
                    }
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
                mView.changed();
            }
        });
    }

    /**
     * getSmsCode receives the phone with the fixed arguments 1 and 4. No progress is shown. On
     * error, the view gets sent_SMS_error after the toast. On success, a fixed confirmation toast
     * is shown instead of a view callback.
     */
    public void get_code(String phone){
        HttpUtil.requestDefault(CommonProtocol.getSmsCode(phone,1,4),mView,new RequestCallback<String>() {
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
                    mView.sent_SMS_error();
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                }
            }

            @Override
            public void requestSuccess(String data) {
                mView.toast("验证码已发出, 请注意查收");
            }
        });
    }
}
