/*
 * Requests a purchase order from the server for a given gift and pay type, then hands the returned
 * order to the view through getBuyGiftOrderDone. A progress indicator is shown when the request
 * starts and hidden on error or completion, and any error is toasted.
 */
package com.norleria.userapp.module.common.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.common.BuyGiftOrder;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.common.view.BuyGiftView;

/**
 * 买赠送所用到的
 */
public class BuyGiftPresenter extends BasePresenterImpl<BuyGiftView> {
    public BuyGiftPresenter(BuyGiftView iView) {
        super(iView);
    }

    //购买礼品时，获取订单
    public void getBuyGiftOrder(String gift_id, String pay_type) {
        HttpUtil.requestDefault(CommonProtocol.getBuyGiftOrder(gift_id, pay_type), mView, new RequestCallback<BuyGiftOrder>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String message) {
                if (mView != null) {
                    // Code 0 gets a fixed network-failure message; any other code shows the
                    // message the server sent back.
                    if (code == 0) {
                        mView.toast("网络失败异常,请稍后再试");
                    } else {
                        mView.toast(message);
                    }
                    // Progress is hidden here as well as in requestComplete, so the indicator is
                    // dismissed on the error path whichever of the two callbacks runs.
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
            public void requestSuccess(BuyGiftOrder data) {
                mView.getBuyGiftOrderDone(data);
            }
        });
    }
}
