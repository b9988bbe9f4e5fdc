/*
 * Extends BaseView with one callback that hands an IntegralListsResponse to the integral record
 * screen.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.asset.IntegralListsResponse;

public interface IntegralRecordView extends BaseView {
    void getIntegralRecord(IntegralListsResponse response);


}
