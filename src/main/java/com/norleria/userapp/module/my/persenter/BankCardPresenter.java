/*
 * Loads the bank card list for BankCardView through HttpUtil, showing progress indicator 0 while
 * the request runs and passing the response to loadBankCardListDone. The result callbacks check
 * mView for null before touching the view.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.BankCardResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.BankCardView;

/**
 * 银行卡管理：读取我的银行卡列表
 */
public class BankCardPresenter extends BasePresenterImpl<BankCardView> {

    public BankCardPresenter(BankCardView view) {
        super(view);
    }

    /**
     * 获取银行卡列表
     */
    public void loadBankCardList() {
        HttpUtil.requestDefault(MyProtocol.getBankcardList(), mView, new RequestCallback<BankCardResponse>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int code, String msg) {
                if (mView != null) {
                    // An error shows the message and clears the progress indicator.
                    showErrorMsg(code, msg);
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestComplete() {
                if (mView != null) {
                    // Completion also clears indicator 0, the same id that beforeRequest shows.
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(BankCardResponse data) {
                if (mView != null) {
                    // The response is passed as received; the view reads the card list from it.
                    mView.loadBankCardListDone(data);
                }
            }
        });
    }
}
