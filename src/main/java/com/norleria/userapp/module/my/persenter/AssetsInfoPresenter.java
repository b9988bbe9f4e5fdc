/*
 * Fetches one page of balance records of a given type and passes the response to the view. Only
 * progress indicator 1 is touched, and only to hide it.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.asset.BalanceListsResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.AssetProtocol;
import com.norleria.userapp.module.my.view.AssetsInfoView;

public class AssetsInfoPresenter extends BasePresenterImpl<AssetsInfoView> {
    public AssetsInfoPresenter(AssetsInfoView view) {
        super(view);
    }

    /**
     * index and type go unchanged to AssetProtocol.balanceLists, so paging is tracked by the
     * caller.
     */
    public void getBalanceLists(int index, int type) {
        HttpUtil.requestDefault(AssetProtocol.balanceLists(index, type), mView, new RequestCallback<BalanceListsResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int resultCode, String errorMsg) {
                if (mView != null) {
                    if (resultCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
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
            public void requestSuccess(BalanceListsResponse balanceResponse) {
                mView.getAssetsInfoDone(balanceResponse);
            }
        });
    }
}
