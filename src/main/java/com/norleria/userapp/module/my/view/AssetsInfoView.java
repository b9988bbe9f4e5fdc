/*
 * Extends BaseView with one callback that receives a BalanceListsResponse when asset information
 * has loaded.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.asset.BalanceListsResponse;

public interface AssetsInfoView extends BaseView {
    void getAssetsInfoDone(BalanceListsResponse balanceListsResponse);

}
