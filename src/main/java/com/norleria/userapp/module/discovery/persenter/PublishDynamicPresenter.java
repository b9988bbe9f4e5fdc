/*
 * Submits a new post. publish gathers the share type, text, attachment string, region, coordinates
 * and order number, adds the current user's id, and sends them through HttpUtil.requestDefault.
 * The view learns of success via publishDone and of failure via a toast followed by
 * hideProgress(0).
 */
package com.norleria.userapp.module.discovery.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.DiscoveryProtocol;
import com.norleria.userapp.module.discovery.view.PublishDynamicView;

public class PublishDynamicPresenter extends BasePresenterImpl<PublishDynamicView> {
    public PublishDynamicPresenter(PublishDynamicView mView) {
        super(mView);
    }

    /**
     * The user id is read from CustomerApplication.getInstance().getUser_2() at call time, so that
     * user object must exist before publish is called. Every other argument is forwarded unchanged
     * in the order publishDynamic expects.
     */
    public void publish(int shareType, String content, String fileArray, String region, double r_latitude, double r_longitude,String order_no){
        HttpUtil.requestDefault(DiscoveryProtocol.publishDynamic(CustomerApplication.getInstance().getUser_2().getUser_id(),shareType,
                content, fileArray, region, r_latitude, r_longitude,order_no), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void requestError(int errorCode, String errorMsg) {
                if (mView != null) {
                    // Error code 0 shows a fixed network-failure message, and any other code shows
                    // errorMsg. hideProgress(0) runs in both cases.
                    if (errorCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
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
            public void requestSuccess(String s) {
                // A null response string leaves publishDone uncalled.
                if (s != null) {
                    mView.publishDone();
                }
            }
        });
    }
}
