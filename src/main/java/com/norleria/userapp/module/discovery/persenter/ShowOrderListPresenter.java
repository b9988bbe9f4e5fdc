/*
 * Fetches one page of shown orders. getShowOrderList sends fetch_num and page through
 * DiscoveryProtocol and HttpUtil.requestDefault. The callback hands the result to the view, or
 * delegates the error to the inherited showErrorMsg, passing 1 to hideProgress in both the error
 * and completion hooks.
 */
package com.norleria.userapp.module.discovery.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.discovery.ShowOrderList;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.DiscoveryProtocol;
import com.norleria.userapp.module.discovery.view.ShowOrderListView;

public class ShowOrderListPresenter extends BasePresenterImpl<ShowOrderListView> {
    public ShowOrderListPresenter(ShowOrderListView mView) {
        super(mView);
    }

    public void getShowOrderList(int fetch_num, int page){
        HttpUtil.requestDefault(DiscoveryProtocol.getShowOrderList(fetch_num,page),mView, new RequestCallback<ShowOrderList>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
               if (mView != null){
                   // Only runs when the view is attached, and the message choice is left to the
                   // base class.
                   showErrorMsg(errorCode,errorMsg);
                   mView.hideProgress(1);
               }
            }

            @Override
            public void requestComplete() {
                if (mView != null){
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(ShowOrderList showOrderList) {
                // The ShowOrderList result is passed on without a null check, unlike the feed
                // response in DynamicListPresenter.
                mView.getShowOrderListDone(showOrderList);
            }
        });
    }
}
