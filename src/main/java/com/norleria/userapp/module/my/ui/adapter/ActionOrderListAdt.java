/*
 * Binds each activity order into an item_action_order list row. convert reads the order and its
 * nested activity info to fill labels, image, joiner summary, formatted start time and money
 * lines. It also wires a pair of buttons that expand and collapse a details block, and opens
 * ActionJoinUserAct with the activity's join list when the applicant row is tapped. Every call
 * rebinds listeners on the recycled views, and nothing is kept between rows.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ActionOrderInfo;
import com.norleria.userapp.module.my.ui.activity.ActionJoinUserAct;
import com.norleria.userapp.utils.GlideUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActionOrderListAdt extends BaseAdapter<ActionOrderInfo> {
    public ActionOrderListAdt(Context ctx, List data) {
        super(ctx, R.layout.item_action_order, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ActionOrderInfo actionOrderInfo) {
        // These are captured as finals so both listeners can switch all three views; each tap
        // leaves exactly one of the two buttons showing.
        final TextView tv_stretch = baseViewHolder.getView(R.id.tv_stretch);
        final TextView tv_shrink = baseViewHolder.getView(R.id.tv_shrink);
        final LinearLayout ll_info_layout = baseViewHolder.getView(R.id.ll_info_layout);
        tv_stretch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_stretch.setVisibility(View.GONE);
                ll_info_layout.setVisibility(View.VISIBLE);
                tv_shrink.setVisibility(View.VISIBLE);
            }
        });

        tv_shrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_stretch.setVisibility(View.VISIBLE);
                ll_info_layout.setVisibility(View.GONE);
                tv_shrink.setVisibility(View.GONE);
            }
        });

        LinearLayout ll_apply_user = baseViewHolder.getView(R.id.ll_apply_user);
        ll_apply_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent joinIntent = new Intent(mContext, ActionJoinUserAct.class);
                // The join list goes into the intent as a Serializable under "JoinUser"; if its
                // runtime list type is not Serializable, the cast throws ClassCastException on
                // tap.
                joinIntent.putExtra("JoinUser", (Serializable) actionOrderInfo.getActivity_info().getJoin_user());
                mContext.startActivity(joinIntent);
            }
        });
        // State codes "0" to "3" each pick a label; any other code, null included, leaves the
        // label empty. Putting the literal first keeps a null code from throwing.
        String state = "";
        if ("0".equals(actionOrderInfo.getActivity_info().getActivity_states())) {
            state = "待审核";
        } else if ("1".equals(actionOrderInfo.getActivity_info().getActivity_states())) {
            state = "进行中";
        } else if ("2".equals(actionOrderInfo.getActivity_info().getActivity_states())) {
            state = "已过期";
        } else if ("3".equals(actionOrderInfo.getActivity_info().getActivity_states())) {
            state = "已删除";
        }
        ImageView iv_img = baseViewHolder.getView(R.id.iv_img);
        GlideUtil.loadImage(mContext,actionOrderInfo.getActivity_info().getActivity_logo(),iv_img);
        baseViewHolder.setText(R.id.tv_action_state, state);
        baseViewHolder.setText(R.id.tv_publish_time, actionOrderInfo.getOrder_time());
        baseViewHolder.setText(R.id.tv_action_title, actionOrderInfo.getActivity_info().getActivity_subject());
        baseViewHolder.setText(R.id.tv_join_money, actionOrderInfo.getActivity_info().getJoin_price());
        // The name and phone come from the last joiner in the list; an empty join list shows a
        // blank.
        baseViewHolder.setText(R.id.tv_injoyer_name, actionOrderInfo.getActivity_info().getJoin_user().isEmpty() ? "" : actionOrderInfo.getActivity_info().getJoin_user().get(actionOrderInfo.getActivity_info().getJoin_user().size()-1).getJoin_username());
        baseViewHolder.setText(R.id.tv_injoyer_phone, actionOrderInfo.getActivity_info().getJoin_user().isEmpty() ? "" : actionOrderInfo.getActivity_info().getJoin_user().get(actionOrderInfo.getActivity_info().getJoin_user().size()-1).getJoin_mobile());
        // The +"" makes a String, so setText takes the text overload instead of reading the count
        // as a resource id.
        baseViewHolder.setText(R.id.tv_injoyer_total, actionOrderInfo.getActivity_info().getJoin_user().size()+"");


        // Begin time is in seconds; the 1000L factor gives long milliseconds, e.g. 90 becomes
        // 90000, and the pattern formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt = new Date(actionOrderInfo.getActivity_info().getBegin_time()*1000L);
        String sDateTime = sdf.format(dt);


        baseViewHolder.setText(R.id.tv_time, sDateTime);
        baseViewHolder.setText(R.id.tv_address, actionOrderInfo.getActivity_info().getActivity_addr());
        baseViewHolder.setText(R.id.tv_order_num, actionOrderInfo.getOrder_no());
        baseViewHolder.setText(R.id.tv_type, actionOrderInfo.getOrder_type_name());
        baseViewHolder.setText(R.id.tv_status, actionOrderInfo.getOrder_status_title().getStatus_explain());
        baseViewHolder.setText(R.id.tv_total_money, "¥" + actionOrderInfo.getOrder_amount());
        // Discount is order amount minus promoted amount, computed in BigDecimal and then shown as
        // a double: amount 100.50 and promote 80 give 20.5, shown as "¥20.5". The actual-money
        // line below shows the promote value itself.
        baseViewHolder.setText(R.id.tv_discount_money, "¥" + new BigDecimal(actionOrderInfo.getOrder_amount()).subtract(new BigDecimal(actionOrderInfo.getOrder_promote())).doubleValue());
        baseViewHolder.setText(R.id.tv_actual_money, "¥" + actionOrderInfo.getOrder_promote());
        baseViewHolder.setText(R.id.tv_need_integral, actionOrderInfo.getPay_amount());
    }
}
