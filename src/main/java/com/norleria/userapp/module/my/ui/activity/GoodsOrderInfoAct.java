/*
 * Shows one shop order's details and offers the actions the server allows for that order. initData
 * reads the order number from the launching intent and asks the presenter for the order. The
 * presenter's getInfoDone callback fills every view, stores the order in mData and sets up up to
 * three action buttons. Cancel, delete and confirm-receipt go through dialogs and then the
 * presenter. The presenter reports back through cancelDone, deleteDone or confirmReceptionDone.
 * The first two close the screen with a result code. The last one reloads the order, which runs
 * getInfoDone again and rebuilds the buttons. A separate service button lists hotline numbers read
 * from stored settings and can place a call.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.utils.FastJsonUtil;
import com.common.utils.StringUtils;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.MyMainInfo;
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.persenter.GoodsOrderInfoPresenter;
import com.norleria.userapp.module.my.view.GoodsOrderInfoView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城商品信息
 */
@ActivityFragmentInject(contentViewId = R.layout.act_goods_order_info, toolbarTitle = R.string.order_info)
public class GoodsOrderInfoAct extends BaseActivity<GoodsOrderInfoPresenter> implements GoodsOrderInfoView {
    /**
     * Result code returned to the caller after a successful cancel or delete. The caller has to
     * compare against this same value.
     */
    private static final int RESULT_REFLASH_STORE_LIST = 256;
    /**
     * These fields are filled by the generated view binder, which matches them by resource id.
     * They stay package-private so that binder can assign them, and they are null until binding
     * has run.
     */
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_post_code)
    TextView tv_post_code;
    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;
    @Bind(R.id.tv_goods_content)
    TextView tv_goods_content;
    @Bind(R.id.tv_goods_size)
    TextView tv_goods_size;
    @Bind(R.id.tv_quantity)
    TextView tv_quantity;
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.tv_btn_left)
    TextView tv_btn_left;
    @Bind(R.id.tv_btn_cancel)
    TextView tv_btn_cancel;
    @Bind(R.id.tv_btn_right)
    TextView tv_btn_right;
    @Bind(R.id.tv_order_state)
    TextView tv_order_state;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_order_amount)
    TextView tv_order_amount;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.rl_waybill)
    RelativeLayout rl_waybill;
    @Bind(R.id.tv_waybill_null)
    TextView tv_waybill_null;
    @Bind(R.id.tv_waybill_name)
    TextView tv_waybill_name;
    @Bind(R.id.tv_waybill_number)
    TextView tv_waybill_number;
    @Bind(R.id.tv_copy_num)
    TextView tv_copy_num;
    @Bind(R.id.tv_service)
    TextView tv_service;

    /**
     * Holds the most recent order passed to getInfoDone. confirmReceptionDone and the
     * confirm-receipt listener read the order number from it, so it must be set before either can
     * run.
     */
    private StoreOrderInfo mData;

    /**
     * Only the service button is wired here. All the order-dependent buttons get their listeners
     * later, in getInfoDone, once the data has arrived.
     */
    @Override
    protected void initView() {
        tv_service.setOnClickListener(this);
    }

    /**
     * The presenter must be created before the request is sent. If the intent carries no
     * "order_no" extra, null is passed on to the presenter.
     */
    @Override
    public void initData() {
        mPresenter = new GoodsOrderInfoPresenter(this);
        String order_no = getIntent().getStringExtra("order_no");
        mPresenter.getGoodsOrderInfo(order_no);
    }

    /**
     * Nothing needs to happen before the back action finishes the screen.
     */
    @Override
    protected void onClickBackFinishBefore() {

    }

    /**
     * Receives clicks for views registered with this activity as listener. Only the service button
     * is handled; any other id falls through and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                // The hotline settings are stored as a JSON string. If nothing is stored, or the
                // stored text does not parse, the click does nothing.
                String systemDataBeanStr = SpUtil.readString("system_service");
                if (!TextUtils.isEmpty(systemDataBeanStr)) {
                    final MyMainInfo.SystemDataBean systemDataBean = FastJsonUtil.json2T(systemDataBeanStr, MyMainInfo.SystemDataBean.class);
                    if (systemDataBean != null) {
                        // Turns the hotline list into an array so each number becomes one entry in
                        // the action sheet. The sheet position therefore matches the list index
                        // used when an entry is tapped.
                        String[] numbers = systemDataBean.getCustomer_service().getHotline().toArray(new String[systemDataBean.getCustomer_service().getHotline().size()]);
                        final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, numbers, null)
                                .title(systemDataBean.getCustomer_service().getTitle());
                        dialogCallNumber.layoutAnimation(null);
                        dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Dashes are removed before the dial URI is built. For example, a
                                // stored "12-34" becomes "tel:1234".
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + systemDataBean.getCustomer_service().getHotline().get(position).replace("-", "")));
                                // The call starts only if CALL_PHONE is already granted. Otherwise
                                // the tap does nothing, no permission is requested, and the sheet
                                // stays open.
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

    /**
     * Fills every order view from one response, then decides which actions to show. This method
     * runs again after confirm-receipt, so every view state it sets has to be set fully each time.
     * That is why the waybill block and the buttons set both their shown and hidden states.
     */
    @Override
    public void getInfoDone(final StoreOrderInfo data) {
        this.mData = data;
        //订单通用属性
        GlideUtil.loadImage(baseActivity, data.getGoods_info().getGoods_img(), iv_pic);
        tv_time.setText(data.getOrder_time());
        tv_state.setText(data.getOrder_status_title().getStatus_explain());
        tv_user_name.setText(data.getNickname());
        tv_phone.setText(data.getMobile());
        tv_address.setText(data.getAddress());
        tv_post_code.setText(data.getZip_code());
        tv_goods_name.setText(data.getGoods_info().getGoods_name());
        tv_goods_content.setText(data.getGoods_info().getGoods_briefs());
        tv_goods_size.setText(data.getGoods_info().getGoods_extend());
        // The quantity is shown with a leading "x " marker, so 2 is displayed as "x 2".
        tv_quantity.setText("x " + data.getGoods_info().getGoods_num());

        tv_order_state.setText(data.getOrder_status_title().getStatus_title());
        tv_order_number.setText(data.getOrder_no());
        // Appending an empty string turns the points value into text. This keeps a number from
        // being passed to setText, where it would be taken as a resource id.
        tv_integral.setText(data.getPay_integral() + "");
        tv_order_amount.setText("¥  " + data.getOrder_amount());
        tv_money.setText("¥  " + data.getOrder_promote());

        // A non-empty package id means shipping details exist, so the waybill block is shown and
        // the empty-waybill label is hidden. With no package id, the reverse happens.
        if (!TextUtils.isEmpty(data.getPackage_info().getPackage_id())) {
            rl_waybill.setVisibility(View.VISIBLE);
            tv_waybill_null.setVisibility(View.GONE);
            tv_waybill_name.setText(data.getPackage_info().getPackage_name());
            tv_waybill_number.setText(data.getPackage_info().getPackage_no());
        } else {
            rl_waybill.setVisibility(View.GONE);
            tv_waybill_null.setVisibility(View.VISIBLE);
        }
        //取消订单
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first. Only the second button calls cancelOrder with the
                // order number of the data passed to this call; success then arrives in
                // cancelDone.
                DialogHelper.show2btnDialog(baseActivity, "是否确定取消该订单", "取消", "确定", false, new DialogHelper.DialogOnclickCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, new DialogHelper.DialogOnclickCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        mPresenter.cancelOrder(data.getOrder_no());
                        dialog.dismiss();
                    }
                });
            }
        };
        //删除订单
        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same confirmation pattern as cancel, but for deleting the order; success arrives
                // in deleteDone.
                DialogHelper.show2btnDialog(baseActivity, "是否确定删除该订单?", "取消", "确定", false, new DialogHelper.DialogOnclickCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, new DialogHelper.DialogOnclickCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        mPresenter.delectOrder(data.getOrder_no());
                        dialog.dismiss();
                    }
                });
            }
        };
        View.OnClickListener payListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens checkout for this order, passing a checkout type, the order number and the
                // payment expiry time as extras.
                Intent payIntent = new Intent(baseActivity, CheckOutActivity.class);
                payIntent.putExtra("checkoutType", 9);
                payIntent.putExtra("orderNumber", data.getOrder_no());
                payIntent.putExtra("endTime", data.getPay_exptime());
                baseActivity.startActivity(payIntent);
            }
        };

        //确认收货
        View.OnClickListener confirmReceptionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the payment password and passes the entered text with the order number
                // to the presenter. The dialog is not dismissed here. On success,
                // confirmReceptionDone reloads the order.
                DialogHelper.showPayPasswordDialog(baseActivity, "输入支付密码确认收货", null, new DialogHelper.DialogOnclickTextCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog, String text) {
                        mPresenter.confirmReception(mData.getOrder_no(), text);
                    }
                });
            }
        };
        //状态
        switch (data.getOrder_status()) {
            // Colors the status text by numeric status, using one of three colors. A status
            // outside 0 to 9 matches no case and keeps whatever color the view already had.
            case 0:
                tv_state.setTextColor(Color.parseColor("#FF474F"));
                break;
            case 1:
                tv_state.setTextColor(Color.parseColor("#D3A443"));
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
            case 5:
                tv_state.setTextColor(Color.parseColor("#999999"));
                break;
            case 6:
                tv_state.setTextColor(Color.parseColor("#FF474F"));
                break;
            case 7:
                tv_state.setTextColor(Color.parseColor("#D3A443"));
                break;
            case 8:
                tv_state.setTextColor(Color.parseColor("#FF474F"));
                break;
            case 9:
                tv_state.setTextColor(Color.parseColor("#999999"));
                break;
        }
        //按钮
        List<Integer> btnList = new ArrayList<>();
        //2可删除 3可评价晒单 4可立即付款 5可申请退款 6可重新下单 7可确认收货
        if (1 == data.getOperating().getCan_order_delete()) {
            // Action codes are added in a fixed order, from 2 up to 7, so the list is always
            // ascending. For example, if both the delete and payment flags are 1, the list is [2,
            // 4].
            btnList.add(2);
        }
        if (1 == data.getOperating().getCan_order_evaluate()) {
            btnList.add(3);
        }
        if (1 == data.getOperating().getCan_order_payment()) {
            btnList.add(4);
        }
        if (1 == data.getOperating().getCan_order_refund()) {
            btnList.add(5);
        }
        if (1 == data.getOperating().getCan_re_order()) {
            btnList.add(6);
        }
        if (1 == data.getOperating().getCan_order_complete()) {
            btnList.add(7);
        }

        // All three buttons are hidden first, so a reload with fewer actions does not leave old
        // buttons visible. Click listeners are cleared too, so a button that is shown again
        // does not keep a listener from an earlier load.
        tv_btn_right.setVisibility(View.GONE);
        tv_btn_cancel.setVisibility(View.GONE);
        tv_btn_left.setVisibility(View.GONE);
        tv_btn_right.setOnClickListener(null);
        tv_btn_cancel.setOnClickListener(null);
        tv_btn_left.setOnClickListener(null);
        // The first code goes on the right button, the second on the middle one and the third on
        // the left. With [2, 4], the right button shows delete and the middle button shows pay. An
        // empty list, or one with more than three codes, matches no branch and leaves all three
        // buttons hidden.
        if (btnList.size() == 1) {
            tv_btn_right.setVisibility(View.VISIBLE);
            switch (btnList.get(0)) {
                case 2:
                    tv_btn_right.setText("删除订单");
                    tv_btn_right.setOnClickListener(deleteListener);
                    break;
                case 3:
                    tv_btn_right.setText("评价晒单");
                    break;
                case 4:
                    tv_btn_right.setText("立即支付");
                    tv_btn_right.setOnClickListener(payListener);
                    break;
                case 5:
                    tv_btn_right.setText("申请退单");
                    break;
                case 6:
                    tv_btn_right.setText("重新下单");
                    break;
                case 7:
                    tv_btn_right.setText("确认收货");
                    tv_btn_right.setOnClickListener(confirmReceptionListener);
                    break;
            }
        } else if (btnList.size() == 2) {
            tv_btn_right.setVisibility(View.VISIBLE);
            tv_btn_cancel.setVisibility(View.VISIBLE);
            // The right button gets the same mapping as in the single-action case.
            switch (btnList.get(0)) {
                case 2:
                    tv_btn_right.setText("删除订单");
                    tv_btn_right.setOnClickListener(deleteListener);
                    break;
                case 3:
                    tv_btn_right.setText("评价晒单");
                    break;
                case 4:
                    tv_btn_right.setText("立即支付");
                    tv_btn_right.setOnClickListener(payListener);
                    break;
                case 5:
                    tv_btn_right.setText("申请退单");
                    break;
                case 6:
                    tv_btn_right.setText("重新下单");
                    break;
                case 7:
                    tv_btn_right.setText("确认收货");
                    tv_btn_right.setOnClickListener(confirmReceptionListener);
                    break;
            }
            // The second code goes on the middle button, using the same code-to-label mapping.
            switch (btnList.get(1)) {
                case 2:
                    tv_btn_cancel.setText("删除订单");
                    tv_btn_cancel.setOnClickListener(deleteListener);
                    break;
                case 3:
                    tv_btn_cancel.setText("评价晒单");
                    break;
                case 4:
                    tv_btn_cancel.setText("立即支付");
                    tv_btn_cancel.setOnClickListener(payListener);
                    break;
                case 5:
                    tv_btn_cancel.setText("申请退单");
                    break;
                case 6:
                    tv_btn_cancel.setText("重新下单");
                    break;
                case 7:
                    // A confirm-receipt action in the second slot goes on the middle button.
                    tv_btn_cancel.setText("确认收货");
                    tv_btn_cancel.setOnClickListener(confirmReceptionListener);
                    break;
            }
        } else if (btnList.size() == 3) {
            tv_btn_right.setVisibility(View.VISIBLE);
            tv_btn_cancel.setVisibility(View.VISIBLE);
            tv_btn_left.setVisibility(View.VISIBLE);
            switch (btnList.get(0)) {
                case 2:
                    tv_btn_right.setText("删除订单");
                    tv_btn_right.setOnClickListener(deleteListener);
                    break;
                case 3:
                    tv_btn_right.setText("评价晒单");
                    break;
                case 4:
                    tv_btn_right.setText("立即支付");
                    tv_btn_right.setOnClickListener(payListener);
                    break;
                case 5:
                    tv_btn_right.setText("申请退单");
                    break;
                case 6:
                    tv_btn_right.setText("重新下单");
                    break;
                case 7:
                    tv_btn_right.setText("确认收货");
                    tv_btn_right.setOnClickListener(confirmReceptionListener);
                    break;
            }
            switch (btnList.get(1)) {
                case 2:
                    tv_btn_cancel.setText("删除订单");
                    tv_btn_cancel.setOnClickListener(deleteListener);
                    break;
                case 3:
                    tv_btn_cancel.setText("评价晒单");
                    break;
                case 4:
                    tv_btn_cancel.setText("立即支付");
                    tv_btn_cancel.setOnClickListener(payListener);
                    break;
                case 5:
                    tv_btn_cancel.setText("申请退单");
                    break;
                case 6:
                    tv_btn_cancel.setText("重新下单");
                    break;
                case 7:
                    tv_btn_cancel.setText("确认收货");
                    tv_btn_cancel.setOnClickListener(confirmReceptionListener);
                    break;
            }
            switch (btnList.get(2)) {
                case 2:
                    tv_btn_left.setText("删除订单");
                    tv_btn_left.setOnClickListener(deleteListener);
                    break;
                case 3:
                    tv_btn_left.setText("评价晒单");
                    break;
                case 4:
                    tv_btn_left.setText("立即支付");
                    tv_btn_left.setOnClickListener(payListener);
                    break;
                case 5:
                    tv_btn_left.setText("申请退单");
                    break;
                case 6:
                    tv_btn_left.setText("重新下单");
                    break;
                case 7:
                    // Confirm-receipt in the third slot goes on the left button.
                    tv_btn_left.setText("确认收货");
                    tv_btn_left.setOnClickListener(confirmReceptionListener);
                    break;
            }
        }


        //复制物流单号
        tv_copy_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the waybill number as shown in its text view, trimmed. If that text is
                // empty, nothing is copied and no toast appears. Setting this listener on every
                // load replaces the previous one.
                ClipboardManager clipboardManager = (ClipboardManager) baseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (!StringUtils.isEmpty(tv_waybill_number.getText().toString().trim())) {
                    clipboardManager.setText(tv_waybill_number.getText().toString().trim());
                    showShortToast("复制成功");
                }
            }
        });
    }

    @Override
    public void cancelDone() {
        // Returns the result code before finishing, so the caller can tell that the order changed.
        setResult(RESULT_REFLASH_STORE_LIST);
        finish();
    }

    @Override
    public void deleteDone() {
        // Same result code as cancel, so the caller handles both cases the same way.
        setResult(RESULT_REFLASH_STORE_LIST);
        finish();
    }

    @Override
    public void confirmReceptionDone() {
        // Reloads the same order instead of closing the screen, so getInfoDone redraws the status
        // and buttons with the server's new values.
        mPresenter.getGoodsOrderInfo(mData.getOrder_no());
    }
}
