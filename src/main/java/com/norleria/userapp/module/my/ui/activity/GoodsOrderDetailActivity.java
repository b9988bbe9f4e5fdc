/*
 * Shows one points-mall goods order: buyer address, group-purchase progress, the goods, payment,
 * basic and refund info lists, the courier details, and a row of action buttons. The order id
 * comes from the launching Intent, and the presenter is asked for the detail on every onStart. The
 * result comes back through loadGoodsOrderDetailSuccess, which fills the views, then restarts a
 * one-second Timer whose task updates the countdowns on the UI thread. The action buttons send
 * cancel, delete or confirm requests to the presenter, and the success callbacks post a list
 * refresh event. The cancel and confirm callbacks also reload the detail, so the cycle starts
 * again.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.utils.TimeUtil;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lai.library.ButtonStyle;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.GoodsOrderDetailResponse;
import com.norleria.userapp.bean.my.OrderOperating;
import com.norleria.userapp.event.my.ME_GoodsOrderListRefresh;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.persenter.GoodsOrderDetailPresenter;
import com.norleria.userapp.module.my.view.GoodsOrderDetailView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;
import com.socks.library.KLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * @explain 积分商城订单详情
 */
@ActivityFragmentInject(contentViewId = R.layout.act_goods_order_detail, toolbarTitle = R.string.order_info)
public class GoodsOrderDetailActivity extends BaseActivity<GoodsOrderDetailPresenter> implements GoodsOrderDetailView {


    /**
     * These fields are filled by the matching ViewBinder and cleared on unbind. The ids here and
     * there must stay in step, and each field must stay package-visible.
     */
    @Bind(R.id.tv_order_status)
    TextView tv_order_status;
    @Bind(R.id.tv_timer)
    TextView tv_timer;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_address_desc)
    TextView tv_address_desc;
    @Bind(R.id.tv_require)
    TextView tv_require;
    @Bind(R.id.tv_sold_count)
    TextView tv_sold_count;
    @Bind(R.id.rvpb_bar)
    RoundCornerProgressBar rvpb_bar;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.icon_status_tips)
    ImageView icon_status_tips;
    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.tv_order_title)
    TextView tv_order_title;
    @Bind(R.id.tv_subtitle)
    TextView tv_subtitle;
    @Bind(R.id.tv_pay_count)
    TextView tv_pay_count;
    @Bind(R.id.ll_oeder_inside_list_1)
    LinearLayout ll_oeder_inside_list_1;
    @Bind(R.id.ll_oeder_inside_list_2)
    LinearLayout ll_oeder_inside_list_2;
    @Bind(R.id.ll_express_info)
    LinearLayout ll_express_info;
    @Bind(R.id.tv_express)
    TextView tv_express;
    @Bind(R.id.tv_express_number)
    TextView tv_express_number;
    @Bind(R.id.bts_copy_number)
    ButtonStyle bts_copy_number;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_order_desc)
    TextView tv_order_desc;
    @Bind(R.id.ll_chargeback)
    LinearLayout ll_chargeback;
    @Bind(R.id.ll_oeder_inside_list_3)
    LinearLayout ll_oeder_inside_list_3;
    @Bind(R.id.ll_buttons)
    LinearLayout ll_buttons;

    /***************************************成员变量**************************************/
    private String order_id;
    /**
     * The latest detail from the presenter. The timer task reads it on the timer thread and
     * changes its status on the UI thread.
     */
    private GoodsOrderDetailResponse mData;
    /**
     * Holds the order creation time in seconds, because the timer code multiplies it by 1000
     * before comparing it with the current time in milliseconds.
     */
    long add_time;
    long auto_delivery_end_time;
    /**
     * Holds the group-purchase end time in seconds. It stays 0 when the detail has no
     * group-purchase info.
     */
    long group_buying_edn_time;



    /**
     * Reads the order id and creates the presenter. No request is sent here, because onStart makes
     * the first detail request.
     */
    @Override
    protected void initView() {
        order_id = getIntent().getStringExtra("order_id");
        mPresenter = new GoodsOrderDetailPresenter(this);
        // The activity is the click listener here, so taps on the copy button reach onClick below.
        bts_copy_number.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Runs on every start, including a return from CheckOutActivity, so the detail reloads after
     * paying. The presenter is created again if it is still missing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter == null) {
            mPresenter = new GoodsOrderDetailPresenter(this);
        }
        // A missing or empty order id means no request is sent, and the screen keeps its layout
        // defaults.
        if (!TextUtils.isEmpty(order_id)) {
            mPresenter.goodsOrderDetail(order_id);
        }
    }

    @Override
    protected void onClickBackFinishBefore() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bts_copy_number://复制快递单号
                // The copy button only works once a detail with a non-empty order number has
                // loaded and the courier number view shows text. Otherwise it only shows a hint
                // toast.
                if (mData != null && !TextUtils.isEmpty(mData.getOrder_no()) && !TextUtils.isEmpty(tv_express_number.getText())) {
                    ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // The number is copied from the view text, not from mData, so it is whatever
                    // loadGoodsOrderDetailSuccess last set there.
                    ClipData mClipData = ClipData.newPlainText("Label", tv_express_number.getText());
                    mClipboardManager.setPrimaryClip(mClipData);
                    showShortToast("复制成功");
                } else {
                    showShortToast("暂无快递信息可以复制哦");
                }
                break;
        }
    }

    /**
     * Fills the whole screen from one detail response. A null response only cancels the running
     * timer and leaves the views as they were. Each optional block (address, group purchase,
     * goods, lists) is skipped when its part is null, and the previous values stay in its views.
     */
    @Override
    public void loadGoodsOrderDetailSuccess(GoodsOrderDetailResponse data) {

        // The old task must be stopped before a new Timer is made. Otherwise a reload from a
        // dialog callback would leave two tasks ticking and writing the same views.
        cancelTimer();//先取消定时器
        mData = data;
        if (mData != null) {

            //购物人信息
            if (mData.getAddress_info() != null) {
                tv_nickname.setText(data.getAddress_info().getNickname());
                tv_address.setText(data.getAddress_info().getAddress());
                tv_address_desc.setText(data.getAddress_info().getRemark());
                tv_phone.setText(data.getAddress_info().getMobile());
            }

            //拼团信息
            if (mData.getGroup_purchase_info() != null) {

                tv_require.setText(data.getGroup_purchase_info().getRequire());
                tv_sold_count.setText(data.getGroup_purchase_info().getSales_volumes() + "件");
                // getPercent is a fraction, scaled to 0–100 for the bar.
                float percent = (data.getGroup_purchase_info().getPercent() * 100);
                // The value is clamped to 2..100. For example, 0.455 gives 45.5, 1.2 gives 120 and
                // the bar shows 100, and 0.01 gives 1 and the bar shows 2, so a sliver of progress
                // always shows.
                if (percent > 100) {
                    rvpb_bar.setProgress(100);
                } else if (percent <= 2) {
                    rvpb_bar.setProgress(2);
                } else {
                    rvpb_bar.setProgress(percent);
                }
                // Kept in a field because the timer task reads it each second to show the
                // group-purchase countdown.
                group_buying_edn_time = mData.getGroup_purchase_info().getEnd_time();
            }


            //商品显示
            if (mData.getGoods_info() != null) {
                tv_order_title.setText(data.getGoods_info().getGoods_name());
                tv_subtitle.setText(data.getGoods_info().getGoods_briefs());
                GlideUtil.loadImage(baseActivity, data.getGoods_info().getGoods_image(), iv_img); //商品缩略图

            }

            // Picks the status icon. Status 1 shares the icon of status 3, and every code not
            // listed, including 7, gets the success icon.
            switch (data.getOrder_status()) {
                case 3://待收货
                case 1:
                    icon_status_tips.setImageResource(R.mipmap.fahuo);

                    break;
                case 0://待付款
                    icon_status_tips.setImageResource(R.mipmap.ddfk);
                    break;
                case 5://交易取消
                case 9://失败
                    icon_status_tips.setImageResource(R.mipmap.guanbi);
                    break;
                case 7:
                default:
                    icon_status_tips.setImageResource(R.mipmap.cehnggong);
                    break;
            }

            // The countdown text is only visible for statuses 3 and 0, the two states the timer
            // task counts down.
            if (data.getOrder_status() == 3 || data.getOrder_status() == 0) {
                tv_timer.setVisibility(View.VISIBLE);
            } else {
                tv_timer.setVisibility(View.GONE);
            }

            tv_pay_count.setText(mData.getPay_integral() + "");

            tv_order_status.setText(mData.getOrder_status_title());

            // Courier details are shown only for statuses 3 and 7, but the courier name, number
            // and remarks are set whatever the status.
            ll_express_info.setVisibility(mData.getOrder_status() == 3 || mData.getOrder_status() == 7 ? View.VISIBLE : View.GONE);
            tv_express.setText(mData.getPackage_name());
            tv_express_number.setText(mData.getPackage_no());
            tv_remark.setText(mData.getRemark());
            tv_order_desc.setText(mData.getBottom_remark());


            //支付信息
            ll_oeder_inside_list_1.setVisibility(View.GONE);
            // Lists 1 and 2 are cleared and hidden before refilling, so a reload never stacks rows
            // twice. They are shown again only when the new list is non-empty.
            ll_oeder_inside_list_1.removeAllViews();
            if (data.getPay_info() != null && data.getPay_info().size() > 0) {
                UIHelper.showItemDefaultInfolist(baseActivity, ll_oeder_inside_list_1, mData.getPay_info());
                ll_oeder_inside_list_1.setVisibility(View.VISIBLE);
            }

            //基本信息
            ll_oeder_inside_list_2.setVisibility(View.GONE);
            ll_oeder_inside_list_2.removeAllViews();
            if (data.getBasic_info() != null && data.getBasic_info().size() > 0) {
                UIHelper.showItemDefaultInfolist(baseActivity, ll_oeder_inside_list_2, mData.getBasic_info());
                ll_oeder_inside_list_2.setVisibility(View.VISIBLE);
            }

            //退款信息
            ll_oeder_inside_list_3.removeAllViews();
            // Unlike the other lists, the refund rows are shown or hidden through the outer
            // ll_chargeback container, not through the list layout itself.
            if (data.getRefund_info() != null && data.getRefund_info().size() > 0) {
                UIHelper.showItemDefaultInfolist(baseActivity, ll_oeder_inside_list_3, mData.getRefund_info());
                ll_chargeback.setVisibility(View.VISIBLE);
            } else {
                ll_chargeback.setVisibility(View.GONE);
            }


            add_time = mData.getAdd_time();

            auto_delivery_end_time = mData.getAuto_delivery_end_time();


            // Times are copied from mData first, because the new task reads them as soon as it
            // runs.
            timer = new Timer();
            mTimer = new MyTimer();
            // No delay before the first run and then one run per 1000 ms, so the countdowns appear
            // at once and change every second.
            timer.schedule(mTimer, 0, 1000);


            //底部按钮
            showPayButton(ll_buttons, mData.getOrder_operating());
        }
    }

    /**
     * Posts the list refresh event before closing, so the order list screen drops the deleted
     * order.
     */
    @Override
    public void deleteOrderSuccess() {
        showShortToast("删除成功");
        EventBus.getDefault().post(new ME_GoodsOrderListRefresh(1));
        finish();
    }

    /**
     * The tips dialog cannot be cancelled, so the detail reloads only when its button is pressed.
     * The list refresh event is posted at once.
     */
    @Override
    public void cancelOrderSuccess() {
        showShortToast("取消成功");
        DialogHelper.showTipsDialog(baseActivity, "取消订单成功！", "好的", new DialogHelper.DialogOnclickCallback() {

            @Override
            public void onButtonClick(Dialog dialog) {
                // The reload goes back through loadGoodsOrderDetailSuccess, which cancels the
                // running timer before the new state is drawn.
                mPresenter.goodsOrderDetail(order_id);
            }
        }).setCancelable(false);

        EventBus.getDefault().post(new ME_GoodsOrderListRefresh(1));

    }

    /**
     * Same flow as cancelOrderSuccess, with no toast: a non-cancellable tip whose button reloads
     * the detail, plus a list refresh event.
     */
    @Override
    public void confirmReceiptSuccess() {
        DialogHelper.showTipsDialog(baseActivity, "确认收货成功！", "好的", new DialogHelper.DialogOnclickCallback() {

            @Override
            public void onButtonClick(Dialog dialog) {
                mPresenter.goodsOrderDetail(order_id);

            }
        }).setCancelable(false);
        EventBus.getDefault().post(new ME_GoodsOrderListRefresh(1));
    }

    /**
     * Rebuilds the bottom action row, with one inflated button per OrderOperating and each
     * operation kept as the button's tag. A null or empty list leaves the row empty. Ids other
     * than the ones handled below give a button that does nothing.
     */
    private void showPayButton(LinearLayout rootView, List<OrderOperating> list) {
        rootView.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View viewItem = LayoutInflater.from(baseActivity).inflate(R.layout.item_pay_button, null);
                ButtonStyle bts_order_button = (ButtonStyle) viewItem.findViewById(R.id.bts_order_button);
                bts_order_button.setText(list.get(i).getTitle());
                bts_order_button.setTag(list.get(i));
                // The delete action gets grey stroke and text on a white background, so it looks
                // different from the other actions.
                if ("delete_order".equals(list.get(i).getId())) {
                    bts_order_button.setStrokeColor(R.color.text_grey_light);
                    bts_order_button.setNormalColor(R.color.white);
                    bts_order_button.setTextColor(getResources().getColor(R.color.text_grey_light));
                }
                bts_order_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The operation is read back from the tag on each click, not captured from
                        // the loop index.
                        final OrderOperating orderOperating = (OrderOperating) v.getTag();

                        if ("kefu".equals(orderOperating.getId()) || "act_phone".equals(orderOperating.getId())) {//客服电话
                            if (orderOperating.getData() != null && orderOperating.getData().getPhone() != null && orderOperating.getData().getPhone().size() > 0) {
                                // The phone list is copied into an array because ActionSheetDialog
                                // takes the choices as a String array. With no numbers no sheet is
                                // shown.
                                final String[] numbers = orderOperating.getData().getPhone().toArray(new String[orderOperating.getData().getPhone().size()]);
                                final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, numbers, null).title("客服电话").layoutAnimation(null);
                                dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                                    @Override
                                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Hyphens are removed before the number goes into the tel:
                                        // URI. For example, "400-123-4567" becomes tel:4001234567.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderOperating.getData().getPhone().get(position).replace("-", "")));
                                        // The call starts only when CALL_PHONE is already granted.
                                        // Without it the tap does nothing, and the sheet stays
                                        // open.
                                        if (ActivityCompat.checkSelfPermission(baseActivity, permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                            baseActivity.startActivity(intent);
                                            dialogCallNumber.dismiss();
                                        }
                                    }
                                });
                                dialogCallNumber.show();

                            }


                        } else if ("pay_order".equals(orderOperating.getId())) {
                            // getEnd_event_time is in seconds, so it is scaled to milliseconds
                            // before the comparison. Once that moment has passed, paying is
                            // refused with a tip.
                            if (System.currentTimeMillis() > mData.getEnd_event_time() * 1000L) {
                                DialogHelper.showTipsDialog(baseActivity, "活动已结束", "好的", null);
                            } else {
                                Intent intent = new Intent(baseActivity, CheckOutActivity.class);
                                // Opens checkout with type 9, the order number and the payment
                                // expiry, using request code 1. onStart reloads the detail when
                                // the user comes back.
                                intent.putExtra("checkoutType", 9);
                                intent.putExtra("orderNumber", mData.getOrder_no());
                                intent.putExtra("endTime", mData.getPay_exptime());
                                baseActivity.startActivityForResult(intent, 1);
                            }
                        } else if ("cancel_order".equals(orderOperating.getId())) {
                            // The presenter is called only from the dialog's confirm button. The
                            // cancel and delete results come back through cancelOrderSuccess and
                            // deleteOrderSuccess.
                            DialogHelper.show2btnDialog(baseActivity, "您确定要取消订单吗？", "取消", "取消订单", false, null, new DialogHelper.DialogOnclickCallback() {
                                @Override
                                public void onButtonClick(Dialog dialog) {
                                    ((GoodsOrderDetailPresenter)mPresenter).cancelOrder(mData.getOrder_no());
                                }
                            });
                        } else if ("delete_order".equals(orderOperating.getId())) {
                            DialogHelper.show2btnDialog(baseActivity, "您确定要删除订单吗？", "取消", "删除订单", false, null, new DialogHelper.DialogOnclickCallback() {
                                @Override
                                public void onButtonClick(Dialog dialog) {
                                    ((GoodsOrderDetailPresenter)mPresenter).delectOrder(mData.getOrder_no());
                                }
                            });
                        } else if ("confirm_receipt".equals(orderOperating.getId())) {
                            // Confirming receipt needs the pay password typed into the dialog,
                            // which is passed unchanged to the presenter with the order number.
                            DialogHelper.showPayPasswordDialog(baseActivity, "输入支付密码确认收货", null, new DialogHelper.DialogOnclickTextCallback() {
                                @Override
                                public void onButtonClick(Dialog dialog, String pasword) {
                                    ((GoodsOrderDetailPresenter)mPresenter).confirmReceipt(mData.getOrder_no(), pasword);
                                }
                            });
                        }
                    }
                });
                rootView.addView(viewItem);
            }
        }
    }


    /**
     * Both fields are replaced on each load and cleared by cancelTimer. MyTimer.cancel reads the
     * timer field, so timer must still be set when the task is cancelled.
     */
    MyTimer mTimer = null;
    Timer timer = null;

    /**
     * Stops the task and its Timer through MyTimer.cancel, then drops both references. If no task
     * is running it only nulls the fields, so it can be called again or before any load.
     */
    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            KLog.e("加载数据先取消");
        }
        timer = null;
        mTimer = null;
    }

    /**
     * Runs on the Timer's background thread. Each tick works out the remaining times there and
     * posts every view change through runOnUiThread.
     */
    class MyTimer extends TimerTask {
        @Override
        public void run() {
            // One timestamp is used for all three countdowns in a tick, so they stay consistent
            // with each other.
            final long nowTime = System.currentTimeMillis();
            //待付款-自动取消
            if (mData.getOrder_status() == 0 && add_time > 0) {
                // Payment window of 30 minutes counted from add_time. For example, an order
                // created 1000 seconds ago gives 1800000 − 1000000 = 800000 ms, and the view shows
                // secToTime(800).
                final long millisInFuture = 1800000L - (nowTime - (add_time * 1000L));
                runOnUiThread(new Runnable() {
                    public void run() {
                        // On expiry the local status becomes 5, so later ticks skip this branch.
                        // The action buttons are removed, but nothing is sent to the server.
                        if (millisInFuture <= 0) {
                            //下单 30 分钟未支付，订单转为取消
                            mData.setOrder_status(5);
                            tv_order_status.setText("订单超时未支付");
                            tv_timer.setVisibility(View.GONE);
                            ll_buttons.removeAllViews();
                        } else {
                            // The cast to int truncates toward zero, so 800999 ms shows as 800
                            // seconds.
                            tv_timer.setText(TimeUtil.secToTime((int) (millisInFuture / 1000L)) + "后交易关闭");
                            tv_timer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            //待收货 - 自动确认收货
            if (mData.getOrder_status() == 3 && auto_delivery_end_time > 0) {
                // Time left until auto_delivery_end_time, which is in seconds. When it reaches
                // zero the status becomes 7, which stops this branch on later ticks.
                final long millisInFuture = (auto_delivery_end_time * 1000L) - nowTime;

                runOnUiThread(new Runnable() {
                    public void run() {
                        if (millisInFuture <= 0) {
                            mData.setOrder_status(7);//状态修改为交易成功
                            tv_order_status.setText("交易完成");
                            tv_timer.setVisibility(View.GONE);
                            ll_buttons.removeAllViews();
                        } else {
                            // Subtracts 86400000 + 28800000 ms (one day plus eight hours) from the
                            // remaining time before it is formatted.
                            String dTime = TimeUtil.fomatToDDHHMMSS(millisInFuture - (86400000L * 1L + 28800000L));
                            tv_timer.setText(dTime + "自动确认收货");
                        }
                    }
                });
            }
            //拼团倒计时
            final long millisInFutureTime = (group_buying_edn_time * 1000L) - nowTime;

            // The group-purchase countdown runs on every tick, whatever the status. When
            // group_buying_edn_time is 0 the result is negative and the view shows the ended text.
            runOnUiThread(new Runnable() {
                public void run() {
                    // Zero or less means the end time has passed, so no countdown is formatted.
                    if (millisInFutureTime <= 0) {
                        tv_end_time.setText("已结束");
                    } else {
                        String dTime = TimeUtil.fomatToDDHHMMSS(millisInFutureTime - (86400000L * 1L + 28800000L));
                        tv_end_time.setText(dTime);
                    }
                }
            });
        }

        /**
         * Cancels the whole Timer as well, which ends its thread, and always returns true. Without
         * this a fresh Timer would be created on each reload while the old threads kept running.
         */
        @Override
        public boolean cancel() {
            KLog.e("取消定时器");
            timer.cancel();
            return true;
        }
    }

    /**
     * Stops the countdown before the activity is torn down, so no task keeps posting updates to
     * its views.
     */
    @Override
    protected void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }


}
