/*
 * Handles bank card requests for one screen: adding a card, deleting a card and loading the list
 * used to choose a card type. Each request goes through HttpUtil.requestDefault with an anonymous
 * callback that toasts a failure message and hides progress on error and on completion. Add and
 * delete show indicator 0 before the request and hide it afterwards. The type list shows nothing
 * up front and hides indicator 1. Success results go to addBankCardGone, deleteBankCardGone or
 * getTypeDone on the view.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.BankCardResponse;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.AddBankCardView;

public class AddBankCardPresenter extends BasePresenterImpl<AddBankCardView> {

    public AddBankCardPresenter(AddBankCardView view) {
        super(view);
    }

    /**
     * The arguments are reordered for MyProtocol.addBankCard: type goes third, before bank_name
     * and bank_phone, so swapping them here would send wrong fields.
     */
    public void addCard(String bank_username, String bank_number, String bank_name, String bank_phone, int type) {
        HttpUtil.requestDefault(MyProtocol.addBankCard(bank_username, bank_number, type, bank_name, bank_phone), this.mView, new RequestCallback<String>() {
            public void beforeRequest() {
                ((AddBankCardView) AddBankCardPresenter.this.mView).showProgress(0);
            }

            public void requestError(int resultCode, String errorMsg) {
                if (AddBankCardPresenter.this.mView != null) {
                    // Code 0 gets a fixed network-failure toast rather than errorMsg; any other
                    // code toasts errorMsg unchanged.
                    if (resultCode == 0) {
                        ((AddBankCardView) AddBankCardPresenter.this.mView).toast("网络失败异常,请稍后再试");
                    } else {
                        ((AddBankCardView) AddBankCardPresenter.this.mView).toast(errorMsg);
                    }
                    ((AddBankCardView) AddBankCardPresenter.this.mView).hideProgress(0);
                }
            }

            public void requestComplete() {
                if (AddBankCardPresenter.this.mView != null) {
                    ((AddBankCardView) AddBankCardPresenter.this.mView).hideProgress(0);
                }
            }

            // The String body is dropped; the view only learns the add succeeded via
            // addBankCardGone.
            public void requestSuccess(String data) {
                ((AddBankCardView) AddBankCardPresenter.this.mView).addBankCardGone();
            }
        });
    }

    /**
     * Sends the card id to MyProtocol.delete and, on success, calls deleteBankCardGone without
     * passing any payload.
     */
    public void delete(String id) {
        HttpUtil.requestDefault(MyProtocol.delete(id), this.mView, new RequestCallback<String>() {
            public void beforeRequest() {
                ((AddBankCardView) AddBankCardPresenter.this.mView).showProgress(0);
            }

            public void requestError(int resultCode, String errorMsg) {
                if (AddBankCardPresenter.this.mView != null) {
                    if (resultCode == 0) {
                        ((AddBankCardView) AddBankCardPresenter.this.mView).toast("网络失败异常,请稍后再试");
                    } else {
                        ((AddBankCardView) AddBankCardPresenter.this.mView).toast(errorMsg);
                    }
                    ((AddBankCardView) AddBankCardPresenter.this.mView).hideProgress(0);
                }
            }

            public void requestComplete() {
                if (AddBankCardPresenter.this.mView != null) {
                    ((AddBankCardView) AddBankCardPresenter.this.mView).hideProgress(0);
                }
            }

            public void requestSuccess(String data) {
                ((AddBankCardView) AddBankCardPresenter.this.mView).deleteBankCardGone();
            }
        });
    }

    /**
     * Loads the BankCardResponse that the view receives in getTypeDone; unlike add and delete it
     * uses indicator 1 and shows nothing before the request.
     */
    public void getTypeList() {
        HttpUtil.requestDefault(MyProtocol.getBankcardList(), this.mView, new RequestCallback<BankCardResponse>() {
            public void beforeRequest() {
            }

            // Same error flow as the other two requests, but it hides indicator 1 to match
            // getTypeList's progress slot.
            public void requestError(int resultCode, String errorMsg) {
                if (AddBankCardPresenter.this.mView != null) {
                    if (resultCode == 0) {
                        ((AddBankCardView) AddBankCardPresenter.this.mView).toast("网络失败异常,请稍后再试");
                    } else {
                        ((AddBankCardView) AddBankCardPresenter.this.mView).toast(errorMsg);
                    }
                    ((AddBankCardView) AddBankCardPresenter.this.mView).hideProgress(1);
                }
            }

            public void requestComplete() {
                if (AddBankCardPresenter.this.mView != null) {
                    ((AddBankCardView) AddBankCardPresenter.this.mView).hideProgress(1);
                }
            }

            public void requestSuccess(BankCardResponse data) {
                ((AddBankCardView) AddBankCardPresenter.this.mView).getTypeDone(data);
            }
        });
    }
}
