/*
 * Binds each new-reply notice to a row: the replier's avatar, name, reply text and time, plus the
 * photo of the post that was replied to. A tap opens DynamicDetailActivity for that post's
 * share_id. A long press passes the reply_id and the row's list position to the listener given to
 * setItemLongOnClick. That listener must be set before any row is long-pressed.
 */
package com.norleria.userapp.module.discovery.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.DynamicNewReply;
import com.norleria.userapp.module.discovery.ui.activity.DynamicDetailActivity;
import com.norleria.userapp.module.discovery.ui.activity.DynamicReplyListActivity;
import com.norleria.userapp.utils.GlideUtil;
import com.views.CircleImageView;

import java.util.List;

public class DynamicNewReplyListAdapter extends BaseAdapter<DynamicNewReply> {
    DynamicReplyListActivity.LongClickListener mLongClickListener;

    /**
     * The caller chooses the row layout, which must contain civ_pic, iv_img, tv_name, tv_content
     * and tv_reply_time.
     */
    public DynamicNewReplyListAdapter(Context ctx, int layoutResId, List data) {
        super(ctx, layoutResId, data);
    }


    public void setItemLongOnClick(DynamicReplyListActivity.LongClickListener longOnClick) {
        this.mLongClickListener = longOnClick;
    }

    /**
     * mContext is not declared in this class, so the loads and intents here use the field
     * inherited from BaseAdapter.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DynamicNewReply dynamicNewReply) {
        CircleImageView civ_pic = baseViewHolder.getView(R.id.civ_pic);
        ImageView iv_img = baseViewHolder.getView(R.id.iv_img);
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_content = baseViewHolder.getView(R.id.tv_content);
        TextView tv_reply_time = baseViewHolder.getView(R.id.tv_reply_time);
        tv_name.setText(dynamicNewReply.getNickname());
        tv_content.setText(dynamicNewReply.getReply_content());
        tv_reply_time.setText(dynamicNewReply.getReply_time());
        GlideUtil.loadImage(mContext,dynamicNewReply.getAvatar(),civ_pic);
        // share_photo is used as a single image URL for the replied post's thumbnail.
        GlideUtil.loadImage(mContext,dynamicNewReply.getShare_photo(),iv_img);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到详情的帖子页面
                Intent infoIntent = new Intent(mContext, DynamicDetailActivity.class);
                infoIntent.putExtra("share_id", dynamicNewReply.getShare_id());
                mContext.startActivity(infoIntent);
            }
        });
        // The position is taken when the press happens, through getFinalPositionOnList, not
        // captured at bind time. Returning true consumes the long press, so the click listener
        // above does not also fire.
        baseViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mLongClickListener.longClick(dynamicNewReply.getReply_id(), getFinalPositionOnList(baseViewHolder));
                return true;
            }
        });

    }
}
