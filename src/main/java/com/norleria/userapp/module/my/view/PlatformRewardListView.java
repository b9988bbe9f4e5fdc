/*
 * Declares the same four method signatures as MyAssetsView, covering assets data, reward list and
 * two reward completions, although neither interface extends the other.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.MyAssets;
import com.norleria.userapp.bean.my.PlatformRewardResponse;

/**
 * 获取平台奖励列表数据
 */
public interface PlatformRewardListView extends BaseView {
    void getMyAssetsData(MyAssets myAssets);

    void getRewardDone();

    void getListDone(PlatformRewardResponse response);
    void getTaskRewardDone();

}
