/*
 * Fills item_message_center rows from a message's point data. A two-by-two grid from Box1 fills
 * the head and body lines, three label-value pairs from Box2 fill the footer lines, and the status
 * block's background follows the point status. All ten text views are cleared before filling, and
 * messages without point data get no status background.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.MessageInfo;

import java.util.List;

public class MessageCancleAdt extends BaseAdapter<MessageInfo> {
    public MessageCancleAdt(Context ctx, List<MessageInfo> data) {
        super(ctx, R.layout.item_message_center, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageInfo messageInfo) {
        // Clear the text views first so a recycled row shows nothing from an earlier message.
        baseViewHolder.setText(R.id.tv_head_top, "")
                .setText(R.id.tv_head_bottom, "")
                .setText(R.id.tv_body_top, "")
                .setText(R.id.tv_body_bottom, "")
                .setText(R.id.tv_foot1_left, "")
                .setText(R.id.tv_foot1_right, "")
                .setText(R.id.tv_foot2_left, "")
                .setText(R.id.tv_foot2_right, "")
                .setText(R.id.tv_foot3_left, "")
                .setText(R.id.tv_foot3_right, "");
        // With null point data every fill is skipped and background resource 0 is set, which
        // removes the status background.
        if (messageInfo.getPoint_data() != null) {
            if (messageInfo.getPoint_data().getBox1() != null) {
                // A non-empty Box1 is read at rows 0 and 1, each at entries 0 and 1, so it needs
                // at least two rows of two strings; fewer throws IndexOutOfBoundsException during
                // the bind.
                if (messageInfo.getPoint_data().getBox1().size() != 0) {

                    baseViewHolder.setText(R.id.tv_head_top, messageInfo.getPoint_data().getBox1().get(0).get(0));
                    baseViewHolder.setText(R.id.tv_head_bottom, messageInfo.getPoint_data().getBox1().get(0).get(1));
                    baseViewHolder.setText(R.id.tv_body_top, messageInfo.getPoint_data().getBox1().get(1).get(0));
                    baseViewHolder.setText(R.id.tv_body_bottom, messageInfo.getPoint_data().getBox1().get(1).get(1));
                }
            }
            if (messageInfo.getPoint_data().getBox2() != null) {
                // Likewise, a non-empty Box2 needs three rows of two strings each, mapped in order
                // to the three footer lines, left then right.
                if (messageInfo.getPoint_data().getBox2().size() != 0) {
                    baseViewHolder.setText(R.id.tv_foot1_left, messageInfo.getPoint_data().getBox2().get(0).get(0));
                    baseViewHolder.setText(R.id.tv_foot1_right, messageInfo.getPoint_data().getBox2().get(0).get(1));
                    baseViewHolder.setText(R.id.tv_foot2_left, messageInfo.getPoint_data().getBox2().get(1).get(0));
                    baseViewHolder.setText(R.id.tv_foot2_right, messageInfo.getPoint_data().getBox2().get(1).get(1));
                    baseViewHolder.setText(R.id.tv_foot3_left, messageInfo.getPoint_data().getBox2().get(2).get(0));
                    baseViewHolder.setText(R.id.tv_foot3_right, messageInfo.getPoint_data().getBox2().get(2).get(1));
                }
            }
            // Status 0 gets the golden background and every other value gets the grey one.
            if (messageInfo.getPoint_data().getStatus() == 0) {
                baseViewHolder.setBackgroundRes(R.id.ll_status, R.drawable.shap_bg_golden_3);
            } else {
                baseViewHolder.setBackgroundRes(R.id.ll_status, R.drawable.shap_bg_grey_3);
            }

        } else {
            baseViewHolder.setBackgroundRes(R.id.ll_status, 0);
        }
    }
}
