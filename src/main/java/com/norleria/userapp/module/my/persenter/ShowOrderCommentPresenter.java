/*
 * Fetches the detail of an order evaluation, identified by both an evaluation id and an order
 * number, and passes the resulting StoreCommentDetail to getEvaluateDetailDone. Progress indicator
 * 0 is shown before the request and hidden on error and on completion, and errors are reported
 * through showErrorMsg from the base presenter.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.home.StoreCommentDetail;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.my.view.ShowOrderCommentView;

public class ShowOrderCommentPresenter extends BasePresenterImpl<ShowOrderCommentView>{

    public ShowOrderCommentPresenter(ShowOrderCommentView mView) {
        super(mView);
    }

    /** 读取订单评价
     * @param eval_id
     * @param order_no
     */
    public void getEvaluateDetail(String eval_id, String order_no) {
        // Both values go to HomeProtocol.getEvaluateDetail unchanged and in this order, and
        // neither is checked for null or empty here.
        HttpUtil.requestDefault(HomeProtocol.getEvaluateDetail(eval_id, order_no), mView, new RequestCallback<StoreCommentDetail>() {

            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int statusCode, String error) {
                if (mView != null) {
                    showErrorMsg(statusCode, error);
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
            public void requestSuccess(StoreCommentDetail data) {
                mView.getEvaluateDetailDone(data);
            }
        });
    }
}
