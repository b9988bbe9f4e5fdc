/*
 * Extends BaseView with one callback that carries a StoreOrderInfo, plus three that take no data
 * for cancel, delete and receipt confirmation.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.StoreOrderInfo;

/**
 * 商品订单列表详情的接口类
 */
public interface GoodsOrderInfoView extends BaseView {

    void getInfoDone(StoreOrderInfo cardInfo);
    void cancelDone();
    void deleteDone();
    void confirmReceptionDone();

}
