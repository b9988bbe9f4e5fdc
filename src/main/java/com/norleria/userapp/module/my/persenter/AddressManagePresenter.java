/*
 * Loads the user's consignee addresses and hands the list to the view, showing progress indicator
 * 0 for the duration.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.ConsigneeAddress;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.AddressManageView;

import java.util.List;

public class AddressManagePresenter extends BasePresenterImpl<AddressManageView> {
    public AddressManagePresenter(AddressManageView addressManageView) {
        super(addressManageView);
    }

    /**
     * The list reaches getAddressListDone as parsed, so an empty list is passed on as is.
     */
    public void getAddressManageList() {
        HttpUtil.requestDefault(MyProtocol.getAddressList(), mView, new RequestCallback<List<ConsigneeAddress>>() {
            @Override
            public void beforeRequest() {
                mView.showProgress(0);
            }

            @Override
            public void requestError(int resultCode, String errorMsg) {
                if (mView != null) {
                    // Result code 0 gets a fixed network-failure toast instead of errorMsg; the
                    // indicator is then hidden on this path as well as on completion.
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
                if (mView != null) {
                    mView.hideProgress(0);
                }
            }

            @Override
            public void requestSuccess(List<ConsigneeAddress> data) {
                mView.getAddressListDone(data);
            }
        });
    }
}
