/*
 * Extends BaseView with one callback that receives a StoreOrderResponse for the goods order list.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.StoreOrderResponse;

/**
 * 商品的货单管理界面的接口类
 */
public interface OrderManageGoodsView extends BaseView {
    void getOrderListDone(StoreOrderResponse response);
}
