/*
 * Fetches the detail of one asset change, identified by change_id, and hands it to the view. Each
 * public method gets an Observable from AssetProtocol and passes it to HttpUtil.requestDefault
 * together with mView and an anonymous RequestCallback. In those callbacks, the before and
 * complete steps show and hide progress slot 0, errors become a toast, and non-null data goes to a
 * view method. The three methods differ only in the protocol call, the data type and the view
 * method that receives the result.
 */
package com.norleria.userapp.module.asset.presenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.common.http.HttpResult;
import com.norleria.userapp.bean.asset.AssetBalanceDetailResponse;
import com.norleria.userapp.bean.asset.IntegralDetail;
import com.norleria.userapp.bean.asset.ReceiveDetail;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.AssetProtocol;
import com.norleria.userapp.module.asset.view.AssetDetailDefaultView;

import rx.Observable;

/**
 * Every callback casts the inherited mView, which the constructor hands to super, to
 * AssetDetailDefaultView before calling it.
 */
public class AssetDetailDefaultPresenter extends BasePresenterImpl<AssetDetailDefaultView> {
    public AssetDetailDefaultPresenter(AssetDetailDefaultView view) {
        super(view);
    }


    /**
     * Requests the integral detail for change_id; a non-null result is passed to the view's
     * integralDetail.
     */
    public void loadData(String change_id) {
        Observable<HttpResult<IntegralDetail>> url = AssetProtocol.integralDetail(change_id);
        HttpUtil.requestDefault(url, mView, new RequestCallback<IntegralDetail>() {
            @Override
            public void beforeRequest() {
                ((AssetDetailDefaultView)mView).showProgress(0);
            }
            @Override
            public void requestError(int errCode, String msg) {
                // The null check means an error that arrives with no view attached shows nothing
                // and hides nothing.
                if (mView != null) {
                    // An errCode of 0 shows the fixed network-failure text in place of msg. Any
                    // other code, for example 500, shows the msg the server sent.
                    if (errCode == 0) {
                        ((AssetDetailDefaultView)mView).toast("网络失败异常,请稍后再试");
                    }else {
                        ((AssetDetailDefaultView)mView).toast(msg);
                    }
                    ((AssetDetailDefaultView)mView).hideProgress(0);
                }
            }
            @Override
            public void requestComplete() {
                // Clears the same progress slot 0 that beforeRequest showed. requestError hides it
                // as well, so it is cleared both after an error and when the request completes.
                if (mView != null) {
                    ((AssetDetailDefaultView)mView).hideProgress(0);
                }
            }
            @Override
            public void requestSuccess(IntegralDetail data) {
                // A null payload is skipped without calling the view, so the screen keeps whatever
                // it already showed.
                if (data != null) {
                    ((AssetDetailDefaultView)mView).integralDetail(data);
                }
            }
        });
    }

    /**
     * Requests the balance detail for change_id; a non-null result is passed to
     * loadbalanceDetailDone.
     */
    public void loadbalanceDetail(String change_id) {
        Observable<HttpResult<AssetBalanceDetailResponse>> url = AssetProtocol.balanceDetail(change_id);
        HttpUtil.requestDefault(url, mView, new RequestCallback<AssetBalanceDetailResponse>() {
            @Override
            public void beforeRequest() {
                ((AssetDetailDefaultView)mView).showProgress(0);
            }
            @Override
            public void requestError(int errCode, String msg) {
                if (mView != null) {
                    // Same rule as the integral request: errCode 0 gets the fixed text, and any
                    // other code shows the server's msg.
                    if (errCode == 0) {
                        ((AssetDetailDefaultView)mView).toast("网络失败异常,请稍后再试");
                    }else {
                        ((AssetDetailDefaultView)mView).toast(msg);
                    }
                    ((AssetDetailDefaultView)mView).hideProgress(0);
                }
            }
            @Override
            public void requestComplete() {
                if (mView != null) {
                    ((AssetDetailDefaultView)mView).hideProgress(0);
                }
            }
            @Override
            public void requestSuccess(AssetBalanceDetailResponse data) {
                if (data != null) {
                    ((AssetDetailDefaultView)mView).loadbalanceDetailDone(data);
                }
            }
        });
    }

    /**
     * Requests the coupon-receive detail for change_id; a non-null result is passed to
     * loadReceiveDetailDone.
     */
    public void loadReceiveDetail(String change_id) {
        Observable<HttpResult<ReceiveDetail>> url = AssetProtocol.receiveDetail(change_id);
        HttpUtil.requestDefault(url, mView, new RequestCallback<ReceiveDetail>() {
            @Override
            public void beforeRequest() {
                ((AssetDetailDefaultView)mView).showProgress(0);
            }
            @Override
            public void requestError(int errCode, String msg) {
                if (mView != null) {
                    if (errCode == 0) {
                        ((AssetDetailDefaultView)mView).toast("网络失败异常,请稍后再试");
                    }else {
                        ((AssetDetailDefaultView)mView).toast(msg);
                    }
                    ((AssetDetailDefaultView)mView).hideProgress(0);
                }
            }
            @Override
            public void requestComplete() {
                if (mView != null) {
                    ((AssetDetailDefaultView)mView).hideProgress(0);
                }
            }
            @Override
            public void requestSuccess(ReceiveDetail data) {
                // As in the other two requests, null data leaves the view untouched.
                if (data != null) {
                    ((AssetDetailDefaultView)mView).loadReceiveDetailDone(data);
                }
            }
        });
    }
}
