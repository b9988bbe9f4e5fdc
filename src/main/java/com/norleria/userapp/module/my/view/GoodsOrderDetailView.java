package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.GoodsOrderDetailResponse;

/**
 * 商品订单列表详情的接口类
 */
public interface GoodsOrderDetailView extends BaseView {
    /**
     * 加载商品订单详情数据成功后的回调
     *
     * @param response 订单详情数据
     */
    void loadGoodsOrderDetailSuccess(GoodsOrderDetailResponse response);

    /**
     * 取消订单成功的回调
     */
    void cancelOrderSuccess();

    /**
     * 删除订单成功的回调
     */
    void deleteOrderSuccess();

    /**
     * 确认收货成功的回调
     */
    void confirmReceiptSuccess();
}
