package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.GoodsOrderListResponse;

/**
 * 商品订单列表界面的接口类
 */
public interface GoodsOrderLiseView extends BaseView {
    /**
     * 加载商品订单列表数据成功后的回调
     *
     * @param response 商品订单的列表数据
     */
    void loadGoodsOrderListSuccess(GoodsOrderListResponse response);

    /**
     * 确认收货成功的回调
     */
    void confirmReceiptSuccess();
}
