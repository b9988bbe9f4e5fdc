/*
 * Two independent home page loads that share one callback pattern. Nothing happens before the
 * request, errors show a message, and both error and completion call hideProgress(1). Results go
 * to loadHomeClassifyListSuccess or loadHomePagerDataDone. Neither method starts progress, so the
 * page starts the refresh indicator itself.
 */
package com.norleria.userapp.module.home.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.home.HomeClassifyReponse;
import com.norleria.userapp.bean.home.HomePagerResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.home.view.HomeFragmentView;

/**
 * 首页：加载首页分类（HomeFragment）和旧版首页数据（MainFragment），结束时 hideProgress(1) 结束下拉刷新
 */
public class HomeFregmentPresenter extends BasePresenterImpl<HomeFragmentView> {

    public HomeFregmentPresenter(HomeFragmentView view) {
        super(view);
    }

    /**
     * 首页分类、广告和封号提示
     */
    public void loadHomeClassifyList() {
        HttpUtil.requestDefault(HomeProtocol.appHome(), mView, new RequestCallback<HomeClassifyReponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    showErrorMsg(code, message);
                    // Hidden on error as well, so a failed load still stops the refresh indicator.
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(HomeClassifyReponse data) {
                mView.loadHomeClassifyListSuccess(data);
            }
        });
    }

    /**
     * 旧版首页数据（轮播、菜单、精选商家、限时抢购）
     */
    public void getHomePage() {
        HttpUtil.requestDefault(HomeProtocol.getHomePage(), mView, new RequestCallback<HomePagerResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    showErrorMsg(code, message);
                    // Same hide on error, so a failed load still stops the refresh indicator.
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(HomePagerResponse data) {
                // Only this method feeds loadHomePagerDataDone; the two loads never wait for each
                // other.
                mView.loadHomePagerDataDone(data);
            }
        });
    }
}
