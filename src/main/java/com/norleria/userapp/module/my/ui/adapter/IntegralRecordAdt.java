/*
 * Binds points records into item_platform_reward_record rows and routes a tap to a screen for the
 * record's source. The sign, amount and unit views share one colour chosen by pay mode.
 * go_order_type picks the target: 1 opens StoreOrderInfoAct by order number, 2 opens
 * GoodsOrderDetailActivity by order id, and any other value opens AssetDetailDefaultActivity with
 * change_id and type 1.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.common.utils.StringUtils;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.asset.IntegralListsResponse;
import com.norleria.userapp.module.asset.ui.activity.AssetDetailDefaultActivity;
import com.norleria.userapp.module.my.ui.activity.GoodsOrderDetailActivity;
import com.norleria.userapp.module.my.ui.activity.StoreOrderInfoAct;

import java.util.List;

public class IntegralRecordAdt extends BaseAdapter<IntegralListsResponse.IntegraListsBean> {

    public IntegralRecordAdt(Context ctx, List<IntegralListsResponse.IntegraListsBean> data) {
        super(ctx, R.layout.item_platform_reward_record, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final IntegralListsResponse.IntegraListsBean integralRecord) {
        baseViewHolder.setText(R.id.tv_type, integralRecord.getTitle());
        baseViewHolder.setText(R.id.tv_source,integralRecord.getRemark());
        // The remark view is hidden when the remark is empty, so rows without a source show no
        // blank line.
        baseViewHolder.setVisible(R.id.tv_source,!StringUtils.isEmpty(integralRecord.getRemark()));
        baseViewHolder.setText(R.id.tv_time, integralRecord.getAdd_time());
        baseViewHolder.setText(R.id.tv_money, integralRecord.getIntegral());
        // Pay mode 1 colours amount, sign and unit green and writes "+". Any other mode uses black
        // and "-", so a non-1 record reads as a minus amount in black, followed by the fixed unit
        // label.
        baseViewHolder.setTextColor(R.id.tv_money, integralRecord.getPay_mode() == 1 ? mContext.getResources().getColor(R.color.green) : mContext.getResources().getColor(R.color.black));
        baseViewHolder.setTextColor(R.id.textView6, integralRecord.getPay_mode() == 1 ? mContext.getResources().getColor(R.color.green) : mContext.getResources().getColor(R.color.black));
        baseViewHolder.setText(R.id.textView6,integralRecord.getPay_mode() == 1 ? "+" : "-");
        baseViewHolder.setTextColor(R.id.tv_money_tips, integralRecord.getPay_mode() == 1 ? mContext.getResources().getColor(R.color.green) : mContext.getResources().getColor(R.color.black));
        baseViewHolder.setText(R.id.tv_money_tips, "积分");
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 and the final else start the same screen with the same extras, so any
                // value other than 1 or 2 ends on the asset detail with type 1. The extra keys
                // differ per screen ("OrderId", "order_id", "change_id") and must match what each
                // target reads.
                if (integralRecord.getGo_order_type() == 1){
                    Intent intent = new Intent(mContext, StoreOrderInfoAct.class);
                    intent.putExtra("OrderId", integralRecord.getOrder_no());
                    mContext.startActivity(intent);
                }else if (integralRecord.getGo_order_type() == 2){
                    Intent intent = new Intent(mContext, GoodsOrderDetailActivity.class);
                    intent.putExtra("order_id",integralRecord.getOrder_id());
                    mContext.startActivity(intent);
                }else if (integralRecord.getGo_order_type() == 3){
                    Intent intent = new Intent(mContext, AssetDetailDefaultActivity.class);
                    intent.putExtra("change_id", integralRecord.getChange_id());
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, AssetDetailDefaultActivity.class);
                    intent.putExtra("change_id", integralRecord.getChange_id());
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                }

            }
        });
    }
}
