/*
 * Requests a store-type list page for a StoreTypeMainView with the same callback shape as
 * StoreListPersenter. The result goes to getListDone, and an error is reported through
 * showErrorMsg before progress index 1 is hidden.
 */
package com.norleria.userapp.module.home.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.home.StoreTypeList;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.home.view.StoreTypeMainView;

public class StoreTypeMainPresenter extends BasePresenterImpl<StoreTypeMainView> {

    public StoreTypeMainPresenter(StoreTypeMainView view) {
        super(view);
    }

    /**
     * Type, starting id, sort type, page and count are passed through unchecked. No progress is
     * shown before the request, since beforeRequest is empty.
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
                // Index 1 is hidden here as well as in requestError, so each of the two callbacks
                // closes it on its own.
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
