package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.BankCardResponse;

/**
 * 银行卡管理页面接口
 */
public interface BankCardView extends BaseView {

    /**
     * 获取银行卡列表的回调
     * @param response
     */
    void loadBankCardListDone(BankCardResponse response);
}
