/*
 * Submits one feedback text for ContactUsView, showing progress id 0 while the request runs and
 * calling submitAdviceDone on success. On failure it toasts a fixed network-failure message when
 * errorNo is 0 and the server's message otherwise, then hides the progress.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.ContactUsView;

public class ContactUsPresenter extends BasePresenterImpl<ContactUsView> {

    public ContactUsPresenter(ContactUsView mView) {
        super(mView);
    }

    public void submitAdvice(String content) {
        HttpUtil.requestDefault(MyProtocol.userFeedbackInfo(content), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }
            @Override
            public void requestError(int errorNo, String strMsg) {
                // Progress is hidden here and again in requestComplete, so it closes on failure
                // whichever of the callbacks follow.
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
                mView.submitAdviceDone();
            }
        });
    }
}
