/*
 * Shows one store order, loaded by id, and offers the actions its status allows. initData takes
 * orderId from the launching Intent, and onStart asks StoreOrderInfoPresenter for the order each
 * time the screen starts. The presenter answers through getStoreOrderInfoDone, which keeps the
 * result in mData, fills the views and sets up to three buttons by order_status. onClick reads
 * mData to decide what each button does, and every successful delete, cancel, return or
 * refund-cancel callback sets a result code and closes the screen. Two CountDownTimer inner
 * classes drive the payment deadline text and the refund window.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.utils.DoubleTool;
import com.common.utils.TimeUtil;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.persenter.StoreOrderInfoPresenter;
import com.norleria.userapp.module.my.view.StoreOrderInfoView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.GlideUtil;

import java.math.BigDecimal;

/**
 * Layout and toolbar title are supplied as resource ids through this annotation rather than set in
 * code.
 */
@ActivityFragmentInject(
        contentViewId = R.layout.act_store_order_info,
        toolbarTitle = R.string.order_info
)
public class StoreOrderInfoAct extends BaseActivity<StoreOrderInfoPresenter> implements StoreOrderInfoView {
    /**
     * Every field from here down to tv_refund_integral is filled and cleared by
     * StoreOrderInfoAct$$ViewBinder. Renaming or retyping one here needs the same change there.
     */
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_stutas)
    TextView tv_stutas;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_timer)
    TextView tv_timer;
    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.tv_discount)
    TextView tv_discount;
    @Bind(R.id.tv_order_amount)
    TextView tv_order_amount;
    @Bind(R.id.tv_order_promote)
    TextView tv_order_promote;
    @Bind(R.id.tv_limit_amount)
    TextView tv_limit_amount;
    @Bind(R.id.tv_favorable_money)
    TextView tv_favorable_money;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_service)
    TextView tv_service;
    @Bind(R.id.tv_refund_tips)
    TextView tv_refund_tips;
    @Bind(R.id.ll_refund_count)
    LinearLayout ll_refund_count;
    @Bind(R.id.tv_btn_left)
    TextView tv_btn_left;
    @Bind(R.id.tv_btn_center)
    TextView tv_btn_center;
    @Bind(R.id.tv_btn_right)
    TextView tv_btn_right;
    @Bind(R.id.tv_refund_time)
    TextView tv_refund_time;
    @Bind(R.id.tv_refund_status)
    TextView tv_refund_status;
    @Bind(R.id.tv_refund_num)
    TextView tv_refund_num;
    @Bind(R.id.tv_refund_money)
    TextView tv_refund_money;
    @Bind(R.id.tv_refund_integral)
    TextView tv_refund_integral;
    /**
     * Read from the "OrderId" extra. When it is null or empty, onStart requests nothing.
     */
    String orderId;
    /**
     * Value 256, passed to setResult by all four success callbacks just before finish.
     */
    private static final  int RESULT_REFLASH_STORE_LIST = 0x100;
    @Override
    protected void onClickBackFinishBefore() {

    }

    /**
     * The activity itself listens to these four views, and onClick dispatches by view id. Their
     * visibility and labels are set later, per status, in getStoreOrderInfoDone.
     */
    @Override
    protected void initView() {
        tv_service.setOnClickListener(this);
        tv_btn_left.setOnClickListener(this);
        tv_btn_center.setOnClickListener(this);
        tv_btn_right.setOnClickListener(this);
    }

    /**
     * Creates the presenter with this activity as its view and reads the order id. No request is
     * made here; loading waits for onStart.
     */
    @Override
    public void initData() {
        mPresenter = new StoreOrderInfoPresenter(this);
        orderId = getIntent().getStringExtra("OrderId");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Because the load sits in onStart, the order is also fetched again on return from the
        // checkout and comment screens that onClick opens. Without a presenter or an id, nothing
        // is requested and the views keep their layout defaults.
        if (mPresenter != null && !TextUtils.isEmpty(orderId)) {
            mPresenter.getStoreOrderInfo(orderId);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick writes to tv_timer and keeps onFinish from requesting a
        // reload after the screen is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
    /**
     * Null until the first getStoreOrderInfoDone, then replaced by each later response.
     */
    StoreOrderInfo mData;
    /**
     * The pending-payment timer. It is kept in a field so that a reload or onDestroy can cancel
     * it.
     */
    TimeCount timeCount;
    /**
     * Every branch reads mData, which is only assigned in getStoreOrderInfoDone. The service
     * button does nothing until the first load completes. Which action a button performs
     * depends on both the button and the current order_status, matching the labels set in
     * getStoreOrderInfoDone.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_left:
                // Status 1 deletes at once, while statuses 7 and 8 below ask for confirmation
                // first. In status 8 the left button is visible only when the refund cannot be
                // withdrawn.
                if ( 1== mData.getOrder_status() ) {
                    mPresenter.delectOrder(mData.getOrder_no());
                }else if ( 7== mData.getOrder_status() ) {
                    // Only the second callback deletes; the first just closes the dialog. The same
                    // pattern repeats in the prompts below, except in the status 8 refund prompt.
                    DialogHelper.show2btnDialog(baseActivity, "是否删除订单?", "取消", "确定", false, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            mPresenter.delectOrder(mData.getOrder_no());
                            dialog.dismiss();
                        }
                    });
                }else if ( 8== mData.getOrder_status() ) {
                    DialogHelper.show2btnDialog(baseActivity, "是否删除订单?", "取消", "确定", false, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            mPresenter.delectOrder(mData.getOrder_no());
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_btn_right:
                // Status 0 pays the existing order, using checkoutType 9 with its order number and
                // pay_exptime. Statuses 5 and 9 instead start a fresh checkout for the same store
                // with checkoutType 0 and the store id.
                if ( mData.getOrder_status() ==0) {
                    Intent intent = new Intent(baseActivity, CheckOutActivity.class);
                    intent.putExtra("checkoutType", 9);
                    intent.putExtra("orderNumber", mData.getOrder_no());
                    intent.putExtra("endTime", mData.getPay_exptime());
                    startActivityForResult(intent, 1);
                } else if ( 5 == mData.getOrder_status() || 9 == mData.getOrder_status()) {
                    Intent intent = new Intent(baseActivity, CheckOutActivity.class);
                    intent.putExtra("checkoutType", 0);
                    intent.putExtra("id", mData.getStore_id());
                    startActivity(intent);
                } else if ( 7 == mData.getOrder_status()) {
                    // can_order_evaluate of 1 opens review writing, and any other value opens the
                    // existing review. This is the same test that chose the button label in
                    // getStoreOrderInfoDone.
                    if (mData.getOperating().getCan_order_evaluate() ==1) {
                        Intent intent = new Intent(baseActivity, OrderCommentActivity.class);
                        intent.putExtra("storeId", mData.getStore_id());
                        intent.putExtra("storeHeader", mData.getStore_info().getStore_logo());
                        intent.putExtra("order_no", mData.getOrder_no());
                        startActivityForResult(intent,1);
                    }else {
                        Intent intent = new Intent(baseActivity, ShowOrderCommentActivity.class);
                        intent.putExtra("order_no", mData.getOrder_no());
                        startActivityForResult(intent,1);
                    }
                }
                break;
            case R.id.tv_service:
                if (mData != null && !TextUtils.isEmpty(mData.getStore_info().getStore_telephone())){
                    // Numbers are comma-separated, so "a,b" gives two entries. A value made only
                    // of commas splits to an empty array, and the check below then shows no sheet.
                    final String phones[] = mData.getStore_info().getStore_telephone().split(",");
                    if (phones.length == 0) {
                        return;
                    }
                    final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, phones, null).title("专属客服").layoutAnimation(null);
                    dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Hyphens are stripped before building the tel: URI, so "12-34" dials
                            // "tel:1234".
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phones[position].replace("-", "")));
                            // Without the CALL_PHONE permission granted, the item click returns
                            // early: nothing is dialed and the sheet stays open.
                            if (ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return ;
                            }
                            baseActivity.startActivity(intent);
                            dialogCallNumber.dismiss();
                        }
                    });
                    dialogCallNumber.show();
                }
                break;
            case R.id.tv_btn_center:
                // The center button means cancel in status 0, return in 1, delete in 5 and 9,
                // refund request in 7, and withdraw refund in 8.
                if ( mData.getOrder_status() ==0) {
                    DialogHelper.show2btnDialog(baseActivity, "是否取消订单?", "取消", "确定", false, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            mPresenter.cancelOrder(mData.getOrder_no());
                            dialog.dismiss();
                        }
                    });
                }else if ( 1== mData.getOrder_status() ) {
                    // In status 1 the same cancel prompt calls returnOrder, not cancelOrder, which
                    // matches the 我要退单 label set for this status.
                    DialogHelper.show2btnDialog(baseActivity, "是否取消订单?", "取消", "确定", false, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            mPresenter.returnOrder(mData.getOrder_no());
                            dialog.dismiss();
                        }
                    });
                }else if ( 5 == mData.getOrder_status() ||9 == mData.getOrder_status()) {
                    DialogHelper.show2btnDialog(baseActivity, "是否删除订单?", "取消", "确定", false, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            mPresenter.delectOrder(mData.getOrder_no());
                            dialog.dismiss();
                        }
                    });
                }else if (7== mData.getOrder_status()) {
                    // The center button is shown in status 7 only while refund_exptime lies ahead.
                    // RefundTime or getStoreOrderInfoDone hides it once that time has passed.
                    DialogHelper.show2btnDialog(baseActivity, "申请退款需成交后30分钟内与商家确定,由商家确认后退款,超过30分钟则不允许退款,请知悉", "取消退款", "我要退款", false, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            mPresenter.returnOrder(mData.getOrder_no());
                            dialog.dismiss();
                        }
                    });
                }
                else if (8== mData.getOrder_status() ) {
                    // In this prompt the first callback, shown with the 撤销退款 label, withdraws the
                    // refund through refundCancle, and the second only closes. It dismisses the
                    // dialog before calling the presenter.
                    if ( mData.getOperating().getCan_refund_cancel() ==1) {
                        DialogHelper.show2btnDialog(baseActivity, "等待商家退款中，您可以继续等待商家退款、或直接致电商家协商、以及撤销本次退款申请，撤销退款后本次交易则成功付款到商家账户，您要?", "撤销退款", "继续等待", false,  new DialogHelper.DialogOnclickCallback() {
                            @Override
                            public void onButtonClick(Dialog dialog) {
                                dialog.dismiss();
                                mPresenter.refundCancle(mData.getOrder_no());
                            }
                        }, new DialogHelper.DialogOnclickCallback() {
                            @Override
                            public void onButtonClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }



    @Override
    public void getStoreOrderInfoDone(StoreOrderInfo data) {
        // Assigned before any view is touched, so onClick always acts on the order last received.
        mData = data;
        GlideUtil.loadImage(this, data.getStore_info().getStore_logo(), iv_pic);
        tv_name.setText(data.getStore_info().getStore_name());
        tv_stutas.setText(data.getOrder_status_title().getStatus_explain());
        tv_time.setText(data.getOrder_time());
        tv_order_no.setText(data.getOrder_no());
        // order_discount and 10.0 go through DoubleTool.div, and 折 is appended to the result.
        tv_discount.setText(DoubleTool.div(data.getOrder_discount(), 10.0) + "折");
        tv_order_amount.setText("¥" + data.getOrder_amount());
        tv_order_promote.setText("¥" + data.getOrder_promote());
        tv_limit_amount.setText("¥" + data.getLimit_amount());
        tv_integral.setText("" + data.getPay_integral());
        // The difference is taken in BigDecimal and then turned into a double for display. For
        // example, an amount of 100 and a promote of 85 show as "-¥15.0".
        BigDecimal bAmount = new BigDecimal(data.getOrder_amount());
        BigDecimal bPromote = new BigDecimal(data.getOrder_promote());
        tv_favorable_money.setText("-¥" + bAmount.subtract(bPromote).doubleValue());

        // Branches only switch visibility on or off for the buttons they name. A button a branch
        // leaves alone keeps the state from the layout or from an earlier load.
        switch (data.getOrder_status()) {
            case 0: //待支付，从下单时间起半小时支付倒计时
                tv_btn_center.setVisibility(View.VISIBLE);
                tv_btn_right.setVisibility(View.VISIBLE);
                tv_btn_center.setText("取消订单");
                tv_btn_right.setText("立即支付");
                // onStart reloads on every start, so without this cancel a second timer would
                // write to tv_timer alongside the first.
                if (timeCount != null) {
                    timeCount.cancel();
                }
                // add_time is in seconds, hence the *1000. For an order placed 10 minutes ago,
                // 1,800,000 − 600,000 = 1,200,000 ms, so the countdown starts at 20 minutes.
                timeCount = new TimeCount(30 * 60 * 1000 - (System.currentTimeMillis() - Long.parseLong(data.getAdd_time()) * 1000), 1000);
                timeCount.start();
                break;
            case 1:
                tv_btn_left.setVisibility(View.VISIBLE);
                tv_btn_center.setVisibility(View.VISIBLE);
                tv_btn_right.setVisibility(View.GONE);
                tv_btn_left.setText("删除订单");
                tv_btn_center.setText("我要退单");
                tv_refund_tips.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_btn_center.setVisibility(View.VISIBLE);
                tv_btn_right.setVisibility(View.VISIBLE);
                tv_btn_center.setText("删除订单");
                tv_btn_right.setText("重新下单");
                break;
            case 7:
                tv_btn_left.setVisibility(View.VISIBLE);
                tv_btn_center.setVisibility(View.VISIBLE);
                tv_btn_right.setVisibility(View.VISIBLE);
                tv_btn_left.setText("删除订单");
                tv_btn_center.setText("我要退单");
                tv_refund_tips.setVisibility(View.VISIBLE);
                // Same test as the right-button branch in onClick, so the label and the action
                // always agree.
                if ( data.getOperating().getCan_order_evaluate() ==1) {
                    tv_btn_right.setText("评价晒单");//1可评价
                }else {
                    tv_btn_right.setText("查看评价");
                }
                if ( data.getOperating().getCan_order_refund() ==1) {//1可退单
                    tv_btn_center.setVisibility(View.VISIBLE);
                    // refund_exptime is in seconds, and the L suffix keeps the multiplication in
                    // long. Before the deadline, a RefundTime hides the center button when it runs
                    // out; at or after the deadline, the button is hidden at once.
                    if ( System.currentTimeMillis() < data.getRefund_exptime()*1000L) {
                        RefundTime refundTime = new RefundTime(data.getRefund_exptime() * 1000L - System.currentTimeMillis());
                        refundTime.start();
                    }else {
                        tv_btn_center.setVisibility(View.GONE);
                    }
                }else {
                    tv_btn_center.setVisibility(View.GONE);
                }
                break;
            case 8://退款
                tv_btn_right.setVisibility(View.GONE);
                tv_btn_left.setText("删除订单");
                // can_refund_cancel of 1 shows only the 等待退款 center button. Any other value shows
                // only the left delete button.
                if ( data.getOperating().getCan_refund_cancel() ==1) {//1可撤销退款
                    tv_btn_center.setVisibility(View.VISIBLE);
                    tv_btn_center.setText("等待退款");
                    tv_btn_left.setVisibility(View.GONE);
                }else {
                    tv_btn_center.setVisibility(View.GONE);
                    tv_btn_left.setVisibility(View.VISIBLE);
                }
                // Values 1 and 2 show the refund block with a status label, while 0, 3 and 4 hide
                // it. Any other value leaves the block as it was.
                switch (data.getFlag_refund()) {
                    case 0:
                        ll_refund_count.setVisibility(View.GONE);
                        break;
                    case 1:
                        ll_refund_count.setVisibility(View.VISIBLE);
                        tv_refund_status.setText("退款申请");
                        break;
                    case 2://退款成功
                        ll_refund_count.setVisibility(View.VISIBLE);
                        tv_refund_status.setText("退款成功");
                        break;
                    case 3://退款失败
                        ll_refund_count.setVisibility(View.GONE);

                        tv_refund_status.setText("退款失败");
                        break;
                    case 4:
                        ll_refund_count.setVisibility(View.GONE);
                        break;
                }
                // Filled for every flag_refund value, even when ll_refund_count is hidden. The
                // refund money shown is order_promote, the same value as tv_order_promote.
                tv_refund_time.setText(data.getRefund_time());
                tv_refund_num.setText(data.getOrder_no());
                tv_refund_money.setText("¥" + data.getOrder_promote());
                tv_refund_integral.setText("" + data.getPay_integral());
                break;
            case 9:
                tv_btn_center.setVisibility(View.VISIBLE);
                tv_btn_right.setVisibility(View.VISIBLE);
                tv_btn_center.setText("删除订单");
                tv_btn_right.setText("重新下单");

                break;
        }

    }

    /**
     * All four success callbacks share this shape: a toast, RESULT_REFLASH_STORE_LIST as the
     * result, then finish. The order is therefore not reloaded after an action succeeds.
     */
    @Override
    public void delectOrderDone() {
        showShortToast("订单删除成功");
        setResult(RESULT_REFLASH_STORE_LIST);
        finish();
    }

    @Override
    public void cancleOrderDone() {
        showShortToast("订单取消成功");
        setResult(RESULT_REFLASH_STORE_LIST);
        finish();
    }

    @Override
    public void returnOrderDone() {
        showShortToast("申请退单成功");
        setResult(RESULT_REFLASH_STORE_LIST);
        finish();
    }

    @Override
    public void refundCancleDone() {
        showShortToast("申请取消退款成功");
        setResult(RESULT_REFLASH_STORE_LIST);
        finish();
    }

    //付款倒计时
    class TimeCount extends CountDownTimer {
        /**
         * Merely constructing the timer, before start, makes tv_timer visible and golden. Since
         * only status 0 creates one, only those orders show the timer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
            tv_timer.setVisibility(View.VISIBLE);
            tv_timer.setTextColor(getResources().getColor(R.color.golden));
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the order is fetched again. The fresh response decides the
            // buttons and can start a new timer.
            mPresenter.getStoreOrderInfo(orderId);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Milliseconds are cut to whole seconds, so 1,199,400 ms becomes 1199, which
            // TimeUtil.secToTime then formats.
            String time = TimeUtil.secToTime(Integer.parseInt("" + millisUntilFinished / 1000));
            tv_timer.setText(time + "  后交易结束");
        }
    }

    //退款倒计时
    class RefundTime extends CountDownTimer {
        /**
         * Ticks every second but does nothing on a tick; only onFinish acts.
         */
        public RefundTime(long millisInFuture) {
            super(millisInFuture, 1000);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // At the refund deadline the return button disappears without a reload.
            tv_btn_center.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
