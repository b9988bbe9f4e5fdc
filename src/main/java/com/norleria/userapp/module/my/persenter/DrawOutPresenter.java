/*
 * Drives the withdrawal screen through three independent requests: getDrawOutData loads
 * DrawOutActData, getWithdrawInfo loads a WithdrawResponse, and drawOut submits an amount, a bank
 * card id and a pay password. Each shows progress id 0 before sending and hides it on error and on
 * completion. On success each passes its parsed response to its own DrawOutView callback. Error
 * text is delegated to the inherited showErrorMsg rather than built here, and the methods share no
 * state, so the view decides the order of calls.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.asset.WithdrawResponse;
import com.norleria.userapp.bean.my.DrawOutActData;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.AssetProtocol;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.DrawOutView;

public class DrawOutPresenter extends BasePresenterImpl<DrawOutView> {

    public DrawOutPresenter(DrawOutView mView) {
        super(mView);
    }

    /**
     * The callback's type parameter matches the object that is passed unchanged to
     * getDrawOutActDataDone; on failure that method is not called at all.
     */
    public void getDrawOutData() {

        HttpUtil.requestDefault(MyProtocol.getDrawoutActData(), mView, new RequestCallback<DrawOutActData>() {
            @Override
            public void beforeRequest() {

                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    showErrorMsg(errorNo, strMsg);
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
            public void requestSuccess(DrawOutActData response) {
                mView.getDrawOutActDataDone(response);
            }
        });
    }

    /**
     * Same flow as getDrawOutData, but against AssetProtocol.withdraw, delivering the
     * WithdrawResponse through getWithdrawInfoSuccess.
     */
    public void getWithdrawInfo() {
        HttpUtil.requestDefault(AssetProtocol.withdraw(), mView, new RequestCallback<WithdrawResponse>() {
            @Override
            public void beforeRequest() {

                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    showErrorMsg(errorNo, strMsg);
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
            public void requestSuccess(WithdrawResponse response) {
                mView.getWithdrawInfoSuccess(response);
            }
        });
    }

    /**
     * All three values are forwarded as strings with no checking here, so amount format and
     * password validity are left to the caller and the server. Success yields only drawOutDone,
     * and the response string is ignored.
     */
    public void drawOut(String withdraw_money, String bankcard_id, String pay_password) {
        HttpUtil.requestDefault(MyProtocol.drawOut(withdraw_money, bankcard_id, pay_password), mView,
                new RequestCallback<String>() {
            @Override
            public void beforeRequest() {

                mView.showProgress(0);
            }

            @Override
            public void requestError(int errorNo, String strMsg) {
                if (mView != null) {
                    showErrorMsg(errorNo, strMsg);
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
            public void requestSuccess(String response) {
                mView.drawOutDone();
            }
        });
    }
}
