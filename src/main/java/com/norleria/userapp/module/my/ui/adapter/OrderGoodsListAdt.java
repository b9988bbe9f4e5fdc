/*
 * Binds each StoreOrderInfo into a goods-order row showing store, goods, quantity, two amount
 * fields and a status title. A row tap opens the order-detail screen, and the pay button opens
 * checkout. Every bind first resets the pay button, amount block and countdown block to defaults
 * and cancels any countdown left on the recycled row. The order status then picks the status text
 * color. Status 0 also shows the pay button and starts a 30-minute payment countdown, stored as a
 * tag on the timer container so the next bind can stop it.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseAdapter;
import com.common.utils.TimeUtil;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.ui.activity.GoodsOrderInfoAct;
import com.norleria.userapp.utils.GlideUtil;

import java.util.List;

@SuppressLint("SetTextI18n")
public class OrderGoodsListAdt extends BaseAdapter<StoreOrderInfo> {

    public OrderGoodsListAdt(Context ctx, List<StoreOrderInfo> data) {
        super(ctx, R.layout.item_order_manage_goods, data);
    }

    /**
     * Holders are recycled, so every view state and both listeners are set again on each bind. The
     * getter chains need store info, status title and goods info to be non-null.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final StoreOrderInfo storeOrderInfo) {
        TextView tv_store_name = baseViewHolder.getView(R.id.tv_store_name);
        TextView tv_state = baseViewHolder.getView(R.id.tv_state);

        ImageView iv_pic = baseViewHolder.getView(R.id.iv_pic);
        TextView tv_goods_name = baseViewHolder.getView(R.id.tv_goods_name);
        TextView tv_content = baseViewHolder.getView(R.id.tv_content);
        TextView tv_count = baseViewHolder.getView(R.id.tv_count);

        TextView tv_integral = baseViewHolder.getView(R.id.tv_integral);
        TextView tv_money = baseViewHolder.getView(R.id.tv_money);
        TextView tv_pay = baseViewHolder.getView(R.id.tv_pay);
        LinearLayout ll_integral = baseViewHolder.getView(R.id.ll_integral);
        LinearLayout ll_timer = baseViewHolder.getView(R.id.ll_timer);

        tv_store_name.setText(storeOrderInfo.getStore_info().getStore_name());
        tv_state.setText(storeOrderInfo.getOrder_status_title().getStatus_title());
        tv_goods_name.setText(storeOrderInfo.getGoods_info().getGoods_name());
        tv_content.setText(storeOrderInfo.getGoods_info().getGoods_briefs());
        tv_count.setText("数量  x" + storeOrderInfo.getGoods_info().getGoods_num());
        // tv_integral shows pay_amount and tv_money shows order_promote as returned; for status 0,
        // tv_integral is overwritten below.
        tv_integral.setText(storeOrderInfo.getPay_amount());
        tv_money.setText(storeOrderInfo.getOrder_promote());
        GlideUtil.loadImage(mContext, storeOrderInfo.getGoods_info().getGoods_img(), iv_pic);

        // The cast needs the adapter's context to be a BaseActivity; the detail result comes back
        // to it under request code 11.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsOrderInfoAct.class);
                intent.putExtra("order_no", storeOrderInfo.getOrder_no());
                ((BaseActivity) mContext).startActivityForResult(intent, 11);
            }
        });

        // The listener is set on every row, but the button is visible only for status 0. Checkout
        // is started without a result, so nothing returns here.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CheckOutActivity.class);
                intent.putExtra("checkoutType", 9);
                intent.putExtra("orderNumber", storeOrderInfo.getOrder_no());
                intent.putExtra("endTime", storeOrderInfo.getPay_exptime());
                mContext.startActivity(intent);

            }
        });

        // Defaults must be restored before the switch, because a recycled row may still show the
        // pay button and timer from an earlier unpaid order.
        tv_pay.setVisibility(View.GONE);
        ll_integral.setVisibility(View.VISIBLE);
        ll_timer.setVisibility(View.GONE);
        Object oldTimer = ll_timer.getTag(R.id.ll_timer);
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            ll_timer.setTag(R.id.ll_timer, null);
        }

        // Only the text color differs for statuses 1 to 9. Any other value keeps the color from
        // the row's previous bind, because no default color is applied.
        switch (storeOrderInfo.getOrder_status()) {
            case 0://待支付
                tv_pay.setVisibility(View.VISIBLE);

                tv_state.setTextColor(Color.parseColor("#FF474F"));
                ll_integral.setVisibility(View.GONE);
                ll_timer.setVisibility(View.VISIBLE);
                tv_integral.setText("后交易关闭");
                // Remaining time is 30 minutes minus the time since add_time, read as epoch
                // seconds. Placed 600 s ago gives 1,800,000 − 600,000 = 1,200,000 ms, ticking once
                // per second. After more than 30 minutes the value is zero or negative, and
                // CountDownTimer calls onFinish as soon as it starts. A non-numeric add_time
                // throws NumberFormatException.
                CountDownTimer timer = new TimeCount(1800 * 1000 - (System.currentTimeMillis() - Long.parseLong(storeOrderInfo.getAdd_time()) * 1000), 1000, ll_timer);
                // The timer is kept on ll_timer so the next bind of this row cancels it. Each timer
                // holds its own TextView, and the constructor removes the previous one from ll_timer.
                timer.start();
                ll_timer.setTag(R.id.ll_timer, timer);
                break;
            case 1:
                tv_state.setTextColor(Color.parseColor("#FF474F"));
                break;
            case 2:
                tv_state.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                tv_state.setTextColor(Color.parseColor("#FF474F"));
                break;
            case 4:
                tv_state.setTextColor(Color.parseColor("#999999"));
                break;
            case 5://交易关闭
                tv_state.setTextColor(Color.parseColor("#999999"));
                break;
            case 6:
                tv_state.setTextColor(Color.parseColor("#FF474F"));
                break;
            case 7://交易完成
                tv_state.setTextColor(Color.parseColor("#D3A443"));
                break;
            case 8://已退款
                tv_state.setTextColor(Color.parseColor("#FF474F"));
                break;
            case 9:
                tv_state.setTextColor(Color.parseColor("#999999"));
                break;

        }

    }


    /**
     * An inner class, so it can use the adapter's mContext to build the TextView it writes to.
     */
    class TimeCount extends CountDownTimer {
        TextView tv_time;

        /**
         * The container is cleared first, so a rebound row shows one countdown text rather than
         * one per bind. With a null container, no TextView is created.
         */
        public TimeCount(long millisInFuture, long countDownInterval, LinearLayout ll_integral) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            if (ll_integral != null) {
                tv_time = new TextView(mContext);
                tv_time.setTextColor(mContext.getResources().getColor(R.color.golden));
                ll_integral.removeAllViews();
                ll_integral.addView(tv_time);
            }
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tv_time.setText("订单超时,请重新下单");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Remaining milliseconds are truncated to whole seconds before TimeUtil formats them,
            // so 1,199,400 ms becomes 1199.
            String time = TimeUtil.secToTime(Integer.parseInt(millisUntilFinished / 1000 + ""));
            if (tv_time != null) {
                tv_time.setText(time + "  后交易结束");
            }
        }
    }
}
