/*
 * Extends BaseView with one callback that carries a StoreOrderInfo, plus four that take no data
 * for cancel, delete, refund cancel and return.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.StoreOrderInfo;

/**
 * 门店订单详情的接口类
 */
public interface StoreOrderInfoView extends BaseView {

    void getStoreOrderInfoDone(StoreOrderInfo cardInfo);
    void cancleOrderDone();
    void delectOrderDone();
    void refundCancleDone();
    void returnOrderDone();

}
