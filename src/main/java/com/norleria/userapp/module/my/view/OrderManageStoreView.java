/*
 * Extends BaseView with two list callbacks: the order list arrives as StoreOrderResponse, the same
 * type OrderManageGoodsView uses, and the action order list arrives as ActionOrderInfoResponse.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.ActionOrderInfoResponse;
import com.norleria.userapp.bean.my.StoreOrderResponse;

/**
 * 门店的订单管理界面的接口类
 */
public interface OrderManageStoreView extends BaseView {
    void getOrderListDone(StoreOrderResponse response);

    void getActionOrderListDone(ActionOrderInfoResponse response);
}
