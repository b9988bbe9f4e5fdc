/*
 * Backs a screen that converts balance into integral. It loads the screen's starting data first,
 * then submits the exchange with an amount and pay password. Both requests show progress indicator
 * 0 while they run and report errors through showErrorMsg. Each passes its result to a separate
 * view method.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.DrawOutActData;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.BalanceToIntegralView;

public class BalanceToIntegralPresenter extends BasePresenterImpl<BalanceToIntegralView> {


    public BalanceToIntegralPresenter(BalanceToIntegralView view) {
        super(view);
    }

    /**
     * Requests the DrawOutActData that loadMainDataDone receives; the presenter keeps no copy of
     * it.
     */
    public void loadBalanceToIntegralMain() {
        HttpUtil.requestDefault(MyProtocol.getDrawoutActData(), mView, new RequestCallback<DrawOutActData>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int resultCode, String errorMsg) {
                if (mView != null) {
                    // showErrorMsg picks the message to show, and the indicator is hidden only
                    // while a view is attached.
                    showErrorMsg(resultCode, errorMsg);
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
            public void requestSuccess(DrawOutActData data) {
                mView.loadMainDataDone(data);
            }
        });
    }

    /**
     * exchange_money and pay_password are sent as given, with no checks here; on success the
     * String body is dropped and the view gets balanceToIntegralDone.
     */
    public void balanceToIntegral(String exchange_money, String pay_password) {
        HttpUtil.requestDefault(MyProtocol.balanceToIntegral(exchange_money,pay_password), mView, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int resultCode, String errorMsg) {
                if (mView != null) {
                    showErrorMsg(resultCode, errorMsg);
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
            public void requestSuccess(String data) {
                mView.balanceToIntegralDone();
            }
        });
    }
}
