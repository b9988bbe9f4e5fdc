/*
 * Shows the details of one activity order loaded by the presenter: a status icon, up to three info
 * lists, action buttons, contact and venue text, and a QR code when one is supplied. initView
 * reads order_id from the intent and creates the presenter, initData asks it to load, and the
 * presenter answers through loadActivitysOrderDetailSuccess, cancelOrderSuccess and
 * deleteOrderSuccess. Each successful load stops the previous one-second Timer before starting a
 * new one. That timer counts down a 30-minute payment window from add_time while the status is 0.
 * The buttons are built from the order's operation list, and each one dispatches on its id to a
 * phone call, checkout, cancel or delete.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.utils.QRCodeUtils;
import com.common.utils.TimeUtil;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lai.library.ButtonStyle;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ActivitysOrderDetail;
import com.norleria.userapp.bean.my.OrderOperating;
import com.norleria.userapp.event.my.ME_ActivitysOrderListRefresh;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.persenter.ActivitysOrderDetailPresenter;
import com.norleria.userapp.module.my.view.ActivitysOrderDetailView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;
import com.socks.library.KLog;
import com.views.ProgressWheel;
import com.views.util.ViewUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动信息消费码
 */
@ActivityFragmentInject(contentViewId = R.layout.act_activitys_order_detail,
        toolbarTitle = R.string.order_info)
public class ActivitysOrderDetailActivity extends BaseActivity<ActivitysOrderDetailPresenter>
        implements ActivitysOrderDetailView {

    /**
     * Image chosen from the order status in loadActivitysOrderDetailSuccess.
     */
    @Bind(R.id.icon_status_tips)
    ImageView icon_status_tips;
    @Bind(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @Bind(R.id.iv_img)
    ImageView iv_img;

    @Bind(R.id.tv_order_status)
    TextView tv_order_status;
    /**
     * Payment countdown text. It is visible only while the status is 0, and MyTimer updates it or
     * hides it.
     */
    @Bind(R.id.tv_timer)
    TextView tv_timer;
    @Bind(R.id.tv_order_title)
    TextView tv_order_title;
    @Bind(R.id.tv_subtitle)
    TextView tv_subtitle;
    /**
     * Filled from pay_info.
     */
    @Bind(R.id.ll_oeder_inside_list_1)
    LinearLayout ll_oeder_inside_list_1;
    /**
     * Filled from basic_info.
     */
    @Bind(R.id.ll_oeder_inside_list_2)
    LinearLayout ll_oeder_inside_list_2;
    /**
     * Rebuilt by showPayButton on each load, and emptied by MyTimer once the payment window runs
     * out.
     */
    @Bind(R.id.ll_buttons)
    LinearLayout ll_buttons;
    /**
     * Wrapper whose visibility follows whether refund_info has entries. Its entries go into
     * ll_oeder_inside_list_3.
     */
    @Bind(R.id.ll_chargeback)
    LinearLayout ll_chargeback;
    @Bind(R.id.ll_oeder_inside_list_3)
    LinearLayout ll_oeder_inside_list_3;
    /**
     * Shown only when the order carries QR info.
     */
    @Bind(R.id.ll_qr_code_info)
    LinearLayout ll_qr_code_info;
    @Bind(R.id.tv_pay_tips)
    TextView tv_pay_tips;
    @Bind(R.id.tv_pay_count)
    TextView tv_pay_count;
    @Bind(R.id.tv_remark)
    TextView tv_remark;

    @Bind(R.id.tv_qr_code_tips)
    TextView tv_qr_code_tips;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_phone_tips)
    TextView tv_phone_tips;
    /**
     * Spinner shown while the QR bitmap is generated off the UI thread.
     */
    @Bind(R.id.pw_loading)
    ProgressWheel pw_loading;
    //订单id
    private String order_id;
    /**
     * Latest loaded order. The button handlers and the timer thread read it, and MyTimer changes
     * its status when the window expires.
     */
    private ActivitysOrderDetail mData;

    /**
     * Must run before initData, because the load needs the presenter and order_id set here.
     */
    @Override
    protected void initView() {
        order_id = getIntent().getStringExtra("order_id");
        mPresenter = new ActivitysOrderDetailPresenter(this);
    }


    /**
     * Loads asynchronously. The result arrives in loadActivitysOrderDetailSuccess, which may run
     * more than once, for example after a cancel.
     */
    @Override
    public void initData() {
        mPresenter.loadActivitysOrderDetail(order_id);
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Order creation time in seconds, used as the start of the payment window. The timer stays
     * idle when it is 0 or less.
     */
    long add_time;

    /**
     * Rebuilds the whole screen from data. Every container is cleared before it is refilled, so a
     * repeated load does not duplicate rows or buttons. A null data leaves the previous views as
     * they are, but the old timer is still stopped.
     */
    @Override
    public void loadActivitysOrderDetailSuccess(ActivitysOrderDetail data) {
        // Runs first so a reload never leaves two timers ticking.
        cancelTimer();
        mData = data;
        if (mData != null) {

            //设置状态图标
            switch (data.getOrder_status()) {
                case 0:
                    icon_status_tips.setImageResource(R.mipmap.ddfk);
                    break;
                // Statuses 1 and 3 share one branch. The icon there depends on
                // order_success_status: 3 or 4 gives one image, and any other value gives the
                // other.
                case 1:
                case 3:
                    //判断成功消费码还是消费凭证
                    int order_success_status = data.getOrder_success_status();
                    if (order_success_status == 3 || order_success_status == 4) {
                        icon_status_tips.setImageResource(R.mipmap.shiyng);
                    } else {
                        icon_status_tips.setImageResource(R.mipmap.guoqi);
                    }
                    break;
                // Statuses 5 and 9 show the same icon, and any status not listed falls through to
                // default.
                case 5:
                    icon_status_tips.setImageResource(R.mipmap.guanbi);
                    break;
                case 9:
                    icon_status_tips.setImageResource(R.mipmap.guanbi);
                    break;
                default:
                    icon_status_tips.setImageResource(R.mipmap.cehnggong);
                    break;
            }

            if (data.getOrder_status() == 0) {
                tv_timer.setVisibility(View.VISIBLE);
            } else {
                tv_timer.setVisibility(View.GONE);
            }

            //实付多少
            tv_pay_count.setText(mData.getPay_integral() + "");
            //几个状态
            tv_order_status.setText(mData.getOrder_status_title());
            tv_remark.setText(mData.getRemark());

            // Each list is hidden and emptied first, then shown again only if its source list is
            // non-null and non-empty.
            ll_oeder_inside_list_1.setVisibility(View.GONE);
            ll_oeder_inside_list_1.removeAllViews();
            //支付信息
            if (data.getPay_info() != null && data.getPay_info().size() > 0) {
                UIHelper.showItemDefaultInfolist(baseActivity, ll_oeder_inside_list_1, mData.getPay_info());
                ll_oeder_inside_list_1.setVisibility(View.VISIBLE);
            }

            ll_oeder_inside_list_2.setVisibility(View.GONE);
            ll_oeder_inside_list_2.removeAllViews();
            if (data.getBasic_info() != null && data.getBasic_info().size() > 0) {
                UIHelper.showItemDefaultInfolist(baseActivity, ll_oeder_inside_list_2, mData.getBasic_info());
                ll_oeder_inside_list_2.setVisibility(View.VISIBLE);
            }

            // This list is only emptied here. Its visibility comes from ll_chargeback, which wraps
            // it.
            ll_oeder_inside_list_3.removeAllViews();

            //退款信息
            if (data.getRefund_info() != null && data.getRefund_info().size() > 0) {
                UIHelper.showItemDefaultInfolist(baseActivity, ll_oeder_inside_list_3, mData.getRefund_info());
                ll_chargeback.setVisibility(View.VISIBLE);
            } else {
                ll_chargeback.setVisibility(View.GONE);
            }

            //付款倒计时
            add_time = mData.getAdd_time();
            // The task is scheduled at a 0 ms delay and then every 1000 ms, so the first countdown
            // text appears at once. It is created for every status, but it only acts while the
            // status is 0.
            timer = new Timer();
            mTimer = new MyTimer();
            timer.schedule(mTimer, 0, 1000);


            /**
             * 底部按钮
             */
            showPayButton(ll_buttons, mData.getOrder_operating());


            //公用部分
            GlideUtil.loadImage(baseActivity, data.getActivity_info().getActivity_logo(), iv_img);
            // activity_info, contact_info and other_info are dereferenced without a null check, so
            // the load expects all three to be present.
            tv_order_title.setText(data.getActivity_info().getActivity_subject());
            tv_subtitle.setText(data.getBottom_remark());

            tv_phone.setText(data.getContact_info().getTelephone());
            tv_phone_tips.setText(data.getContact_info().getContact_remark());


            tv_start_time.setText(data.getOther_info().getActivity_time());
            tv_address.setText(data.getOther_info().getActivity_addr());

            // With QR info present, the order number, remark and end text are filled in, and the
            // QR image is built in the background.
            if (data.getQrcode_info() != null) {
                ll_qr_code_info.setVisibility(View.VISIBLE);
                tv_order_number.setText(UIHelper.formatCarNumber(data.getOrder_no()));
                tv_qr_code_tips.setText(data.getQrcode_info().getQrcode_remark());
                tv_end_time.setText(data.getQrcode_info().getEnd_remark());
                //二维码部分数据
                //显示加载loading框
                pw_loading.setBarWidth(ViewUtil.dp2px(baseActivity, 5));
                // The wheel is styled, started and faded in before the worker thread starts, so it
                // covers the QR area until the bitmap arrives.
                pw_loading.setBarColor(getResources().getColor(R.color.golden));
                pw_loading.spin();
                pw_loading.setVisibility(View.VISIBLE);
                pw_loading.startAnimation(AnimationUtils.loadAnimation(baseActivity, R.anim.activity_open));
                // QR encoding runs on a separate thread to keep it off the UI thread. The result
                // is handed back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap is stored in a field so the UI-thread runnable below can read
                        // it.
                        bitMapQRcode = QRCodeUtils.createQRImage(baseActivity, mData.getQrcode_info().getQrcode_code());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The binder's unbind nulls these fields, so this check stops the
                                // callback from touching views after they have been released.
                                if (iv_qr_code != null && pw_loading != null) {
                                    iv_qr_code.setImageBitmap(bitMapQRcode);
                                    pw_loading.startAnimation(AnimationUtils.loadAnimation(baseActivity, R.anim.activity_close));
                                    pw_loading.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }).start();
            } else {
                ll_qr_code_info.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Posts a list-refresh event so list screens can update, then closes this screen because the
     * order is gone.
     */
    @Override
    public void deleteOrderSuccess() {
        showShortToast("删除成功");
        EventBus.getDefault().post(new ME_ActivitysOrderListRefresh(1));
        finish();
    }

    @Override
    public void cancelOrderSuccess() {
        showShortToast("取消成功");
        // The tips dialog cannot be cancelled, so the user must press its button. That press
        // reloads the details to show the new status.
        DialogHelper.showTipsDialog(baseActivity, "取消订单成功！", "好的", new DialogHelper.DialogOnclickCallback() {
            @Override
            public void onButtonClick(Dialog dialog) {
                mPresenter.loadActivitysOrderDetail(order_id);
            }
        }).setCancelable(false);
        // This event is posted as soon as the dialog is shown, without waiting for the button
        // press.
        EventBus.getDefault().post(new ME_ActivitysOrderListRefresh(1));
    }


    /**
     * Written by the QR worker thread and read in its UI-thread callback.
     */
    Bitmap bitMapQRcode = null;

    /**
     * Clears rootView and adds one button per OrderOperating. A null or empty list leaves the row
     * empty.
     */
    private void showPayButton(LinearLayout rootView, List<OrderOperating> list) {
        rootView.removeAllViews();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                View viewItem = LayoutInflater.from(baseActivity).inflate(R.layout.item_pay_button, null);
                ButtonStyle bts_order_button = (ButtonStyle) viewItem.findViewById(R.id.bts_order_button);
                bts_order_button.setText(list.get(i).getTitle());
                // The item is stored as the button's tag, and the click handler reads it back from
                // the clicked view.
                bts_order_button.setTag(list.get(i));
                // A "delete_order" button gets a light grey stroke and text on a white fill. Every
                // other id keeps the layout's default style.
                if ("delete_order".equals(list.get(i).getId())) {
                    bts_order_button.setStrokeColor(R.color.text_grey_light);
                    bts_order_button.setNormalColor(R.color.white);
                    bts_order_button.setTextColor(getResources().getColor(R.color.text_grey_light));
                }
                bts_order_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Dispatches on the operation id. "refund_order" and any id not listed do
                        // nothing.
                        final OrderOperating orderOperating = (OrderOperating) v.getTag();
                        //客服电话
                        if ("kefu".equals(orderOperating.getId()) || "act_phone".equals(orderOperating.getId())) {
                            if (orderOperating.getData() != null && orderOperating.getData().getPhone() != null && orderOperating.getData().getPhone().size() > 0) {
                                // Turns the phone list into an array for the action sheet. The
                                // position of the picked row indexes back into the same list.
                                String[] numbers = orderOperating.getData().getPhone().toArray(new String[orderOperating.getData().getPhone().size()]);
                                final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, numbers, null)
                                        .title("客服电话")
                                        .layoutAnimation(null);
                                dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                                    @Override
                                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Dashes are removed before the "tel:" URI is built, so
                                        // "010-1234" dials as 0101234.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderOperating.getData().getPhone().get(position).replace("-", "")));
                                        // The call starts only if CALL_PHONE is already granted.
                                        // Otherwise nothing happens and the sheet stays open.
                                        if (ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                            baseActivity.startActivity(intent);
                                            dialogCallNumber.dismiss();
                                        }
                                    }
                                });
                                dialogCallNumber.show();
                            }

                        } else if ("pay_order".equals(orderOperating.getId())) {
                            //去付款
                            //判断活动是否已结束
                            if (System.currentTimeMillis() > mData.getEnd_event_time() * 1000L) {
                                // Reached when the current time in milliseconds is past
                                // end_event_time times 1000, which treats that value as seconds.
                                // For example, an end time of 1,000 s means 1,000,000 ms.
                                DialogHelper.showTipsDialog(baseActivity, "活动已结束", "好的", null);
                            } else {
                                Intent intent = new Intent(baseActivity, CheckOutActivity.class);
                                // Checkout is opened for a result with type 9, the order number
                                // and pay_exptime passed as extras.
                                intent.putExtra("checkoutType", 9);
                                intent.putExtra("orderNumber", mData.getOrder_no());
                                intent.putExtra("endTime", mData.getPay_exptime());
                                baseActivity.startActivityForResult(intent, 1);
                            }
                        } else if ("cancel_order".equals(orderOperating.getId())) {
                            //取消订单
                            DialogHelper.show2btnDialog(baseActivity, "您确定要取消订单吗？", "取消", "取消订单", false, null, new DialogHelper.DialogOnclickCallback() {
                                @Override
                                public void onButtonClick(Dialog dialog) {
                                    // Runs only after the user confirms in the two-button dialog.
                                    // A success comes back through cancelOrderSuccess.
                                    mPresenter.cancelOrder(mData.getOrder_no());
                                }
                            });
                        } else if ("refund_order".equals(orderOperating.getId())) {
                            //申请退款
                        } else if ("delete_order".equals(orderOperating.getId())) {
                            //删除订单
                            DialogHelper.show2btnDialog(baseActivity, "您确定要删除订单吗？", "取消", "删除订单", false, null, new DialogHelper.DialogOnclickCallback() {
                                @Override
                                public void onButtonClick(Dialog dialog) {
                                    // Runs after confirmation. A success comes back through
                                    // deleteOrderSuccess.
                                    mPresenter.delectOrder(mData.getOrder_no());
                                }
                            });
                        }


                    }
                });

                // Each inflated item is appended in list order, so the buttons appear in the order
                // the server sends them.
                rootView.addView(viewItem);

            }

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so the task does not keep posting updates to a destroyed screen.
        cancelTimer();
        super.onDestroy();
    }

    MyTimer mTimer = null;

    /**
     * Called before each load and on destroy. With no task it just clears the references. With a
     * task, the task's cancel override stops the whole Timer.
     */
    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            KLog.e("加载数据先取消");
        }

        // The references are cleared so the next load creates a fresh Timer and task.
        timer = null;
        mTimer = null;
    }

    Timer timer = null;

    /**
     * 设置定时器
     */
    class MyTimer extends TimerTask {
        /**
         * Runs on the Timer's own thread every second. All view changes are posted to the UI
         * thread.
         */
        @Override
        public void run() {
            long nowTime = System.currentTimeMillis();
            // Acts only while the status is 0 and a creation time is known. Once the window
            // expires, the status is set to 5 and later ticks do nothing.
            if (mData.getOrder_status() == 0 && add_time > 0) {
                //最大时间为30分种
                final long millisInFuture = (1000 * 30 * 60 - (nowTime - add_time * 1000));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // At zero or below, the order is marked status 5 locally, the timer is
                        // hidden and the action buttons are removed, with no reload from the
                        // presenter.
                        if (millisInFuture <= 0) {
                            mData.setOrder_status(5);
                            tv_order_status.setText("订单超时未支付");
                            tv_timer.setVisibility(View.GONE);
                            ll_buttons.removeAllViews();
                        } else {
                            // Whole seconds left are formatted by TimeUtil.secToTime, and a
                            // closing notice is appended.
                            tv_timer.setText(TimeUtil.secToTime((int) (millisInFuture / 1000)) + "后交易关闭");
                            tv_timer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        /**
         * Cancels the outer Timer, which also discards this task, so one call stops all future
         * ticks. It always returns true.
         */
        @Override
        public boolean cancel() {
            KLog.e("取消定时器");
            timer.cancel();

            return true;
        }
    }
}
