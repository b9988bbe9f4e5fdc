package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.ConsigneeAddress;

import java.util.List;

/**
 * 管理收货地址的界面的接口类
 */
public interface AddressManageView extends BaseView {
    /**
     * 获取地址列表成功的回调
     *
     * @param consigneeAddressList 地址数据集合
     */
    void getAddressListDone(List<ConsigneeAddress> consigneeAddressList);
}
