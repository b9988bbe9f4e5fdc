/*
 * Sends profile reads, profile updates and a silent login refresh for the user screen, and reports
 * each outcome to a UserInfoView. Each method makes one HttpUtil.requestDefault call with its own
 * RequestCallback. The two profile calls show progress indicator 0 before the request and hide it
 * on error and on completion; the login refresh shows no progress. Only quickLogin writes shared
 * state: with a non-null user it replaces the application-wide user held by CustomerApplication
 * before notifying the view.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.UserInfoView;
import com.socks.library.KLog;

public class UserInfoPersenter extends BasePresenterImpl<UserInfoView> {
    public UserInfoPersenter(UserInfoView mView) {
        super(mView);
    }

    /**
     * Passes every field as a string straight to MyProtocol.setUserInfo. The User returned on
     * success is not read; success only calls setUserInfoDone.
     */
    public void setUserInfo(String user_id, String nickname, String gender, String birthday, String province_id, String city_id, String region_id, String avatar_url) {
        HttpUtil.requestDefault(MyProtocol.setUserInfo(user_id, nickname, gender, birthday, province_id, city_id, region_id, avatar_url), mView, new RequestCallback<User>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    // Leaves the error display to the inherited showErrorMsg, then closes
                    // indicator 0 so the screen does not stay in a loading state.
                    showErrorMsg(errorNo, strMsg);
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
                mView.setUserInfoDone();
            }
        });

    }

    /**
     * Loads the profile for user_id and hands the parsed User to getUserInfoDone.
     */
    public void getUserInfo(String user_id) {
        HttpUtil.requestDefault(MyProtocol.getUserInfo(user_id), mView, new RequestCallback<User>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    showErrorMsg(errorNo, strMsg);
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
                mView.getUserInfoDone(data);
            }
        });
    }

    /**
     * 静默刷新登录状态，成功后更新当前用户对象。
     */
    public void quickLogin() {
        HttpUtil.requestDefault(CommonProtocol.quickLogin(), mView, new RequestCallback<User>() {

            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView == null)
                    return;
                // Code 0 is only logged, so a failed background refresh stays invisible to the
                // user; any other code shows the server message as a toast.
                if ((errorNo == 0)) {
                    KLog.e("登录刷新异常: " + errorNo + ", " + strMsg);
                } else {
                    mView.toast(strMsg);
                }
            }

            @Override
            public void requestComplete() {
                if (mView == null)
                    return;
            }

            @Override
            public void requestSuccess(User user) {
                // With a null user, the current application user stays untouched and
                // quickLoginDone is not called.
                if (user != null) {
                    KLog.i("login_refresh", "刷新登录状态");
                    CustomerApplication.getInstance().setUser(user);
                    mView.quickLoginDone();
                }
            }
        });

    }


}
