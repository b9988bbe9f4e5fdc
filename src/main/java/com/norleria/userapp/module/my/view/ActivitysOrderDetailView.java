package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.ActivitysOrderDetail;

/**
 * 活动订单详情的接口类
 */
public interface ActivitysOrderDetailView extends BaseView {
    /**
     * 加载活动订单详情成功的回调
     *
     * @param data 订单详情数据
     */
    void loadActivitysOrderDetailSuccess(ActivitysOrderDetail data);

    /**
     * 取消订单成功的回调
     */
    void cancelOrderSuccess();

    /**
     * 删除订单成功的回调
     */
    void deleteOrderSuccess();
}
