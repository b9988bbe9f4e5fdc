package com.norleria.userapp.module.discovery.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.discovery.ClubActivitysListResponse;

/**
 * 俱乐部活动列表
 */
public interface ClubActivitysListView extends BaseView {

    //一页活动加载完成（失败时不调用）
    void loadClubActivitysSuccess(ClubActivitysListResponse data);
}
