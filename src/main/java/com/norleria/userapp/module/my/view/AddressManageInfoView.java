/*
 * Extends BaseView with three callbacks that take no data: one each for adding, updating and
 * deleting a consignee address.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;

public interface AddressManageInfoView extends BaseView {
    void AddConsigneeAddressDone();
    void updateConsigneeAdderssDone();
    void delectConsigneeAddressDone();
}
