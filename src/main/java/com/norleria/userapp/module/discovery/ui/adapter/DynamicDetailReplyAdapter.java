/*
 * Binds each reply on the post detail screen to item_dynamic_detail_reply, showing name, time,
 * content and avatar. Tapping the row opens the replier's VipClubUserActivity by user_id. When the
 * user is logged in, the avatar and name are disabled on their own replies and enabled on others.
 * When logged out, those two views keep whatever enabled state the recycled row had.
 */
package com.norleria.userapp.module.discovery.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.discovery.DynamicReply;
import com.norleria.userapp.module.discovery.ui.activity.VipClubUserActivity;
import com.norleria.userapp.utils.GlideUtil;
import com.views.CircleImageView;

import java.util.List;

public class DynamicDetailReplyAdapter extends BaseAdapter<DynamicReply> {
    Context mContext;

    public DynamicDetailReplyAdapter(Context ctx, List<DynamicReply> data) {
        super(ctx, R.layout.item_dynamic_detail_reply, data);
        this.mContext = ctx;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DynamicReply data) {
        baseViewHolder.setText(R.id.tv_name, data.getNickname());
        baseViewHolder.setText(R.id.tv_time, data.getSend_time());
        baseViewHolder.setText(R.id.tv_content, data.getContent());
        CircleImageView civ_pic = baseViewHolder.getView(R.id.civ_pic);
        GlideUtil.loadImage(mContext, data.getAvatar(),civ_pic);
        // The login check comes first because getUser_2 is read only for a logged-in user.
        if (CustomerApplication.getInstance().isLogin()) {//登陆了
            if (CustomerApplication.getInstance().getUser_2().getUser_id().equals(data.getUser_id())) {
                civ_pic.setEnabled(false);
                baseViewHolder.getView(R.id.tv_name).setEnabled(false);
            }else{
                civ_pic.setEnabled(true);
                baseViewHolder.getView(R.id.tv_name).setEnabled(true);
            }
        }
        // The listener is on the whole row rather than on the avatar or name, so their enabled
        // state does not decide whether the tap fires.
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VipClubUserActivity.class);
                intent.putExtra("id", data.getUser_id());
                mContext.startActivity(intent);
            }
        });
    }
}
