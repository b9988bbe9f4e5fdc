/*
 * Loads one page of club activities of a given type and forwards the response to
 * ClubActivitysListView. Each callback checks mView first, so nothing is called on a null view.
 */
package com.norleria.userapp.module.discovery.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.discovery.ClubActivitysListResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.DiscoveryProtocol;
import com.norleria.userapp.module.discovery.view.ClubActivitysListView;

public class ClubActivitysListPresenter extends BasePresenterImpl<ClubActivitysListView> {
    public ClubActivitysListPresenter(ClubActivitysListView view) {
        super(view);
    }

    public void loadClubActivitysList(int page,int type){
        // page and type go unchanged into the DiscoveryProtocol request; no progress is shown
        // before the request, it is only hidden afterwards.
        HttpUtil.requestDefault(DiscoveryProtocol.getActivityList(page,type),mView,new RequestCallback<ClubActivitysListResponse>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String msg) {
                // Errors are reported through the base class's showErrorMsg and also hide progress
                // kind 1, so the indicator is cleared on this path as well as in requestComplete.
                if(null!=mView){
                    showErrorMsg(code,msg);
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if(null!=mView){
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(ClubActivitysListResponse data) {
                if(null!=mView){
                    // The response object is passed to the view as received, without checking it
                    // for null.
                    mView.loadClubActivitysSuccess(data);
                }
            }
        });
    }
}
