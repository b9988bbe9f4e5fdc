/*
 * Loads one page of stores of a type for a StoreTypeListView and passes the decoded StoreTypeList
 * to getListDone. Failures go through the base class's showErrorMsg, and both the error and the
 * completion callbacks hide progress index 1.
 */
package com.norleria.userapp.module.home.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.home.StoreTypeList;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.home.view.StoreTypeListView;

public class StoreListPersenter extends BasePresenterImpl<StoreTypeListView> {

    public StoreListPersenter(StoreTypeListView view) {
        super(view);
    }

    /**
     * All five arguments go as strings straight to HomeProtocol.getStoreTypeList. Page and count
     * are not parsed or checked here, so the caller sets the paging values.
     */
    public void getStoreTypeList(String type_id,String begin_id,String asort_type,String page,String count){
        HttpUtil.requestDefault(HomeProtocol.getStoreTypeList(type_id, begin_id, asort_type, page, count), mView, new RequestCallback<StoreTypeList>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int errorCode, String msg) {
                if(mView!=null){
                    showErrorMsg(errorCode,msg);
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                    mView.hideProgress(1);
                }
            }

            @Override
            public void requestSuccess(StoreTypeList data) {
                mView.getListDone(data);
            }
        });
    }
}
