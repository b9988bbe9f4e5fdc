/*
 * Extends BaseView with four callbacks: MyAssets data, a PlatformRewardResponse list, and two
 * reward completions that take no data.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.MyAssets;
import com.norleria.userapp.bean.my.PlatformRewardResponse;

public interface MyAssetsView extends BaseView {
    void getMyAssetsData(MyAssets bean);
    void getRewardDone();
    void getListDone(PlatformRewardResponse response);

    void getTaskRewardDone();
}
