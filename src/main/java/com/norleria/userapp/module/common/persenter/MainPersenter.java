/*
 * Backs the main screen: it requests a quick login, loads the list of open cities, uploads a push
 * client id and submits scanned code data, passing each result to the view. A successful quick
 * login stores the user in the application before calling loginDone; a failed one calls loginError
 * so the view can take its failure path. loadHomeData makes no request and only toasts the city it
 * was given. quickLogin and richScan are the only calls that show a progress indicator.
 */
package com.norleria.userapp.module.common.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.QRdata;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.bean.home.OpenCity;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.common.view.MainActivityView;
import com.socks.library.KLog;

import java.util.List;

public class MainPersenter extends BasePresenterImpl<MainActivityView> {
    public MainPersenter(MainActivityView iView) {
        super(iView);
    }

    public void quickLogin() {
        HttpUtil.requestDefault(CommonProtocol.quickLogin(), mView, new RequestCallback<User>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    // Code 0 is only logged, never shown to the user; other codes toast the
                    // server's message. In both cases loginError follows.
                    if (code == 0) {
                        KLog.e("登录刷新异常: " + code + ", " + message);
                    } else {
                        mView.toast(message);
                    }
                    //登录失败后逻辑
                    mView.loginError();
                    // Progress is hidden here as well as in requestComplete, so the spinner is
                    // gone on the failure path whichever callback runs.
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
                // A null user gets neither setUser nor loginDone, and loginError is not called
                // either, so the view receives no login outcome.
                if (data != null) {
                    KLog.e(Thread.currentThread().getName());
                    KLog.i("login_refresh", "刷新登录状态");
                    // The user is stored before loginDone, so the view can read it from
                    // CustomerApplication when notified.
                    CustomerApplication.getInstance().setUser(data);
                    mView.loginDone();
                }
            }
        });
    }

    // 获取开通城市列表
    public void loadCityData() {
        // Errors are ignored; getOpenCityDone is called only when the request succeeds.
        HttpUtil.requestDefault(HomeProtocol.getOpenCity(), mView, new RequestCallback<List<OpenCity>>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                }
            }

            @Override
            public void requestSuccess(List<OpenCity> data) {
                mView.getOpenCityDone(data);
            }
        });
    }

    // 提示正在获取首页数据
    public void loadHomeData(String cityId, String cityName) {
        // No request is made; the city id and name are only echoed back in a toast.
        mView.toast("正在去后台获取首页数据, cityId:" + cityId + ", cityName:" + cityName);
    }

    // 上传推送cid
    public void setPushCId(String push_id,String type) {
        // Same request as setPushCId in LoginPresenter: errors are toasted, with a fixed text for
        // code 0, and the success response is ignored.
        HttpUtil.requestDefault(HomeProtocol.setPushCId(push_id,type), mView, new RequestCallback<String>() {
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

    public void richScan(String v_type, String v_data) {
        // Sends the scan type and payload to the server and passes the returned QRdata to
        // richScanDone; errors go through the inherited showErrorMsg.
        HttpUtil.requestDefault(HomeProtocol.richScan(v_type, v_data), mView, new RequestCallback<QRdata>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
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
            public void requestSuccess(QRdata data) {
                mView.richScanDone(data);
            }
        });
    }
}
