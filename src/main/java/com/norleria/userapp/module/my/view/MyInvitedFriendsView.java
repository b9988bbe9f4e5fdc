package com.norleria.userapp.module.my.view;

import com.common.base.ui.BaseView;
import com.norleria.userapp.bean.my.MyInvitedBusinessResponse;
import com.norleria.userapp.bean.my.MyInvitedFriendsResponse;

/**
 * 我邀请的友友界面的接口
 */
public interface MyInvitedFriendsView extends BaseView {
    /**
     * 加载我邀请的友友的数据成功的回调
     *
     * @param response 我邀请的友友数据成功
     */
    void loadMyInvitedFriendsDone(MyInvitedFriendsResponse response);

    /**
     * 加载邀请商家数据成功的回调
     *
     * @param response 邀请商家数据
     */
    void loadMyInvitedBusinessDone(MyInvitedBusinessResponse response);
}
