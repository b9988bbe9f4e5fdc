/*
 * Binds balance records into item_drawout_record rows: title, time, a signed amount coloured by
 * pay mode, and an optional remark. Records whose pay_classify is "4" also get one of three status
 * badges, chosen by the property's status. Tapping a row opens AssetDetailDefaultActivity with the
 * record's change_id and type 2.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.asset.BalanceListsResponse;
import com.norleria.userapp.module.asset.ui.activity.AssetDetailDefaultActivity;

import java.util.List;

public class DrawOutListAdt extends BaseAdapter<BalanceListsResponse.Balance> {
    private long exitTime = 0;

    public DrawOutListAdt(Context ctx, List data) {
        super(ctx, R.layout.item_drawout_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final BalanceListsResponse.Balance balance) {
        View tv_state_wait = baseViewHolder.getView(R.id.tv_state_wait);
        View tv_state_finish = baseViewHolder.getView(R.id.tv_state_finish);
        View tv_state_fail = baseViewHolder.getView(R.id.tv_state_fail);
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_money = baseViewHolder.getView(R.id.tv_money);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        tv_title.setText(balance.getTitle());
        tv_time.setText(balance.getAdd_time());
        String strMode;
        // Pay mode 1 gets a plus sign and green text; every other mode, 0 included, gets a minus
        // sign and the dark text colour. For example, mode 1 with money 50 reads "+50元".
        if (balance.getPay_mode() == 1) {
            strMode = "+";
        } else {
            strMode = "-";
        }
        tv_money.setText(strMode + balance.getMoney() + "元");
        tv_money.setTextColor(balance.getPay_mode() == 1 ? mContext.getResources().getColor(R.color.green) : mContext.getResources().getColor(R.color.text_depth_black));

        // The reason link is hidden first so a recycled row never keeps it from an earlier record;
        // only the classify "4" branch can show it again.
        baseViewHolder.setVisible(R.id.tv_see_reason,false);

        // Each branch sets all three badges, so at most one is visible. Status 0, 1 and 2 each
        // show their own badge, and any other status or classify hides all three. Only status 2
        // also shows the reason link.
        if ("4".equals(balance.getPay_classify())) {
            if (balance.getProperty().getStatus() == 0) {
                tv_state_wait.setVisibility(View.VISIBLE);
                tv_state_finish.setVisibility(View.GONE);
                tv_state_fail.setVisibility(View.GONE);
            }else if (balance.getProperty().getStatus() == 1) {
                tv_state_wait.setVisibility(View.GONE);
                tv_state_finish.setVisibility(View.VISIBLE);
                tv_state_fail.setVisibility(View.GONE);
            }else if (balance.getProperty().getStatus() == 2) {
                tv_state_wait.setVisibility(View.GONE);
                tv_state_finish.setVisibility(View.GONE);
                tv_state_fail.setVisibility(View.VISIBLE);
            }else {
                tv_state_wait.setVisibility(View.GONE);
                tv_state_finish.setVisibility(View.GONE);
                tv_state_fail.setVisibility(View.GONE);
            }
            baseViewHolder.setVisible(R.id.tv_see_reason,balance.getProperty().getStatus() == 2);
        }else {
            tv_state_wait.setVisibility(View.GONE);
            tv_state_finish.setVisibility(View.GONE);
            tv_state_fail.setVisibility(View.GONE);
        }
        // The remark line is shown only for a non-empty remark; TextUtils.isEmpty treats null as
        // empty, so a null remark hides it too.
        baseViewHolder.setVisible(R.id.tv_source, !TextUtils.isEmpty(balance.getRemark()));
        baseViewHolder.setText(R.id.tv_source, balance.getRemark());
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AssetDetailDefaultActivity.class);
                intent.putExtra("change_id", balance.getChange_id());
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
            }
        });
    }
}
