/*
 * Shows one store order and lets the user act on it. initView reads the order_id extra and creates
 * the presenter, and initData asks the presenter to load the order. The presenter answers through
 * loadStoreOrderDetailSuccess, which fills the header, three info lists and a row of action
 * buttons, and starts a once-a-second countdown when the status is 0. The action buttons open a
 * call sheet, a checkout or comment screen, or a confirmation dialog that calls the presenter. The
 * success callbacks then reload the order or close the screen and post ME_StoreOrderListRefresh.
 * mData holds the last loaded order and is shared by the click handlers and the timer task.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.Manifest;
import android.app.Dialog;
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

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.utils.TimeUtil;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.lai.library.ButtonStyle;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.OrderOperating;
import com.norleria.userapp.bean.my.StoreOrderDetail;
import com.norleria.userapp.event.my.ME_StoreOrderListRefresh;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.persenter.StoreOrderDetailPresenter;
import com.norleria.userapp.module.my.view.StoreOrderDetailView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;
import com.socks.library.KLog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@ActivityFragmentInject(
        contentViewId = R.layout.act_store_order_detail,
        toolbarTitle = R.string.order_info
)
public class StoreOrderDetailActivity extends BaseActivity<StoreOrderDetailPresenter> implements StoreOrderDetailView {

    @Bind(R.id.icon_status_tips)
    ImageView icon_status_tips;
    @Bind(R.id.iv_img)
    ImageView iv_img;
    @Bind(R.id.tv_order_status)
    TextView tv_order_status;
    /**
     * Visible only while the order status is 0; MyTimer rewrites its text on every tick.
     */
    @Bind(R.id.tv_timer)
    TextView tv_timer;
    @Bind(R.id.tv_order_title)
    TextView tv_order_title;
    @Bind(R.id.tv_subtitle)
    TextView tv_subtitle;//拨打商家电话
    @Bind(R.id.tv_pay_tips)
    TextView tv_pay_tips;
    @Bind(R.id.tv_pay_count)
    TextView tv_pay_count;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.tv_tips_content)
    TextView tv_tips_content;
    /**
     * Refund information is shown or hidden by switching this view's visibility, not that of
     * ll_oeder_inside_list_3.
     */
    @Bind(R.id.ll_chargeback)
    LinearLayout ll_chargeback;
    @Bind(R.id.ll_oeder_inside_list_1)
    LinearLayout ll_oeder_inside_list_1;//购买信息列表
    @Bind(R.id.ll_oeder_inside_list_2)
    LinearLayout ll_oeder_inside_list_2;//订单信息列表
    @Bind(R.id.ll_oeder_inside_list_3)
    LinearLayout ll_oeder_inside_list_3;//退款信息列表
    /**
     * Rebuilt by showPayButton on every load, and emptied by MyTimer once the payment deadline
     * passes.
     */
    @Bind(R.id.ll_buttons)
    LinearLayout ll_buttons;//button

    /**
     * Read from the launching Intent (null if the extra is absent) and passed unchanged to every
     * reload.
     */
    private String order_id;
    /**
     * Last order the presenter delivered; it is null until the first load, and the store-phone
     * handler checks for that.
     */
    private StoreOrderDetail mData;

    /**
     * Prepares what initData needs (order_id and mPresenter) and routes taps on tv_subtitle to
     * this activity's onClick.
     */
    @Override
    protected void initView() {
        order_id = getIntent().getStringExtra("order_id");
        mPresenter = new StoreOrderDetailPresenter(this);
        tv_subtitle.setOnClickListener(this);
    }

    /**
     * Starts the first load; the result comes back through loadStoreOrderDetailSuccess.
     */
    @Override
    public void initData() {
        mPresenter.loadStoreOrderDetail(order_id);
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subtitle:
                //拨打商家电话
                if(mData != null && mData.getStore_info() != null && !TextUtils.isEmpty(mData.getStore_info().getStore_telephone())) {
                    // The store phone field may hold several numbers separated by commas; for
                    // example "12-34,56-78" gives two entries in the sheet.
                    final String[] numbers = mData.getStore_info().getStore_telephone().split(",");
                    if(numbers.length > 0) {
                        // Declared final so the item listener below can dismiss this same dialog
                        // after dialing.
                        final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, numbers, null).title("联系电话").layoutAnimation(null);
                        dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position indexes numbers directly, and hyphens are stripped, so
                                // picking "12-34" dials tel:1234.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numbers[position].replace("-","")));
                                // Without the CALL_PHONE permission the tap does nothing and the
                                // sheet stays open; no permission request is made here.
                                if (ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    baseActivity.startActivity(intent);
                                    dialogCallNumber.dismiss();
                                }
                            }
                        });
                        dialogCallNumber.show();
                    }
                }
                break;
        }
    }

    @Override
    public void loadStoreOrderDetailSuccess(StoreOrderDetail data) {
        // Cancelling first means a reload (after cancel, refund, payment or commenting) never
        // leaves an earlier Timer running beside the new one.
        cancelTimer();
        mData = data;
        // A null result still stops the old countdown and clears mData, but leaves the views
        // showing the previous content.
        if(mData != null) {
            // The status selects one of three icons: 0 and 8 share one, 5 and 9 share another, and
            // every other value gets the third.
            switch (data.getOrder_status()){
                case 0://待付款
                case 8:
                    icon_status_tips.setImageResource(R.mipmap.ddfk);
                    break;
                case 5:
                case 9:
                    icon_status_tips.setImageResource(R.mipmap.guanbi);
                    break;
                default:
                    icon_status_tips.setImageResource(R.mipmap.cehnggong);
                    break;
            }

            // Only status 0 shows the countdown; status 8 shares the icon of status 0 but gets no
            // timer.
            if(data.getOrder_status()  == 0){
                tv_timer.setVisibility(View.VISIBLE);
            }else {
                tv_timer.setVisibility(View.GONE);
            }
            tv_pay_count.setText(""+mData.getPay_integral());
            tv_order_status.setText(mData.getOrder_status_title());
            tv_tips_content.setText(mData.getBottom_remark());

            //第一条信息
            ll_oeder_inside_list_1.setVisibility(View.GONE);
            // Each list is hidden and emptied before it is refilled, so rows from an earlier load
            // never remain, and it becomes visible again only when the new data is non-empty.
            ll_oeder_inside_list_1.removeAllViews();
            if(data.getPay_info() != null && data.getPay_info().size() > 0){
                UIHelper.showItemDefaultInfolist(baseActivity,ll_oeder_inside_list_1,mData.getPay_info());
                ll_oeder_inside_list_1.setVisibility(View.VISIBLE);
            }

            //第二条信息
            ll_oeder_inside_list_2.setVisibility(View.GONE);
            ll_oeder_inside_list_2.removeAllViews();
            if(data.getBasic_info() != null && data.getBasic_info().size() > 0){
                UIHelper.showItemDefaultInfolist(baseActivity,ll_oeder_inside_list_2,mData.getBasic_info());
                ll_oeder_inside_list_2.setVisibility(View.VISIBLE);
            }

            //第三条信息
            ll_oeder_inside_list_3.removeAllViews();
            if(data.getOrder_refund() != null && data.getOrder_refund().size() > 0){
                UIHelper.showItemDefaultInfolist(baseActivity,ll_oeder_inside_list_3,mData.getOrder_refund());
                ll_chargeback.setVisibility(View.VISIBLE);
            }else {
                ll_chargeback.setVisibility(View.GONE);
            }

            // The countdown starts at once (delay 0) and repeats every 1000 ms; end_time is taken
            // from pay_exptime.
            if(data.getOrder_status()  == 0){
                end_time = mData.getPay_exptime();
                timer = new Timer();
                mTimer = new MyTimer();
                timer.schedule(mTimer, 0, 1000);
            }
            // Buttons are rebuilt after the timer starts, and a timeout on a later tick clears
            // them again.
            showPayButton(ll_buttons, mData.getOrder_operating());
            //加载商家信息
            GlideUtil.loadImage(baseActivity, mData.getStore_info().getStore_logo(), iv_img);
            tv_order_title.setText(mData.getStore_info().getStore_name());
        }
    }

    @Override
    public void deleteOrderSuccess() {
        showShortToast("删除成功");
        // The refresh is posted before finish so the order list can drop the deleted order; there
        // is no reload because the screen closes.
        EventBus.getDefault().post(new ME_StoreOrderListRefresh(1));
        finish();
    }

    @Override
    public void cancelOrderSuccess() {
        //取消成功的弹出框
        DialogHelper.showTipsDialog(baseActivity, "取消订单成功！", "好的", new DialogHelper.DialogOnclickCallback() {
            @Override
            public void onButtonClick(Dialog dialog) {
                mPresenter.loadStoreOrderDetail(order_id);
            }
        }).setCancelable(false);
        EventBus.getDefault().post(new ME_StoreOrderListRefresh(1));
    }

    @Override
    public void refundOrderSuccess() {
        // Same flow as cancelOrderSuccess: a dialog the user cannot cancel, a reload from its
        // button, and an immediate list refresh.
        DialogHelper.showTipsDialog(baseActivity, "申请退款成功！", "好的", new DialogHelper.DialogOnclickCallback() {
            @Override
            public void onButtonClick(Dialog dialog) {
                mPresenter.loadStoreOrderDetail(order_id);
            }
        }).setCancelable(false);
        EventBus.getDefault().post(new ME_StoreOrderListRefresh(1));
    }

    @Override
    public void cancelRrefundSuccess() {
        // Same flow again for a cancelled refund request.
        DialogHelper.showTipsDialog(baseActivity, "取消退款成功！", "好的", new DialogHelper.DialogOnclickCallback() {
            @Override
            public void onButtonClick(Dialog dialog) {
                mPresenter.loadStoreOrderDetail(order_id);
            }
        }).setCancelable(false);
        EventBus.getDefault().post(new ME_StoreOrderListRefresh(1));
    }

    /**
     * Builds one item_pay_button per operation, in list order; a null or empty list leaves the row
     * empty because the removal above runs first.
     */
    private void showPayButton(LinearLayout buttons, List<OrderOperating> button_island) {
        buttons.removeAllViews();
        if(button_island == null || button_island.size() <= 0) {
            return;
        }
        for(int i = 0; i < button_island.size(); i++) {
            View viewItem = LayoutInflater.from(baseActivity).inflate(R.layout.item_pay_button, null);
            ButtonStyle bts_order_button = (ButtonStyle) viewItem.findViewById(R.id.bts_order_button);
            bts_order_button.setText(button_island.get(i).getTitle());
            // The OrderOperating is stored in the view's tag, and the click listener reads it back
            // to learn which operation was tapped.
            bts_order_button.setTag(button_island.get(i));
            // Only the delete button gets the grey outline, white fill and grey text; the other
            // buttons keep the layout's default style.
            if("delete_order".equals(button_island.get(i).getId())) {//删除订单按钮样式不同
                bts_order_button.setStrokeColor(R.color.text_grey_light);
                bts_order_button.setNormalColor(R.color.white);
                bts_order_button.setTextColor(getResources().getColor(R.color.text_grey_light));
            }
            bts_order_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dispatch is by the operation's string id; an id that matches none of the
                    // branches below does nothing.
                    final OrderOperating button = (OrderOperating) v.getTag();
                    // kefu and act_phone list the phone numbers carried in the operation's own
                    // data, not the store's number used by tv_subtitle.
                    if("kefu".equals(button.getId()) || "act_phone".equals(button.getId())) {
                        if(button.getData()!= null && button.getData().getPhone()!= null && button.getData().getPhone().size() > 0) {
                            final String[] numbers = button.getData().getPhone().toArray(new String[button.getData().getPhone().size()]);
                            final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, numbers, null).title("客服电话").layoutAnimation(null);
                            dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                                @Override
                                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The chosen number is fetched again from the same list by
                                    // position, with hyphens stripped as for the store phone.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + button.getData().getPhone().get(position).replace("-","")));
                                    if (ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        baseActivity.startActivity(intent);
                                        dialogCallNumber.dismiss();
                                    }
                                }
                            });
                            dialogCallNumber.show();
                        }
                    } else if ("pay_order".equals(button.getId())) {//去支付
                        Intent intent = new Intent(baseActivity, CheckOutActivity.class);
                        // 9 is the checkout type this screen passes. Request code 1 leads back to
                        // onActivityResult, which reloads on result code 64 or 256 (paid).
                        intent.putExtra("checkoutType", 9);
                        intent.putExtra("orderNumber", mData.getOrder_no());
                        // endTime passes the same pay_exptime value that drives this screen's
                        // countdown.
                        intent.putExtra("endTime", mData.getPay_exptime());
                        baseActivity.startActivityForResult(intent, 1);
                    } else if ("cancel_order".equals(button.getId())) {//取消订单
                        // Each confirmation calls the presenter only from the callback of its
                        // second button; the matching success method later reloads the order or,
                        // for delete, closes the screen.
                        DialogHelper.show2btnDialog(baseActivity, "您确定要取消订单吗？",
                                "取消", "取消订单", false, null, new DialogHelper.DialogOnclickCallback() {
                                    @Override
                                    public void onButtonClick(Dialog dialog) {
                                        mPresenter.cancelOrder(mData.getOrder_no());
                                    }
                                });
                    } else if ("delete_order".equals(button.getId())) {//删除订单
                        DialogHelper.show2btnDialog(baseActivity, "您确定要删除订单吗？",
                                "取消", "删除订单", false, null, new DialogHelper.DialogOnclickCallback() {
                                    @Override
                                    public void onButtonClick(Dialog dialog) {
                                        mPresenter.delectOrder(mData.getOrder_no());
                                    }
                                });
                    } else if ("refund_order".equals(button.getId())) {//申请退款
                        DialogHelper.show2btnDialog(baseActivity, "您确定要申请退款吗？",
                                "取消", "申请退款", false, null, new DialogHelper.DialogOnclickCallback() {
                                    @Override
                                    public void onButtonClick(Dialog dialog) {
                                        mPresenter.refundOrder(mData.getOrder_no());
                                    }
                                });
                    } else if ("cancel_refund".equals(button.getId())) {//取消退款
                        DialogHelper.show2btnDialog(baseActivity, "您确定要取消退款吗？",
                                "取消", "取消退款", false, null, new DialogHelper.DialogOnclickCallback() {
                                    @Override
                                    public void onButtonClick(Dialog dialog) {
                                        mPresenter.cancelRrefund(mData.getOrder_no());
                                    }
                                });
                    } else if ("eval_can".equals(button.getId())) {//评价
                        // eval_can also uses request code 1, but onActivityResult decides from the
                        // result code alone whether to reload.
                        Intent intent = new Intent(baseActivity, OrderCommentActivity.class);
                        intent.putExtra("storeId", mData.getStore_info().getStore_id());
                        intent.putExtra("storeHeader", mData.getStore_info().getStore_logo());
                        intent.putExtra("order_no", mData.getOrder_no());
                        baseActivity.startActivityForResult(intent, 1);
                    } else if ("eval_complete".equals(button.getId())) {//查看评价
                        // Viewing a comment uses startActivity without a request code, so
                        // returning from that screen never reloads.
                        Intent intent = new Intent(baseActivity, ShowOrderCommentActivity.class);
                        intent.putExtra("order_no", mData.getOrder_no());
                        baseActivity.startActivity(intent);
                    }
                }
            });
            buttons.addView(viewItem);
        }
    }

    /**
     * Payment deadline from pay_exptime, in seconds; MyTimer counts down only while it is
     * positive.
     */
    long end_time;
    /**
     * timer and mTimer are created together for each load with status 0 and released together in
     * cancelTimer.
     */
    private Timer timer;
    private MyTimer mTimer;

    /**
     * Runs on the Timer's background thread: it works out the remaining time there and passes
     * every view change to the UI thread through runOnUiThread.
     */
    class MyTimer extends TimerTask {

        @Override
        public void run() {
            final long now_time = System.currentTimeMillis();
            // The status is checked on each tick, so once the timeout branch has set status 5,
            // later ticks change nothing on screen.
            if(mData.getOrder_status()  == 0 && end_time > 0) {
                // end_time is in seconds and now_time in milliseconds; for example, end_time 1090
                // and now_time 1,000,000 give 90,000 ms left.
                final long millisInFuture = end_time * 1000 - now_time;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // At or past the deadline the screen switches to its timed-out state
                        // locally, with no server call: status 5, a timeout text, the timer hidden
                        // and the buttons removed.
                        if(millisInFuture <= 0){
                            mData.setOrder_status(5);
                            tv_order_status.setText("订单超时未支付");
                            tv_timer.setVisibility(View.GONE);
                            ll_buttons.removeAllViews();
                        } else {
                            tv_timer.setText(TimeUtil.formatTommss(millisInFuture) + "后交易关闭");
                            tv_timer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }

        /**
         * Stops the whole Timer rather than only this task, which also ends the timer thread, and
         * always reports true.
         */
        @Override
        public boolean cancel() {
            KLog.e("取消定时器");
            timer.cancel();
            return true;
        }
    }

    /**
     * Works when no countdown is running: with mTimer null it only clears timer. It is called
     * before every render and in onDestroy.
     */
    public void cancelTimer() {
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            KLog.e("加载数据先取消");
        }
        timer = null;
    }

    @Override
    protected void onDestroy() {
        // Stopping the Timer here keeps its background thread from posting view updates after the
        // activity is destroyed.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 64 or 256 (paid at checkout) triggers a reload, and the order list refreshes;
        // any other result leaves the shown data as it is. mPresenter is checked in case this runs
        // before initView.
        if((resultCode == 64 || resultCode == 256) && mPresenter != null) {
            // The reload goes through loadStoreOrderDetailSuccess, which cancels any running
            // countdown before rendering the new data.
            mPresenter.loadStoreOrderDetail(order_id);
            EventBus.getDefault().post(new ME_StoreOrderListRefresh(1));
        }
    }
}
