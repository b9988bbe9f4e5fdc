package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.BankCardResponse;

/**
 * 添加银行卡，删除银行卡的界面接口类
 */
public interface AddBankCardView extends BaseView {

    /**
     * 添加银行卡成功的回调
     */
    void addBankCardGone();
    /**
     * 删除银行卡成功的回调
     */
    void deleteBankCardGone();

    /**
     * 获取银行卡卡bin的回调
     * @param bankCardResponse
     */
    void getTypeDone(BankCardResponse bankCardResponse);
}
