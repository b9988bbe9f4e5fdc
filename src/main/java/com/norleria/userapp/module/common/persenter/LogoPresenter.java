/*
 * Runs three requests for one view: refreshing the session token, fetching version information for
 * an app type, and loading home classification data. Token and version results reach the view on
 * both success and error, with null standing for failure, so the view is always given an answer it
 * can act on. The home list reaches the view only on success; its errors are ignored. None of the
 * three shows a progress indicator.
 */
package com.norleria.userapp.module.common.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.AppVersionManage;
import com.norleria.userapp.bean.common.Token;
import com.norleria.userapp.bean.home.HomeClassifyReponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.common.view.LogoView;
import com.socks.library.KLog;

public class LogoPresenter extends BasePresenterImpl<LogoView> {
    public LogoPresenter(LogoView iView) {
        super(iView);
    }

    public void refreshToken() {
        HttpUtil.requestDefault(CommonProtocol.refreshToken(), mView, new RequestCallback<Token>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    // A failed refresh is reported as null rather than as a message, so
                    // tokenRefreshed has to handle a null token.
                    mView.tokenRefreshed(null);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                }
            }

            @Override
            public void requestSuccess(Token data) {
                // The new token is stored in the application before the view is told, then logged;
                // the logging call requires data to be non-null.
                CustomerApplication.getInstance().setToken(data);
                mView.tokenRefreshed(data);
                KLog.e(data.toString());
            }
        });
    }

    public void appVersionManage(String app_type) {
        HttpUtil.requestDefault(CommonProtocol.appVersionManage(app_type), mView, new RequestCallback<AppVersionManage>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    // Null tells the view that version information could not be loaded.
                    mView.loadVersionDone(null);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null)

                {
                }
            }

            @Override
            public void requestSuccess(AppVersionManage data) {
                mView.loadVersionDone(data);
            }
        });
    }

    public void loadHomeClassifyList() {
        HttpUtil.requestDefault(HomeProtocol.appHome(), mView, new RequestCallback<HomeClassifyReponse>() {
            @Override
            public void beforeRequest() {
            }

            // Errors are swallowed: the view receives no callback at all when the home list fails
            // to load.
            @Override
            public void requestError(int code, String message) {
            }

            @Override
            public void requestComplete() {
            }

            @Override
            public void requestSuccess(HomeClassifyReponse data) {
                mView.loadHomeClassifyListSuccess(data);
            }
        });
    }
}
