/*
 * Extends BaseView with one callback that delivers a PlatformRewardResponse, the type the reward
 * list callbacks also use.
 */
package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.PlatformRewardResponse;

/**
 * 平台的奖励列表
 */
public interface PlatformRewardRecordListView extends BaseView {
    void getRecordListDone(PlatformRewardResponse response);
}
