/*
 * Extends BaseView with checkout callbacks that take a created or paid CheckoutOrder, store
 * checkout or order info, or a payment error code with text, plus no-argument cancel and
 * pre-payment hooks.
 */
package com.norleria.userapp.module.home.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.home.CheckoutOrder;
import com.norleria.userapp.bean.home.StoreCheckoutInfoResponse;
import com.norleria.userapp.bean.my.StoreOrderInfo;

public interface CheckOutView extends BaseView {
    void creatOrderDone(CheckoutOrder  bean);
    void  getStoreCheckoutInfoDone(StoreCheckoutInfoResponse  bean);
    void  getStoreOrderInfoDone(StoreOrderInfo  bean);
    void  payDone(CheckoutOrder  bean);
    void  cancelOrderDone();
    void payErre(int errorCode,String text);
    void payBefore();
}
