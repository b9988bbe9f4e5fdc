/*
 * Requests one page of a store's comments and passes it to loadListCompleted. hideProgress(1) ends
 * the refresh indicator on error or completion.
 */
package com.norleria.userapp.module.home.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.home.StoreCommentListResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.home.view.StoreCommentView;

/**
 * 商家评价列表：分页加载，结束时 hideProgress(1) 结束刷新
 */
public class StoreCommentPresenter extends BasePresenterImpl<StoreCommentView> {

    public StoreCommentPresenter(StoreCommentView view) {
        super(view);
    }

    /**
     * Only a store id and page number are sent from here; no page size is passed, unlike
     * searchStore.
     */
    public void getList(String storeId, int pageNumber) {
        HttpUtil.requestDefault(HomeProtocol.getEvaluateList(storeId, pageNumber), mView, new RequestCallback<StoreCommentListResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    showErrorMsg(code, message);
                    // Hidden on error too, so a failed page still stops the refresh indicator.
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
            public void requestSuccess(StoreCommentListResponse data) {
                mView.loadListCompleted(data);
            }
        });
    }
}
