/*
 * Sends one store search request per call with the keyword, page number and page size. The result
 * page goes to getStoreListDone, and hideProgress(1) ends the refresh indicator.
 */
package com.norleria.userapp.module.home.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.home.HomeSearchStoreResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.home.view.HomeSearchView;

/**
 * 首页搜索：按关键字分页搜索商家，结束时 hideProgress(1) 结束刷新
 */
public class HomeSearchPresenter extends BasePresenterImpl<HomeSearchView> {

    public HomeSearchPresenter(HomeSearchView view) {
        super(view);
    }

    /**
     * page and count are passed through unchanged; the caller keeps the paging state and decides
     * whether a page replaces or extends the list.
     */
    public void searchStore(String text, int page, int count) {
        HttpUtil.requestDefault(HomeProtocol.searchStore(text, page, count), mView, new RequestCallback<HomeSearchStoreResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    showErrorMsg(code, message);
                    // Error and completion both call hideProgress(1), so the indicator stops on
                    // either path.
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
            public void requestSuccess(HomeSearchStoreResponse data) {
                mView.getStoreListDone(data);
            }
        });
    }
}
