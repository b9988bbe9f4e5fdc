/*
 * Adds, deletes and updates consignee addresses for a management view. Each operation sends its
 * request through HttpUtil.requestDefault with a fresh instance of a named inner callback class.
 * Those callbacks behave alike: they show progress indicator 0 before the request and route errors
 * through showErrorMsg. They hide the indicator on error and on completion. Only the view method
 * each one calls on success differs.
 */
package com.norleria.userapp.module.my.persenter;

import com.common.base.presenter.BasePresenterImpl;
import com.common.callback.RequestCallback;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.MyProtocol;
import com.norleria.userapp.module.my.view.AddressManageInfoView;

public class AddressInfoManagePresenter extends BasePresenterImpl<AddressManageInfoView> {

    /**
     * A non-static inner class, so each instance is bound to its enclosing presenter and reaches
     * mView through AddressInfoManagePresenter.this.
     */
    class AddAddressCallback implements RequestCallback<String> {
        AddAddressCallback() {
        }

        public void beforeRequest() {
            ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).showProgress(0);
        }

        public void requestError(int resultCode, String errorMsg) {
            if (AddressInfoManagePresenter.this.mView != null) {
                // showErrorMsg from the base presenter chooses the message; the indicator is
                // hidden only when a view is still attached.
                AddressInfoManagePresenter.this.showErrorMsg(resultCode, errorMsg);
                ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).hideProgress(0);
            }
        }

        public void requestComplete() {
            if (AddressInfoManagePresenter.this.mView != null) {
                ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).hideProgress(0);
            }
        }

        /**
         * The String body is ignored; AddConsigneeAddressDone only signals that the add went
         * through.
         */
        public void requestSuccess(String data) {
            ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).AddConsigneeAddressDone();
        }
    }

    /**
     * Same as AddAddressCallback except that success calls delectConsigneeAddressDone.
     */
    class DeleteAddressCallback implements RequestCallback<String> {
        DeleteAddressCallback() {
        }

        public void beforeRequest() {
            ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).showProgress(0);
        }

        public void requestError(int resultCode, String errorMsg) {
            if (AddressInfoManagePresenter.this.mView != null) {
                AddressInfoManagePresenter.this.showErrorMsg(resultCode, errorMsg);
                ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).hideProgress(0);
            }
        }

        public void requestComplete() {
            if (AddressInfoManagePresenter.this.mView != null) {
                ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).hideProgress(0);
            }
        }

        public void requestSuccess(String data) {
            ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).delectConsigneeAddressDone();
        }
    }

    /**
     * Same as AddAddressCallback except that success calls updateConsigneeAdderssDone.
     */
    class UpdateAddressCallback implements RequestCallback<String> {
        UpdateAddressCallback() {
        }

        public void beforeRequest() {
            ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).showProgress(0);
        }

        public void requestError(int resultCode, String errorMsg) {
            if (AddressInfoManagePresenter.this.mView != null) {
                AddressInfoManagePresenter.this.showErrorMsg(resultCode, errorMsg);
                ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).hideProgress(0);
            }
        }

        public void requestComplete() {
            if (AddressInfoManagePresenter.this.mView != null) {
                ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).hideProgress(0);
            }
        }

        public void requestSuccess(String data) {
            ((AddressManageInfoView) AddressInfoManagePresenter.this.mView).updateConsigneeAdderssDone();
        }
    }

    public AddressInfoManagePresenter(AddressManageInfoView addressManageInfoView) {
        super(addressManageInfoView);
    }

    /**
     * is_default is sent as a String, passed to MyProtocol unchanged along with the other fields.
     */
    public void addConsigneeAddress(String nickname, String address, String zip_code, String telephone, String is_default) {
        HttpUtil.requestDefault(MyProtocol.addConsigneeAddress(nickname, address, zip_code, telephone, is_default), this.mView, new AddAddressCallback());
    }

    /**
     * addr_id names the address to remove; a new DeleteAddressCallback is made for each call.
     */
    public void delectConsigneeAddress(String addr_id) {
        HttpUtil.requestDefault(MyProtocol.delectConsigneeAddress(addr_id), this.mView, new DeleteAddressCallback());
    }

    /**
     * Takes the same fields as addConsigneeAddress plus the addr_id of the record being replaced.
     */
    public void updateConsigneeAddress(String addr_id, String nickname, String address, String zip_code, String telephone, String is_default) {
        HttpUtil.requestDefault(MyProtocol.updateConsigneeAddress(addr_id, nickname, address, zip_code, telephone, is_default), this.mView, new UpdateAddressCallback());
    }
}
