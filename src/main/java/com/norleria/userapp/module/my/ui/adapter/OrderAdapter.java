/*
 * Renders a mixed list of store, goods and activity orders, opens a detail screen by order type on
 * a row tap, and inflates one button per OrderOperating. Rows with status 0 register a countdown
 * with one shared MyTimer, which a java.util.Timer runs every second off the UI thread. The task
 * posts text updates to the UI thread, and once 1800 seconds have passed since the add time it
 * sets goods orders to status 9 and redraws them. setData cancels the timer before replacing data,
 * because timer entries are keyed by list positions.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseAdapter;
import com.common.utils.TimeUtil;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lai.library.ButtonStyle;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.GoodsOrder;
import com.norleria.userapp.bean.my.OrderOperating;
import com.norleria.userapp.bean.my.StoreOrder;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.ui.activity.ActivitysOrderDetailActivity;
import com.norleria.userapp.module.my.ui.activity.GoodsOrderDetailActivity;
import com.norleria.userapp.module.my.ui.activity.OrderCommentActivity;
import com.norleria.userapp.module.my.ui.activity.ShowOrderCommentActivity;
import com.norleria.userapp.module.my.ui.activity.StoreOrderDetailActivity;
import com.norleria.userapp.module.my.ui.adapter.randerable.OrderItemRender;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.GlideUtil;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的订单列表适配器
 **/

public class OrderAdapter<T extends OrderItemRender> extends BaseAdapter<T> {


    /**
     * 订单操作按钮点击回调
     */
    OrderButtonClickCallBack clickCallBack;

    /**
     * callBack may be null; showPayButton then ignores every button id it does not handle itself.
     */
    public OrderAdapter(Context ctx, List<T> data, OrderButtonClickCallBack callBack) {
        super(ctx, R.layout.item_order_default_rander, data);
        this.clickCallBack = callBack;
    }

    /**
     * Both fields stay null until the first status-0 row is bound and are reset to null by
     * cancelTimer. Their null state decides whether convert creates a new timer.
     */
    MyTimer mTimer = null;
    //倒计时器
    Timer timer = null;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final OrderItemRender orderItemRender) {

        // Status 0 swaps the status text for the countdown container. Every other status shows
        // getOderStatusTitle and hides the container a recycled row may still show.
        if (orderItemRender.getOrder_status() == 0) {
            baseViewHolder.setVisible(R.id.tv_status, false);
            baseViewHolder.setVisible(R.id.ll_timer, true);
            // The Timer runs mTimer with no delay and a 1000 ms period, so the first tick happens
            // right after scheduling and later ticks come once per second.
            if (mTimer == null) {
                //开启倒计时
                mTimer = new MyTimer();
                timer = new Timer();
                timer.schedule(mTimer, 0, 1000);
            }
            // The registered position is the data-list index from getFinalPositionOnList. MyTimer
            // uses it to index getData() and converts it back with getFinalPositionOnAdapter
            // before notifyItemChanged.
            mTimer.addTaget(orderItemRender.getAddTime(), getFinalPositionOnList(baseViewHolder), (LinearLayout) baseViewHolder.getView(R.id.ll_timer));
        } else {
            baseViewHolder.setVisible(R.id.ll_timer, false);
            baseViewHolder.setVisible(R.id.tv_status, true);
            baseViewHolder.setText(R.id.tv_status, orderItemRender.getOderStatusTitle());
        }
        final LinearLayout ll_buttons = baseViewHolder.getView(R.id.ll_buttons);
        baseViewHolder.setText(R.id.tv_title, orderItemRender.getTitle());
        baseViewHolder.setText(R.id.tv_subtitle, orderItemRender.getSubtitle());
        baseViewHolder.setText(R.id.tv_subtitle_2, orderItemRender.getSubtile_2());
        baseViewHolder.setText(R.id.tv_pay_tips, orderItemRender.getPayTips());
        baseViewHolder.setText(R.id.tv_pay_count, orderItemRender.getPayCount());
        ImageView iv_img = baseViewHolder.getView(R.id.iv_img);
        GlideUtil.loadImage((BaseActivity) mContext, orderItemRender.getImgUrl(), iv_img);

        // Only status 0 prints the pay count in text_depth_black; any other status uses golden.
        baseViewHolder.setTextColor(R.id.tv_pay_count, orderItemRender.getOrder_status() == 0 ? mContext.getResources().getColor(R.color.text_depth_black) : mContext.getResources().getColor(R.color.golden));

        // Status 9 rows keep no buttons, which also clears buttons left from an earlier binding of
        // this recycled row. Status 9 is the status MyTimer gives goods orders that expire.
        if (orderItemRender.getOrder_status() == 9) {
            ll_buttons.removeAllViews();
        } else {
            showPayButton(ll_buttons, orderItemRender.getPayButtonShow(), getFinalPositionOnList(baseViewHolder));
        }
        baseViewHolder.setVisible(R.id.tv_subtitle, orderItemRender.getOrderType() == 0 ? false : true);
        // Types 1, 2 and 0 open the goods, activity and store detail screens with order_id as the
        // extra. Any other type makes the tap do nothing.
        baseViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (orderItemRender.getOrderType() == 1) {
                    intent.setClass(mContext, GoodsOrderDetailActivity.class);
                    intent.putExtra("order_id", orderItemRender.getOrderId());
                    mContext.startActivity(intent);
                } else if (orderItemRender.getOrderType() == 2) {
                    intent.setClass(mContext, ActivitysOrderDetailActivity.class);
                    intent.putExtra("order_id", orderItemRender.getOrderId());
                    mContext.startActivity(intent);
                } else if (orderItemRender.getOrderType() == 0) {
                    intent.setClass(mContext, StoreOrderDetailActivity.class);
                    intent.putExtra("order_id", orderItemRender.getOrderId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Rebuilds the button row and keeps the bind-time list position for the click handlers. A null
     * or empty list leaves the row empty, because removeAllViews runs first.
     */
    private void showPayButton(LinearLayout rootView, List<OrderOperating> list, final int position) {
        rootView.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_pay_button, null);
                final ButtonStyle bts_order_button = (ButtonStyle) viewItem.findViewById(R.id.bts_order_button);
                bts_order_button.setText(list.get(i).getTitle());
                bts_order_button.setTag(list.get(i));
                bts_order_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final OrderOperating orderOperating = (OrderOperating) v.getTag();
                        // kefu shows the phone sheet only when data and a non-empty phone list
                        // exist. Otherwise it fails the remaining id checks and reaches the
                        // callback branch.
                        if ("kefu".equals(orderOperating.getId()) && orderOperating.getData() != null && orderOperating.getData().getPhone() != null && orderOperating.getData().getPhone().size() > 0) {
                            String[] numbers = orderOperating.getData().getPhone().toArray(new String[orderOperating.getData().getPhone().size()]);
                            final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(mContext, numbers, null).title("客服电话").layoutAnimation(null);
                            dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                                @Override
                                public void onOperItemClick(AdapterView<?> parent, View view, int index, long id) {
                                    // Hyphens are stripped before building the tel: URI, e.g.
                                    // 400-123-4567 becomes tel:4001234567.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderOperating.getData().getPhone().get(index).replace("-", "")));
                                    // ACTION_CALL starts only when CALL_PHONE is already granted.
                                    // Without the permission the tap does nothing and the sheet
                                    // stays open.
                                    if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        mContext.startActivity(intent);
                                        dialogCallNumber.dismiss();
                                    }
                                }
                            });
                            dialogCallNumber.show();
                        } else if ("pay_order".equals(orderOperating.getId())) {
                            // Only order types 1 and 2 can time out here. getEndEventTime is in
                            // seconds, so it is scaled by 1000L to compare with currentTimeMillis;
                            // type 0 goes straight to checkout.
                            boolean isTimeout = false;
                            if (mData.get(position).getOrderType() == 1 || mData.get(position).getOrderType() == 2) {
                                isTimeout = System.currentTimeMillis() > mData.get(position).getEndEventTime() * 1000L;
                            }

                            if (isTimeout) {
                                DialogHelper.showTipsDialog((BaseActivity) mContext, "活动已结束", "好的", null);
                            } else {
                                //支付订单
                                Intent intent = new Intent(mContext, CheckOutActivity.class);
                                // The extras describe the order at the captured position. The
                                // following startActivityForResult uses request code 1, so the
                                // result reaches the hosting activity, which must be an
                                // AppCompatActivity.
                                intent.putExtra("checkoutType", 9);
                                intent.putExtra("orderPayType", mData.get(position).getOrderType());
                                intent.putExtra("orderNumber", getData().get(position).getOrderNO());
                                intent.putExtra("endTime", getData().get(position).getEndTime());
                                ((AppCompatActivity) mContext).startActivityForResult(intent, 1);
                            }
                        } else if ("eval_can".equals(orderOperating.getId())) {
                            //评价
                            if (mData.get(position).getOrderType() == 0) {
                                // Only type 0 orders open the comment screen, and the cast relies
                                // on type 0 items being StoreOrder. Other types ignore eval_can.
                                StoreOrder order = (StoreOrder) mData.get(position);
                                Intent commentIntent = new Intent(mContext, OrderCommentActivity.class);
                                commentIntent.putExtra("storeId", order.getStore_info().getStore_id());
                                commentIntent.putExtra("storeHeader", mData.get(position).getImgUrl());
                                commentIntent.putExtra("order_no", mData.get(position).getOrderNO());
                                mContext.startActivity(commentIntent);
                            }
                        } else if ("eval_complete".equals(orderOperating.getId())) {
                            //评价已完成，查看评价
                            Intent commentIntent = new Intent(mContext, ShowOrderCommentActivity.class);
                            commentIntent.putExtra("order_no", mData.get(position).getOrderNO());
                            mContext.startActivity(commentIntent);
                        } else {
                            // Ids not handled above are delegated with the position captured when
                            // the row was bound. A null callback drops them.
                            if (clickCallBack != null) {
                                clickCallBack.orderOperatingCallBack(orderOperating.getId(), position);
                            }
                        }
                    }
                });
                rootView.addView(viewItem);
            }
        }
    }

    /**
     * Stops the shared Timer and clears all countdown entries, so the next status-0 bind in
     * convert creates a fresh timer.
     */
    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            KLog.e("加载数据先取消");
        }
        // timer is nulled only after mTimer.cancel(), because MyTimer.cancel calls cancel on this
        // field.
        timer = null;
        mTimer = null;
    }

    /**
     * Unlike setData, appending delegates without cancelling the timer, so existing countdown
     * entries and their positions are kept.
     */
    @Override
    public void addNewData(List<T> data) {
        super.addNewData(data);
    }

    @Override
    public void setData(List<T> data) {
        // The timer is cancelled before the data is replaced, because its entries hold list
        // positions and TextViews from the old rows.
        cancelTimer();
        super.setData(data);
    }

    /**
     * 计时器数据
     */
    class TimerData {
        /**
         * Created by addTaget and moved between row containers as rows are rebound.
         */
        public TextView tv_time;
        /**
         * Order add time in seconds, the base of the 1800-second countdown.
         */
        public long addTime;
        /**
         * Data-list index of the order; it is -1 only until addTaget assigns it.
         */
        public int position = -1;
    }

    /**
     * One task per adapter holds every active countdown. run executes on the Timer thread while
     * addTaget runs from convert, so both lock list while iterating it.
     */
    class MyTimer extends TimerTask {
        List<TimerData> list;
        /**
         * Captured when the task is constructed, so mContext must be an Activity. It is used to
         * post view updates to the UI thread.
         */
        Activity activity = (Activity) mContext;

        public MyTimer() {
            list = Collections.synchronizedList(new ArrayList<TimerData>());
        }

        @Override
        public void run() {
            synchronized (list) {
            if (list != null && list.size() > 0) {
                Iterator<TimerData> it = list.iterator();
                while (it.hasNext()) {
                    final TimerData data = it.next();
                    final long nowTime = System.currentTimeMillis();
                    // Remaining time is 1800000 ms minus elapsed time. For example, an addTime 600
                    // seconds before now gives 1800000 - 600000 = 1200000 ms, shown as
                    // secToTime(1200).
                    final long millisInFuture = 1800 * 1000 - (nowTime - data.addTime * 1000);
                    // On expiry, only GoodsOrder items are set to status 9 with zero pay_integral
                    // and redrawn. Every expired entry is removed whatever its type, so its
                    // TextView stops updating.
                    if (millisInFuture <= 0) {
                        OrderItemRender order = getData().get(data.position);
                        if (order instanceof GoodsOrder) {
                            GoodsOrder goodsOrder = (GoodsOrder) order;
                            goodsOrder.setOrder_status(9);
                            goodsOrder.setOrder_status_title("订单超时未支付");
                            goodsOrder.setPay_integral(0);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyItemChanged(getFinalPositionOnAdapter(data.position));
                                }
                            });
                        }
                        // Removal must go through the iterator while iterating; list.remove here
                        // would make the next it.next() throw ConcurrentModificationException.
                        it.remove();
                        KLog.e("倒计时完毕移除数据");
                    } else {
                        // Views may only be touched on the UI thread, so the text update is
                        // posted; data and millisInFuture are final so the Runnable can capture
                        // them.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                data.tv_time.setText(TimeUtil.secToTime((int) (millisInFuture / 1000)) + "后交易关闭");
                            }
                        });
                    }
                }
            }
            }
        }

        /**
         * Called from convert on every status-0 bind. It registers a position once, and on later
         * binds it moves that position's existing TextView into the new container; an already
         * expired order is handled at once.
         */
        public void addTaget(long addTime, final int position, LinearLayout rootView) {

            boolean isHas = false;
            TimerData found = null;
            if (list != null && list.size() > 0) {
                synchronized (list) {
                    Iterator<TimerData> it = list.iterator();
                    while (it.hasNext()) {
                        TimerData t = it.next();
                        if (t.position == position) {
                            isHas = true;
                            found = t;
                        }
                    }
                }
            } else {
                Collections.synchronizedList(new ArrayList<TimerData>());
            }

            boolean isTimeout = false;
            final long nowTime = System.currentTimeMillis();
            final long millisInFuture = 1800 * 1000 - (nowTime - (addTime * 1000));
            // Integer division makes anything under one second count as expired, e.g. 999 ms /
            // 1000 = 0, whereas run only expires at zero or below.
            if (millisInFuture / 1000 <= 0) {
                isTimeout = true;

                OrderItemRender order = getData().get(position);
                // As in run, only goods orders are marked status 9 and redrawn; other types just
                // end up with an empty container and no entry.
                if (order instanceof GoodsOrder) {
                    GoodsOrder goodsOrder = (GoodsOrder) order;
                    goodsOrder.setOrder_status(9);
                    goodsOrder.setOrder_status_title("订单超时未支付");
                    goodsOrder.setPay_integral(0);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(getFinalPositionOnAdapter(position));
                        }
                    });
                }

            }
            // An expired order gets an empty container. A known position whose TextView sits in
            // another container has it detached and re-added here, since a View that has a parent
            // cannot be added to another one.
            if (isTimeout) {
                rootView.removeAllViews();
            } else if (isHas && found.tv_time.getParent() != rootView) {
                ViewGroup parent = (ViewGroup) found.tv_time.getParent();
                if (parent != null) {
                    parent.removeView(found.tv_time);
                }
                rootView.removeAllViews();
                rootView.addView(found.tv_time);
            }
            // A new entry is added only for an unknown, unexpired position. Its text is set at
            // once so the row does not stay blank until the next tick.
            if (!isHas && !isTimeout) {
                final TimerData timerData = new TimerData();
                timerData.position = position;
                TextView tv_time = new TextView(mContext);
                tv_time.setTextColor(mContext.getResources().getColor(R.color.red));
                tv_time.setTextSize(14);
                tv_time.setText(TimeUtil.secToTime((int) (millisInFuture / 1000)) + "后交易关闭");
                rootView.removeAllViews();
                rootView.addView(tv_time);
                timerData.tv_time = tv_time;
                timerData.addTime = addTime;
                // add is synchronized on the list itself, so it waits while run is iterating.
                list.add(timerData);
            }
        }

        /**
         * Cancels the owning Timer, which ends its thread and discards its scheduled tasks, then
         * clears every entry; it always returns true.
         */
        @Override
        public boolean cancel() {
            KLog.e("取消定时器");
            timer.cancel();
            list.clear();
            return true;
        }
    }


    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        TextView tv_time;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive {@link #onTick(long)} callbacks.
         * @param ll_integral       The container that shows the countdown text.
         */
        public TimeCount(long millisInFuture, long countDownInterval, LinearLayout ll_integral) {
            super(millisInFuture, countDownInterval);
            if (ll_integral != null) {

                tv_time = new TextView(mContext);
                tv_time.setTextColor(mContext.getResources().getColor(R.color.red));
                ll_integral.removeAllViews();
                ll_integral.addView(tv_time);
            }
        }

        @Override
        public void onFinish() {
            tv_time.setText("订单超时,请重新下单");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished / 1000 truncates to whole seconds and is turned into an int
            // through string parsing, e.g. 65400 ms gives 65 seconds for secToTime.
            String time = TimeUtil.secToTime(Integer.parseInt("" + millisUntilFinished / 1000));
            if (tv_time != null) {
                tv_time.setText(time + "  后交易结束");
            }

        }
    }

    /**
     * 点击我状态按钮之后的回调
     */
    public interface OrderButtonClickCallBack {
        /**
         * Receives the OrderOperating id and the bind-time list position for ids that
         * showPayButton does not handle itself.
         */
        void orderOperatingCallBack(String id, int position);
    }
}
