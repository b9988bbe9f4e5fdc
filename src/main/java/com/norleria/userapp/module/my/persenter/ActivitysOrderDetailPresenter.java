/*
 * Drives one activity order screen through three server calls: loading its detail, deleting it and
 * cancelling it. Each call goes through HttpUtil.requestDefault with its own callback. That
 * callback shows progress indicator 0 before the request and hides it again on error and on
 * completion. On success it hands the result to a matching view method. Loading the detail builds
 * its error toast inline, while delete and cancel leave the error message to showErrorMsg from the
 * base presenter.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.ActivitysOrderDetail;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.ActivitysOrderDetailView;

public class ActivitysOrderDetailPresenter extends BasePresenterImpl<ActivitysOrderDetailView> {
    public ActivitysOrderDetailPresenter(ActivitysOrderDetailView activitysOrderDetailView) {
        super(activitysOrderDetailView);
    }

    /**
     * The parsed ActivitysOrderDetail reaches the view through loadActivitysOrderDetailSuccess;
     * nothing is cached in the presenter, so each call refetches.
     */
    public void loadActivitysOrderDetail(String order_id) {
        HttpUtil.requestDefault(MyProtocol.activityOrderDetail(order_id), mView, new RequestCallback<ActivitysOrderDetail>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int resultCode, String errorMsg) {
                if (mView != null) {
                    // A result code of 0 gets a fixed network-failure prompt, because errorMsg is
                    // not shown in that case; any other code shows the server's errorMsg as is.
                    if (resultCode == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(errorMsg);
                    }
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                mView.hideProgress(0);
            }

            @Override
            public void requestSuccess(ActivitysOrderDetail detail) {
                mView.loadActivitysOrderDetailSuccess(detail);
            }
        });
    }

    /**
     * Unlike loading, the success payload is a String that is ignored; the view is only told
     * through deleteOrderSuccess that the order is gone.
     */
    public void delectOrder(String order_no) {
        HttpUtil.requestDefault(MyProtocol.deleteOrder(order_no), this.mView, new RequestCallback<String>() {
            public void beforeRequest() {
                ((ActivitysOrderDetailView) ActivitysOrderDetailPresenter.this.mView).showProgress(0);
            }

            public void requestError(int resultCode, String errorMsg) {
                if (ActivitysOrderDetailPresenter.this.mView != null) {
                    // Message selection is left to the base presenter's showErrorMsg here, not the
                    // inline resultCode check used in loadActivitysOrderDetail.
                    ActivitysOrderDetailPresenter.this.showErrorMsg(resultCode, errorMsg);
                    ((ActivitysOrderDetailView) ActivitysOrderDetailPresenter.this.mView).hideProgress(0);
                }
            }

            public void requestComplete() {
                if (ActivitysOrderDetailPresenter.this.mView != null) {
                    ((ActivitysOrderDetailView) ActivitysOrderDetailPresenter.this.mView).hideProgress(0);
                }
            }

            public void requestSuccess(String data) {
                ((ActivitysOrderDetailView) ActivitysOrderDetailPresenter.this.mView).deleteOrderSuccess();
            }
        });
    }

    /**
     * Same callback shape as delectOrder, but it sends the cancel request and reports through
     * cancelOrderSuccess; the String payload is discarded.
     */
    public void cancelOrder(String order_no) {
        HttpUtil.requestDefault(MyProtocol.cancelOrder(order_no), this.mView, new RequestCallback<String>() {
            public void beforeRequest() {
                ((ActivitysOrderDetailView) ActivitysOrderDetailPresenter.this.mView).showProgress(0);
            }

            public void requestError(int resultCode, String errorMsg) {
                if (ActivitysOrderDetailPresenter.this.mView != null) {
                    ActivitysOrderDetailPresenter.this.showErrorMsg(resultCode, errorMsg);
                    ((ActivitysOrderDetailView) ActivitysOrderDetailPresenter.this.mView).hideProgress(0);
                }
            }

            public void requestComplete() {
                if (ActivitysOrderDetailPresenter.this.mView != null) {
                    ((ActivitysOrderDetailView) ActivitysOrderDetailPresenter.this.mView).hideProgress(0);
                }
            }

            public void requestSuccess(String data) {
                ((ActivitysOrderDetailView) ActivitysOrderDetailPresenter.this.mView).cancelOrderSuccess();
            }
        });
    }
}
