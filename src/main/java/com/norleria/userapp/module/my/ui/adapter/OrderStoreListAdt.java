/*
 * Binds each StoreOrderInfo into a store-order row with logo, store name, status explanation and
 * order time. The order status decides which amount, pay, warning and countdown views are shown.
 * Before that, any countdown tagged on the recycled row's timer container is cancelled. Status 0
 * then starts a new 30-minute payment countdown and tags it there. Statuses 7 and 8 fill in money
 * and points with paid or refund labels, and status 5 shows the timeout warning. Row taps open the
 * detail screen and the pay button opens checkout, both for a result in the hosting activity.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseAdapter;
import com.common.utils.TimeUtil;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.ui.activity.StoreOrderInfoAct;
import com.norleria.userapp.utils.GlideUtil;

import java.util.List;

public class OrderStoreListAdt extends BaseAdapter<StoreOrderInfo> {

    public OrderStoreListAdt(Context ctx, List<StoreOrderInfo> data) {
        super(ctx, R.layout.item_order_manage_store, data);
    }

    /**
     * Store info and status title must be non-null for the getter chains. Views and listeners are
     * set again on every bind because holders are reused.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final StoreOrderInfo storeOrder) {
        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_state = baseViewHolder.getView(R.id.tv_state);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);

        ImageView iv_pic = baseViewHolder.getView(R.id.iv_pic);
        TextView tv_integral = baseViewHolder.getView(R.id.tv_integral);
        TextView tv_integral_text = baseViewHolder.getView(R.id.tv_integral_text);
        TextView tv_pay_money_text = baseViewHolder.getView(R.id.tv_pay_money_text);
        TextView tv_money = baseViewHolder.getView(R.id.tv_money);

        TextView tv_pay = baseViewHolder.getView(R.id.tv_pay);
        TextView tv_timeover_warn = baseViewHolder.getView(R.id.tv_timeover_warn);
        LinearLayout ll_integral = baseViewHolder.getView(R.id.ll_integral);
        LinearLayout ll_timer = baseViewHolder.getView(R.id.ll_timer);

        GlideUtil.loadImage(mContext, storeOrder.getStore_info().getStore_logo(), iv_pic);
        tv_name.setText(storeOrder.getStore_info().getStore_name());
        tv_state.setText(storeOrder.getOrder_status_title().getStatus_explain());
        tv_time.setText(storeOrder.getOrder_time());

        // Each branch sets every view's visibility explicitly because holders are reused. Statuses
        // 1, 2 and 9 hide them all; any unlisted value changes nothing, so it keeps whatever
        // visibility the recycled row last had.
        Object oldTimer = ll_timer.getTag(R.id.ll_timer);
        // Without this cancel, the previous order's timer would keep ticking and writing into the
        // view this row now shares with a different order.
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
            ll_timer.setTag(R.id.ll_timer, null);
        }
        // Status 0 is the only branch that shows the pay button and the timer container;
        // everything that displays amounts is hidden.
        if (storeOrder.getOrder_status() == 0) {//待支付(时间，去付款，有时间限制)
            tv_integral.setVisibility(View.GONE);
            tv_integral_text.setVisibility(View.GONE);
            tv_pay.setVisibility(View.VISIBLE);
            tv_pay_money_text.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            tv_timeover_warn.setVisibility(View.GONE);
            ll_integral.setVisibility(View.GONE);
            ll_timer.setVisibility(View.VISIBLE);
            tv_integral.setText("后交易关闭");
            // Remaining time is 30 minutes minus the time since add_time, read as epoch seconds.
            // Placed 1,500 s ago gives 1,800,000 − 1,500,000 = 300,000 ms, or 300 one-second
            // ticks. Placed 40 minutes ago gives −600,000, so onFinish fires as soon as the timer
            // starts. A non-numeric add_time throws NumberFormatException.
            CountDownTimer timer = new TimeCount(1800 * 1000 - (System.currentTimeMillis() - Long.parseLong(storeOrder.getAdd_time()) * 1000), 1000, ll_timer);
            // The timer is kept on ll_timer so the next bind of this row cancels it. Only the
            // TextView attached last stays in ll_timer.
            timer.start();
            ll_timer.setTag(R.id.ll_timer, timer);
        } else if (1 == storeOrder.getOrder_status()
                || 2 == storeOrder.getOrder_status()) {
            tv_integral.setVisibility(View.GONE);
            tv_integral_text.setVisibility(View.GONE);
            tv_timeover_warn.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);
            tv_pay_money_text.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            ll_timer.setVisibility(View.GONE);
            ll_integral.setVisibility(View.GONE);
        } else if (5 == storeOrder.getOrder_status()) {//交易关闭(超时关闭)
            tv_integral.setVisibility(View.GONE);
            tv_integral_text.setVisibility(View.GONE);
            tv_timeover_warn.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);
            tv_pay_money_text.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            ll_timer.setVisibility(View.GONE);
            ll_integral.setVisibility(View.GONE);
        } else if (7 == storeOrder.getOrder_status()) {//交易完成（积分，金额）
            tv_integral.setVisibility(View.VISIBLE);
            tv_integral_text.setVisibility(View.VISIBLE);
            tv_pay_money_text.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);
            tv_timeover_warn.setVisibility(View.GONE);
            ll_integral.setVisibility(View.VISIBLE);
            ll_timer.setVisibility(View.GONE);
            tv_pay_money_text.setText("实付金额:  ¥");
            tv_money.setText(storeOrder.getOrder_promote());
            tv_integral_text.setText("积分已扣:  ");
            // Concatenating with "" hands setText a String, so a numeric value is shown as text
            // rather than read as a string resource id.
            tv_integral.setText(storeOrder.getPay_integral() + "");
        } else if (8 == storeOrder.getOrder_status()) {//已退款
            tv_integral.setVisibility(View.VISIBLE);
            tv_integral_text.setVisibility(View.VISIBLE);
            tv_money.setVisibility(View.VISIBLE);
            tv_pay_money_text.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);
            tv_timeover_warn.setVisibility(View.GONE);
            ll_timer.setVisibility(View.GONE);
            ll_integral.setVisibility(View.VISIBLE);
            tv_integral_text.setText("退还积分:  ");
            tv_integral.setText(storeOrder.getPay_integral() + "");
            tv_pay_money_text.setText("退款金额:  ¥");
            tv_money.setText(storeOrder.getOrder_promote());
        } else if (9 == storeOrder.getOrder_status()) {
            tv_integral.setVisibility(View.GONE);
            tv_integral_text.setVisibility(View.GONE);
            tv_timeover_warn.setVisibility(View.GONE);
            tv_pay.setVisibility(View.GONE);
            tv_pay_money_text.setVisibility(View.GONE);
            tv_money.setVisibility(View.GONE);
            ll_timer.setVisibility(View.GONE);
            ll_integral.setVisibility(View.GONE);
        }

        // The cast needs the context to be an AppCompatActivity. Detail results return under
        // request code 0 and checkout results under 1, which lets the activity tell the two apart.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreOrderInfoAct.class);
                intent.putExtra("OrderId", storeOrder.getOrder_no());
                ((AppCompatActivity) mContext).startActivityForResult(intent, 0);
            }
        });

        // Set on every row, though the button is visible only for status 0. Checkout receives the
        // order number and pay expiry time as given.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CheckOutActivity.class);
                intent.putExtra("checkoutType", 9);
                intent.putExtra("orderNumber", storeOrder.getOrder_no());
                intent.putExtra("endTime", storeOrder.getPay_exptime());
                ((AppCompatActivity) mContext).startActivityForResult(intent, 1);
            }
        });

    }


    class TimeCount extends CountDownTimer {
        TextView tv_time;

        /**
         * Clearing the container first leaves exactly one countdown TextView per row. A null
         * container skips creating it, and onTick then writes nothing.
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
            // Milliseconds are truncated to whole seconds, so 299,600 ms is passed to TimeUtil as
            // 299.
            String time = TimeUtil.secToTime(Integer.parseInt(millisUntilFinished / 1000 + ""));
            if (tv_time != null) {
                tv_time.setText(time + "  后交易结束");
            }
        }
    }

}
