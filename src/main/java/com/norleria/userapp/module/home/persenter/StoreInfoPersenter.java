/*
 * Fetches a store's details, its photo list and whether payment is disabled for a store type, each
 * through HttpUtil.requestDefault with its own anonymous RequestCallback. Each result goes
 * straight to a matching StoreInfoView callback. Each failure is shown as a toast and hides
 * progress index 0. The three requests do not depend on one another, and only getStoreInfo shows
 * the indicator before it sends.
 */
package com.norleria.userapp.module.home.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.common.DisablePay;
import com.norleria.userapp.bean.home.Store;
import com.norleria.userapp.bean.home.StorePhoto;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.home.view.StoreInfoView;

import java.util.List;

public class StoreInfoPersenter extends BasePresenterImpl<StoreInfoView> {

    public StoreInfoPersenter(StoreInfoView view) {
        super(view);
    }

    /**
     * Opens progress index 0 before sending. For this request only requestError hides it, because
     * requestComplete does nothing.
     */
    public void getStoreInfo(String storeId){
        HttpUtil.requestDefault(HomeProtocol.getStoreInfo(storeId), mView, new RequestCallback<Store>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorCode, String msg) {
                if(mView!=null){
                    // An error code of 0 shows a fixed network-failure text. Any other code shows
                    // the message handed over by the request layer, so code 500 with msg "busy"
                    // toasts "busy".
                    if(errorCode==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                }
            }

            @Override
            public void requestSuccess(Store data) {
                mView.getStoreInfoDone(data);
            }
        });
    }

    public void getStorePhotos(String objectId){
        // Sends no progress call of its own, because beforeRequest is empty. Its error path still
        // hides index 0.
        HttpUtil.requestDefault(HomeProtocol.getStorePhotos(objectId), mView, new RequestCallback<List<StorePhoto>>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int errorCode, String msg) {
                if(mView!=null){
                    if(errorCode==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                }
            }

            @Override
            public void requestSuccess(List<StorePhoto> data) {
                mView.getStorePhotosDone(data);
            }
        });
    }

    /**
     * Unlike the other two requests, this one hides index 0 in both requestError and
     * requestComplete.
     */
    public void checkDisablePay(String store_type){
        HttpUtil.requestDefault(CommonProtocol.CheckDisablePay(store_type), mView, new RequestCallback<DisablePay>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int errorCode, String msg) {
                if(mView!=null){
                    if(errorCode==0){
                        mView.toast("网络失败异常,请稍后再试");
                    }else{
                        mView.toast(msg);
                    }
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if(mView!=null){
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(DisablePay data) {
                // The DisablePay object is passed on as received. Deciding what to do with it is
                // left to the view.
                mView.checkDisablePaySuccessed(data);
            }
        });
    }
}
