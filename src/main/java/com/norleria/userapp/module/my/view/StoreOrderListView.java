package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.StoreOrderListResponse;

/**
 * 门店的订单列表界面的接口类
 */
public interface StoreOrderListView extends BaseView {
    /**
     * 加载订单列表数据成功后的回调
     *
     * @param response 门店订单的列表数据
     */
    void loadListSuccess(StoreOrderListResponse response);
}
