package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.StoreOrderDetail;

/**
 * 门店的订单详情界面的接口类
 */
public interface StoreOrderDetailView extends BaseView {
    /**
     * 加载门店订单详情数据成功后的回调
     *
     * @param response 订单详情数据
     */
    void loadStoreOrderDetailSuccess(StoreOrderDetail response);

    /**
     * 取消订单成功的回调
     */
    void cancelOrderSuccess();

    /**
     * 请求退款成功的回调
     */
    void refundOrderSuccess();

    /**
     * 删除订单成功的回调
     */
    void deleteOrderSuccess();

    /**
     * 取消退款成功的回调
     */
    void cancelRrefundSuccess();
}
