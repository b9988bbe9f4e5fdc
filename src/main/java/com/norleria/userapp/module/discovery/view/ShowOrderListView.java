package com.norleria.userapp.module.discovery.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.discovery.ShowOrderList;

/**
 * 选择要晒单的订单
 */
public interface ShowOrderListView extends BaseView {

    //一页订单加载完成
    void getShowOrderListDone(ShowOrderList data);
}
