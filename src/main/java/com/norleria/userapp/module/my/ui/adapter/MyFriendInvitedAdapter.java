/*
 * Binds each invited-friend record to one item_my_invited_friends row: avatar, nickname,
 * registration time, level badge, and an upgrade timeline that UIHelper builds inside
 * ll_time_flow.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseAdapter;
import com.common.utils.TimeUtil;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.MyInvitedFriendsResponse;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;

import java.util.List;

public class MyFriendInvitedAdapter extends BaseAdapter<MyInvitedFriendsResponse.MyInvitedFriends> {

    public MyFriendInvitedAdapter(Context ctx, List<MyInvitedFriendsResponse.MyInvitedFriends> data) {
        super(ctx, R.layout.item_my_invited_friends, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyInvitedFriendsResponse.MyInvitedFriends myInvitedFriend) {
        ImageView civ_user_portrait = baseViewHolder.getView(R.id.civ_user_portrait);
        // The adapter context must be castable to AppCompatActivity here and to BaseActivity on
        // the last line of convert.
        GlideUtil.loadImage((AppCompatActivity) mContext, myInvitedFriend.getAvatar(), civ_user_portrait);
        baseViewHolder.setText(R.id.tv_name, myInvitedFriend.getNickname());
        // getAdd_time is in seconds. Multiplying by 1000L gives a long in milliseconds before
        // formatting, e.g. 1500000000 becomes 1500000000000.
        baseViewHolder.setText(R.id.tv_regist_time, TimeUtil.longToTime(myInvitedFriend.getAdd_time() * 1000L, -1));
        baseViewHolder.setText(R.id.tv_vip_type, myInvitedFriend.getUser_level_titke());
        // A user_level above zero gets the golden stroke background and golden text. Zero or a
        // negative level gets the gray style.
        baseViewHolder.setBackgroundRes(R.id.tv_vip_type, myInvitedFriend.getUser_level() > 0 ? R.drawable.shap_bg_stroke_golden_3 : R.drawable.shap_bg_stroke_gray_999_3);
        baseViewHolder.setTextColor(R.id.tv_vip_type, myInvitedFriend.getUser_level() > 0 ? mContext.getResources().getColor(R.color.golden) : mContext.getResources().getColor(R.color.grey));
        LinearLayout ll_time_flow = baseViewHolder.getView(R.id.ll_time_flow);
        UIHelper.showFriendsTimeFlow((BaseActivity) mContext, ll_time_flow, myInvitedFriend.getUser_upgrade());
    }
}
