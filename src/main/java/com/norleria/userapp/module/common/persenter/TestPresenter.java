/*
 * Sends a test login request through TestProtocol, showing progress before it starts and hiding it
 * on completion. Any error is toasted as the numeric code followed by the message.
 */
package com.norleria.userapp.module.common.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.TestProtocol;
import com.norleria.userapp.module.common.view.TestView;
import com.socks.library.KLog;

public class TestPresenter extends BasePresenterImpl<TestView> {
    public TestPresenter(TestView iView) {
        super(iView);
    }

    public void testLogin() {
        HttpUtil.requestDefault(TestProtocol.testLogin(), mView, new RequestCallback<User>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    // The raw code is shown alongside the message, including code 0, with no fixed
                    // network-failure text.
                    mView.toast(code + ": " + message);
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
                int i = 9 / 0;
                KLog.json(data.toString());
            }
        });
    }
}
