/*
 * Loads the list of opened cities and passes it to loadCitysDone. Progress dialog 0 is shown
 * before the request and hidden on both error and completion.
 */
package com.norleria.userapp.module.home.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.home.OpenCity;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.home.view.ChooseCityView;

import java.util.List;

/**
 * 选择城市：加载已开通的城市
 */
public class ChooseCityPresenter extends BasePresenterImpl<ChooseCityView> {

    public ChooseCityPresenter(ChooseCityView view) {
        super(view);
    }

    /**
     * 页面定位时已显示加载框（0），这里结束时关闭
     */
    public void getOpenCitys() {
        HttpUtil.requestDefault(HomeProtocol.getOpenCity(), mView, new RequestCallback<List<OpenCity>>() {
            @Override
            public void beforeRequest() {
                // Shown again here even if the page already showed it while locating, so this call
                // also works on its own.
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    showErrorMsg(code, message);
                    // Both error and completion hide dialog 0, so the dialog opened for locating
                    // is closed on either path.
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
            public void requestSuccess(List<OpenCity> data) {
                mView.loadCitysDone(data);
            }
        });
    }
}
