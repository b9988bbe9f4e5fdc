/*
 * Runs a checkout paid with integral, in two modes chosen by the checkoutType extra. Mode 0 starts
 * from a store id: the user types a total and a non-discounted part on a virtual keyboard, sees
 * the discounted price and integral cost, and confirms to create an order. A positive mode starts
 * from an existing orderNumber and skips the inputs. Both paths pass through checkCanPay and
 * goToPayPass, which swap the confirm panel for a password panel and may start an expiry
 * countdown. The presenter answers through the CheckOutView callbacks, and fields such as order,
 * orderNumber, payIntegral, userInfo, isPaying and isPassing carry state between those callbacks.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.ShiHuiActivityManager;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.utils.DoubleTool;
import com.common.utils.TimeUtil;
import com.flyco.dialog.widget.NormalDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.home.CheckoutOrder;
import com.norleria.userapp.bean.home.StoreCheckoutInfoResponse;
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.event.my.ME_ActivitysOrderListRefresh;
import com.norleria.userapp.event.my.ME_GoodsOrderListRefresh;
import com.norleria.userapp.event.my.ME_StoreOrderListRefresh;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.home.persenter.CheckOutPresenter;
import com.norleria.userapp.module.home.view.CheckOutView;
import com.norleria.userapp.module.my.ui.activity.OrderManageAct;
import com.norleria.userapp.module.my.ui.activity.PayPasswordActivity;
import com.norleria.userapp.module.my.ui.activity.StoreOrderDetailActivity;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.UIHelper;
import com.norleria.userapp.utils.Util;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.TransitionSet;
import com.transitionseverywhere.extra.Scale;
import com.views.KeyboardPassword.OnPasswordInputFinish;
import com.views.KeyboardPassword.PasswordView;
import com.views.KeyboardPassword.VirtualKeyboardView;
import com.views.ProgressWheel;
import com.views.util.ViewUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一买单页面
 */

@ActivityFragmentInject(contentViewId = R.layout.act_check_out, toolbarTitle = R.string.check_out)
public class CheckOutActivity extends BaseActivity<CheckOutPresenter> implements CheckOutView, VirtualKeyboardView.ConfirmCallback {

    /**
     * Created in initView only when the extras are accepted. Every delayed UI step and every
     * countdown tick runs through it.
     */
    Handler handler;

    /**
     * what code of the message that CodeTimerTask posts each second. handleMessage treats it as
     * one countdown tick.
     */
    private static final int TIME_LOW = 1;

    @Bind(R.id.tv_description)
    TextView tv_description;//买单说明
    @Bind(R.id.tv_input_tips)
    TextView tv_input_tips;//输入说明

    @Bind(R.id.ll_amount)
    LinearLayout ll_amount;
    /**
     * Tapping this row hides it and, 500 ms later, reveals ll_except, the row holding et_except.
     */
    @Bind(R.id.ll_add_except)
    LinearLayout ll_add_except;
    @Bind(R.id.ll_except)
    LinearLayout ll_except;

    @Bind(R.id.et_amount)
    EditText et_amount;//消费总金额
    @Bind(R.id.et_except)
    EditText et_except;//不享受优惠金额
    // 输入金额部分
    @Bind(R.id.tv_discount_type)
    TextView tv_discount_type;//专享*折
    @Bind(R.id.tv_discount_sub_price)
    TextView tv_discount_sub_price;//优惠立减
    /**
     * Receives the price after discount from countPrice, or 0.1 and 0 in its small-amount
     * branches.
     */
    @Bind(R.id.tv_discount_price)
    TextView tv_discount_price;//把优惠转换为积分的金额
    /**
     * Holds the integral cost written by countPrice. checkPayCount parses it with
     * Integer.parseInt, so it must stay a plain integer string.
     */
    @Bind(R.id.tv_use_integral)
    TextView tv_use_integral;
    @Bind(R.id.tv_user_integral)
    TextView tv_user_integral;

    //确认消息部分
    @Bind(R.id.ll_confirm_msg)
    LinearLayout ll_confirm_msg;
    @Bind(R.id.ll_confirm_parssword)
    LinearLayout ll_confirm_parssword;
    @Bind(R.id.ll_back)
    LinearLayout ll_back;

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.rl_input_amount)
    RelativeLayout rl_input_amount;
    @Bind(R.id.rl_input_msg)
    RelativeLayout rl_input_msg;
    /**
     * Shown over the inputs while editing is off, with focus parked on et_editable.
     */
    @Bind(R.id.v_editable)
    RelativeLayout v_editable;
    @Bind(R.id.et_editable)
    EditText et_editable;
    //数字键盘
    @Bind(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;
    //输入密码
    @Bind(R.id.pt_password)
    PasswordView pt_password;
    //加载效果
    @Bind(R.id.pw_pay_loding)
    ProgressWheel pw_pay_loding;
    //密码输入区域
    @Bind(R.id.rl_password)
    RelativeLayout rl_password;

    //-----------------------------------私有参数------------------------------------

    private boolean backFinishAble = true;
    /**
     * Store discount as a percentage of the full price. 100 leaves prices unchanged; 85 is
     * labelled 专享8.5折 and multiplies prices by 0.85. getStoreCheckoutInfoDone replaces it.
     */
    int discount = 100;
    /**
     * Set by checkPayCount. cancelOrderDone reuses it when recreating an order.
     */
    private double amount;//总金额
    private int integral;//支付总积分
    private int payIntegral;//实际支付积分
    private String id;//门店ID
    /**
     * Changed only through isPaying(boolean). The keyboard confirm in password mode does nothing
     * while it is true.
     */
    private boolean isPaying = false;
    private CheckoutOrder order;
    /**
     * -1 when the extra is absent. In payDone, 0, 1 and 2 choose which order-list refresh event is
     * posted.
     */
    private int orderPayType = -1;
    private String orderNumber;
    /**
     * -1 rejects the screen, 0 is store mode, and a positive value pays an existing order.
     */
    private int checkoutType;
    /**
     * Milliseconds left before expiry. It is recomputed on each tick, zeroed by cancelTimeText,
     * and checked by onStart.
     */
    public long time;
    /**
     * Multiplied by 1000 and compared with System.currentTimeMillis, so it is in seconds. A value
     * of 0 means no countdown.
     */
    private long endTime;
    /**
     * Stops inputFinish from sending payOrder a second time while a request is pending. payErre
     * clears it.
     */
    private boolean isPassing;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Scale-plus-fade transition shared by the password/spinner swap and the v_editable overlay.
     */
    TransitionSet set;
    private NormalDialog dialog;
    private Dialog topUpdialog;
    private Dialog setPasswordDialog;

    private String orderType;


    /**
     * Uses mPresenter, id and checkoutType, all set in initView. Store mode loads store info by
     * id; a positive mode with an order number loads that order. With -1, neither request is sent.
     */
    @Override
    public void initData() {
        if(checkoutType == 0){
            mPresenter.getStoreCheckoutInfo(id);
        }
        if(checkoutType > 0 && !TextUtils.isEmpty(orderNumber)){
            mPresenter.getStoreOrderInfo(orderNumber);
        }
    }

    @Override
    protected void initView() {
        //初始化控件
        orderPayType = getIntent().getIntExtra("orderPayType",-1);
        checkoutType = getIntent().getIntExtra("checkoutType",-1);
        // For existing orders the number and expiry come from the intent. In store mode
        // creatOrderDone fills them later.
        if (checkoutType != 0){
            orderNumber = getIntent().getStringExtra("orderNumber");
            endTime = getIntent().getLongExtra("endTime", 0);
        }
        id = getIntent().getStringExtra("id");
        if(checkoutType != -1){
            // Store mode needs a non-empty id, and every accepted mode needs a logged-in user. A
            // failure toasts and finishes without creating the handler, the presenter or any
            // listener.
            if(TextUtils.isEmpty(id) && checkoutType == 0){
                showShortToast("ID不存在");
                finish();
            }else if(!CustomerApplication.getInstance().isLogin()){
                showShortToast("请先登录");
                finish();
            }else{
                // backFinishAble is false while the password panel is up (see editable). At that
                // point the toolbar back action returns to input instead of finishing.
                onClickBack = new OnClickBack() {
                    @Override
                    public void onClick() {

                        if(backFinishAble){
                            CheckOutActivity.this.finish();
                        }else{
                            backToInputLayout();
                        }
                    }
                };
                handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        switch (msg.what) {
                            case TIME_LOW:
                                // time still holds the value from the previous tick. While it is
                                // above 1 ms the label is refreshed; otherwise the timer is
                                // stopped and time is reset to 0, leaving the last label text.
                                if(time > 1){
                                    updateTimeText();
                                }else{
                                    cancelTimeText();
                                }
                                break;
                        }
                        return false;
                    }
                });
                mPresenter = new CheckOutPresenter(this);
                set = new TransitionSet()
                        .addTransition(new Scale(0.7f))
                        .addTransition(new Fade())
                        .setInterpolator(new LinearOutSlowInInterpolator());
                pw_pay_loding.setBarWidth(ViewUtil.dp2px(baseActivity,5));
                pw_pay_loding.setBarColor(Color.parseColor("#D3A443"));
                pw_pay_loding.spin();
                // Applied to both amount fields before their focus listeners attach. Their digits
                // arrive through virtualKeyboardView, which initEt_amountView binds on focus.
                Util.dontShowKeyBoard(baseActivity,et_amount,et_except);
                if(tv_input_tips.getText().length() > 0){
                    SpannableStringBuilder  spannableString = new SpannableStringBuilder(tv_input_tips.getText().toString());
                    ForegroundColorSpan fc = new ForegroundColorSpan(Color.parseColor("#c6ab6d"));
                    // Colours characters 2 to 4 of the tips text (end 5 is exclusive). The length
                    // check only guards empty text; setSpan throws if the text is shorter than 5
                    // characters.
                    spannableString.setSpan(fc,2,5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_input_tips.setText(spannableString);
                }
                ll_add_except.setOnClickListener(this);
                ll_back.setOnClickListener(this);
                ll_amount.setOnClickListener(this);
                ll_except.setOnClickListener(this);
                findViewById(R.id.tv_description).setOnClickListener(this);
                et_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(hasFocus){
                            // Gaining focus rebinds the keyboard to this field.
                            initEt_amountView(et_amount);
                        }else{
                            String amount = et_amount.getText().toString();
                            if(!TextUtils.isEmpty(amount) && amount.trim().length() > 0){
                                // On focus loss, a value ending in a dot gets a trailing 0, so
                                // "12." becomes "12.0". The untrimmed original is what gets
                                // extended.
                                String string = amount.trim().substring(amount.trim().length() - 1, amount.trim().length());
                                if(".".equals(string)) {
                                    et_amount.setText(amount+"0");
                                }
                            }
                        }
                    }
                });
                et_except.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if(hasFocus){
                            initEt_amountView(et_except);
                        }else{
                            String amount = et_except.getText().toString();
                            if(!TextUtils.isEmpty(amount) && amount.trim().length() > 0){
                                String string = amount.trim().substring(amount.trim().length() - 1, amount.trim().length());
                                if(".".equals(string)) {
                                    et_except.setText(amount+"0");
                                }
                            }
                        }
                    }
                });
            }
        }else{
            showShortToast("支付类型错误");
            finish();
        }

    }

    /**
     * Completes existing-order startup. It also runs again after a pay password is set (see
     * onActivityResult), which re-applies checkCanPay.
     */
    @Override
    public void getStoreOrderInfoDone(StoreOrderInfo data) {
        showProgress(0);
        if(data == null){
            showShortToast("获取订单信息失败");
            finish();
        }else{

            // A forbidden list with a prompt blocks payment. Dismissing its dialog finishes the
            // screen.
            if(data.getForbidden_list() != null && data.getForbidden_list().getPrompt() != null){
                DialogHelper.showDisablePayDialog(baseActivity, data.getForbidden_list(), null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }else{
                userInfo = data.getUser_info();
                payIntegral = data.getPay_integral();
                orderType = data.getOrder_type();
                // The password panel opens at once. hideProgress runs 1500 ms later, after
                // goToPayPass's 500 ms delayed swap.
                if(checkCanPay()){
                    goToPayPass();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress(0);
                        }
                    }, 1500);
                }
            }
        }
    }

    /**
     * Confirm key in amount mode. If an order already exists it is cancelled first, and
     * cancelOrderDone creates a new one from the current inputs, so a changed amount never reuses
     * the old order.
     */
    @Override
    public void onConfirmCallback() {
        if(checkPayCount()){
            //金额
            String noDis = et_except.getText().toString();
            double nodiscount = 0.00;
            if(!TextUtils.isEmpty(noDis)){
                nodiscount = Double.parseDouble(noDis);
            }
            if(order != null){
                mPresenter.cancelOrder(order.getOrder_no());
            }else{
                mPresenter.creatOrder(id, amount,  nodiscount);
            }
        }
    }

    /**
     * Validates both the typed total and the integral from countPrice, storing them in amount and
     * integral for later order calls. Example: total "0.05" gives integral "1" and passes; total
     * "0" gives integral "0" and shakes et_amount.
     */
    public boolean checkPayCount(){
        boolean result =  false;
        String strAmount = et_amount.getText().toString();
        String strIntegral = tv_use_integral.getText().toString();
        if(!TextUtils.isEmpty(strAmount) && !TextUtils.isEmpty(strIntegral)){
            amount = Double.parseDouble(et_amount.getText().toString());
            integral = Integer.parseInt(tv_use_integral.getText().toString());
            if((amount > 0) && (integral > 0)){
                result = true;
            }else{
                UIHelper.showShakeAnim(baseActivity,et_amount, "请输入消费总金额");
            }
        }else{
            UIHelper.showShakeAnim(baseActivity,et_amount, "请输入消费总金额");
        }
        return result;
    }

    /**
     * An existing order has no input panel, so going back stops the countdown and closes the
     * screen. In store mode the password is cleared and its panel slides out; 500 ms later the
     * confirm panel slides back. Editing is re-enabled at once, and order stays set, so the next
     * confirm cancels it first.
     */
    public void backToInputLayout(){
        if(checkoutType > 0){
            cancelTimeText();
            finish();
        }else{
            pt_password.removePassword();
            TransitionManager.beginDelayedTransition(ll_confirm_parssword, new Slide(Gravity.END));
            ll_confirm_parssword.setVisibility(View.GONE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TransitionManager.beginDelayedTransition(rl_input_msg, new Slide(Gravity.START));
                    ll_confirm_msg.setVisibility(View.VISIBLE);
                }
            },500);
            editable(true);
            cancelTimeText();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //返回
            case R.id.ll_back:
                backToInputLayout();
                break;
            //买单说明
            case R.id.tv_description:
                Intent intent = new Intent(this, WebViewActivity.class);
                // Appends System.currentTimeMillis as the last path segment of the explanation
                // page URL.
                intent.putExtra("url", HttpConstants.getH5BaseUrl() + "/User/buyExplain/"+System.currentTimeMillis());
                startActivity(intent);
                break;
            case R.id.ll_amount:
                et_amount.setFocusable(true);
                et_amount.setFocusableInTouchMode(true);
                et_amount.requestFocus();
                et_amount.findFocus();
                break;
            case R.id.ll_except:
                et_except.setFocusable(true);
                et_except.setFocusableInTouchMode(true);
                et_except.requestFocus();
                et_except.findFocus();
                break;
            case R.id.ll_add_except:
                // Hides the add row first. After 500 ms the except row slides up and et_except
                // takes focus, which attaches the keyboard to it.
                TransitionManager.beginDelayedTransition(ll_add_except, new Slide(Gravity.START));
                ll_add_except.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TransitionManager.beginDelayedTransition(ll_except, new Slide(Gravity.BOTTOM));
                        ll_except.setVisibility(View.VISIBLE);
                        et_except.setFocusable(true);
                        et_except.setFocusableInTouchMode(true);
                        et_except.requestFocus();
                        et_except.findFocus();
                    }
                }, 500);
                break;
            default:break;
        }
    }

    /**
     * Taken from whichever response arrived last: store info, order info or a created order.
     * checkCanPay and initMoneyEditTextView read it without a null check.
     */
    StoreCheckoutInfoResponse.UserInfo userInfo;

    public void initMoneyEditTextView(){
        // discount/10 builds the label. 80 gives 8 through the integer branch (专享8折); 85 gives 8.5
        // through the float branch. Dividing an int by 10 always terminates, so this unscaled
        // BigDecimal.divide cannot throw.
        BigDecimal storeDiscountT = new BigDecimal(discount).divide(new BigDecimal(10));
        if (discount % 10 == 0) {
            tv_discount_type.setText("专享" + storeDiscountT.intValue() + "折");
        } else {
            tv_discount_type.setText("专享" + storeDiscountT.floatValue() + "折");
        }
        tv_user_integral.setText(""+userInfo.getIntegral());
        et_amount.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after)
            {}
            // Each setText below re-enters this method with the corrected text. The outer call
            // then carries on with its own local charSequence.
            @Override
            public void onTextChanged(CharSequence charSequence, int start,
                                      int before, int count)
            {
                //限制小数点不超过2位
                if (charSequence.toString().contains("."))
                {
                    // Keeps at most two decimals. For "12.345": 6 - 1 - 2 = 3 > 2, so it is cut to
                    // "12.34".
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2)
                    {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 3);
                        et_amount.setText(charSequence);
                        et_amount.setSelection(et_amount.getText().toString().length());
                    }
                }
                // substring(0) is the whole trimmed text, so only a lone "." matches. It becomes
                // "0." with the cursor after the dot.
                if(charSequence.toString().trim().substring(0).equals("."))
                {
                    charSequence = "0" + charSequence;
                    et_amount.setText(charSequence);
                    et_amount.setSelection(2);
                }
                // A leading zero not followed by "." is dropped and the digits after it are kept, so
                // "05" becomes "5".
                if (charSequence.toString().startsWith("0"))
                {
                    if(charSequence.toString().trim().length() > 1)
                    {
                        if(!charSequence.toString().substring(1, 2).equals("."))
                        {
                            et_amount.setText(charSequence.subSequence(1, charSequence.length()));
                            et_amount.setSelection(et_amount.getText().length());
                            return;
                        }
                    }
                }
                // A value above 100000 loses its last character, so typing "1000001" leaves
                // "100000".
                if(charSequence.length() != 0)
                {
                    if(new BigDecimal(charSequence.toString()).doubleValue() > new BigDecimal("100000").doubleValue()){
                        charSequence = charSequence.subSequence(0, charSequence.length() - 1);
                        et_amount.setText(charSequence);
                        et_amount.setSelection(et_amount.getText().toString().length());
                    }
                }
                // Reads the field rather than charSequence because the earlier steps may have
                // rewritten it. A positive amount enables the confirm key and recomputes the
                // totals. An empty field resets the three outputs to "0" and shrinks the font.
                if(charSequence.length() > 0){
                    et_amount.setTextSize(25);
                    Double amount = Double.parseDouble(et_amount.getText().toString().trim());
                    if (amount >= 0){
                        if(amount > 0){
                            virtualKeyboardView.setConfirmButtonSelect(true);
                        }else{
                            virtualKeyboardView.setConfirmButtonSelect(false);
                        }
                        countPrice();
                    }
                }else{
                    virtualKeyboardView.setConfirmButtonSelect(false);
                    et_amount.setTextSize(14);
                    tv_discount_price.setText("0");
                    tv_discount_sub_price.setText("0");
                    tv_use_integral.setText("0");
                }
            }
            @Override
            public void afterTextChanged(Editable editable)
            {}
        });


        et_except.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {}
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                if (charSequence.toString().contains("."))
                {
                    // Uses the same two-decimal cut as et_amount.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2)
                    {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        et_except.setText(charSequence);
                        et_except.setSelection(et_except.getText().toString().length());
                    }
                }

                //第一个不能输入  小数点
                if(charSequence.toString().trim().substring(0).equals("."))
                {
                    charSequence = "0" + charSequence;
                    et_except.setText(charSequence);
                    et_except.setSelection(2);
                }
                //第一个不能输入  0
                else if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1 && !charSequence.toString().substring(1, 2).equals("."))
                {
                    et_except.setText(charSequence.subSequence(1, charSequence.length()));
                    et_except.setSelection(et_except.getText().length());
                }
                else
                {
                    // The checks below run only when neither correction above fired. The
                    // non-discounted part must not exceed the total or 500. Example: total 100 and
                    // typing 600 trims to 60 with a toast; total 1000 and typing 501 toasts and
                    // trims to 50.
                    double amo = 0;
                    double edi = 0;
                    if(et_amount.getText().toString().trim().length() == 0){
                        amo = 0;
                    }else{
                        amo = Double.parseDouble(et_amount.getText().toString());
                    }
                    if(charSequence.length() == 0){
                        edi = 0;
                        et_except.setTextSize(14);
                    }else{
                        et_except.setTextSize(25);
                        edi = Double.parseDouble(charSequence.toString());
                    }
                    if(edi <= amo) {
                        if(edi > 500){
                            showShortToast("不参与优惠金额不可大于500元");
                            if(new BigDecimal(charSequence.toString()).doubleValue() > new BigDecimal("500").doubleValue()){
                                charSequence = charSequence.subSequence(0, charSequence.length() - 1);
                                et_except.setText(charSequence);
                                et_except.setSelection(et_except.getText().toString().length());
                            }
                        }else{
                            countPrice();
                        }
                    }else{
                        charSequence = charSequence.subSequence(0, charSequence.length() - 1);
                        et_except.setText(charSequence);
                        et_except.setSelection(et_except.getText().toString().length());
                        // With no total entered, amo is 0, so any non-zero input lands here. That
                        // input is trimmed and et_amount shakes.
                        showShortToast( amo > 0 ? "不享受优惠金额不能大于消费金额" : "消费总金额为空");
                        if (amo <= 0){
                            Animation shakeAnim = AnimationUtils.loadAnimation(baseActivity, R.anim.shake_x);
                            et_amount.startAnimation(shakeAnim);
                        }

                    }
                }


            }
            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        //屏蔽粘贴复制剪切
        et_amount.setTextIsSelectable(true);
        // Long-click is disabled after setTextIsSelectable, which turns it back on, so paste
        // cannot bypass the input filtering in the watchers.
        et_amount.setLongClickable(false);
        // et_except gets the same long-click lock as et_amount above.
        et_except.setTextIsSelectable(true);
        et_except.setLongClickable(false);
    }

    /**
     * On failure it only toasts. The screen stays open with discount still 100 and no text
     * watchers attached.
     */
    @Override
    public void getStoreCheckoutInfoDone(StoreCheckoutInfoResponse data) {
        if(data == null || data.getStore_info() == null || data.getUser_info() == null){
            showShortToast("获取买单信息失败, 请稍后再试");
        }else{
            discount = data.getStore_info().getDiscount();
            userInfo = data.getUser_info();
            initMoneyEditTextView();
        }
    }

    /**
     * Keeps the order so the next confirm cancels it first. payIntegral, userInfo, orderNumber and
     * endTime switch to the server's values. A null response changes nothing.
     */
    @Override
    public void creatOrderDone(CheckoutOrder checkoutOrder) {
        if(checkoutOrder != null){
            order = checkoutOrder;
            payIntegral = order.getPay_integral();
            userInfo = order.getUser_info();
            orderNumber = order.getOrder_no();
            endTime = order.getPay_exptime();
            if(checkCanPay()){
                goToPayPass();
            }
        }
    }


    /**
     * setPassWord flips the keyboard's current mode, labelled with payIntegral when entering
     * password mode. After a 500 ms slide the keyboard is re-initialised for the password. Payment
     * is sent only by pt_password's inputFinish; the keyboard's own confirm checks for six digits
     * or shows a message.
     */
    public void goToPayPass(){
        boolean setPassword;

        if(!virtualKeyboardView.isPassWord()){
            setPassword = true;
        }else{
            setPassword = false;
        }
        virtualKeyboardView.setPassWord(setPassword, setPassword ? "积分抵扣："+payIntegral : "使用积分抵扣");
        TransitionManager.beginDelayedTransition(ll_confirm_msg, new Slide(Gravity.START));
        ll_confirm_msg.setVisibility(View.INVISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TransitionManager.beginDelayedTransition(rl_input_msg, new Slide(Gravity.END));
                ll_confirm_parssword.setVisibility(View.VISIBLE);
                pt_password.removePassword();
                pt_password.setOnFinishInput(new OnPasswordInputFinish() {
                    @Override
                    public void inputFinish(String password) {
                        if (!TextUtils.isEmpty(orderNumber) && !isPassing) {
                            isPassing = true;
                            mPresenter.payOrder(orderNumber, password);
                        }
                    }
                });
                virtualKeyboardView.init(true, "积分抵扣："+payIntegral, null, new VirtualKeyboardView.InputCallback() {
                    @Override
                    public void callback(String key) {
                        // Key codes from the virtual keyboard: "d" removes one digit, "c" clears
                        // all, and any other key is appended as a digit.
                        switch (key) {
                            //删除一个
                            case "d":
                                pt_password.backspacePassword();
                                break;
                            //清空
                            case "c":
                                pt_password.removePassword();
                                break;
                            //作为普通数字键
                            default:
                                pt_password.addPassword(key);
                                break;
                        }
                    }
                }, new VirtualKeyboardView.ConfirmCallback() {
                    @Override
                    public void onConfirmCallback() {
                        if (!TextUtils.isEmpty(orderNumber) && !isPaying) {
                            //支付密码须为6位
                            if (TextUtils.isEmpty(pt_password.getPassword()) || pt_password.getPassword().length() != 6) {
                                UIHelper.showShakeAnim(baseActivity,pt_password, "请输入6位支付密码");
                            } else {
                                showShortToast("支付中...请稍后~");
                            }
                        }
                    }
                });
                // Locks the inputs and sets backFinishAble to false, so back now returns to the
                // input panel.
                editable(false);
                // The countdown starts only when the order carries an expiry time.
                if(endTime > 0){
                    startTimerTask();
                }
            }
        },500);
    }

    /**
     * time = endTime*1000 - now, so an expiry 600 s away gives 600000 ms. The daemon Timer fires
     * immediately and then every 1000 ms. A new Timer and task are made on each call;
     * cancelTimeText and onStop cancel them.
     */
    private void startTimerTask(){
        if(endTime != 0){
            time = endTime*1000 - System.currentTimeMillis();
            mTimer = new Timer(true);
            mTask = new CodeTimerTask();
            mTimer.schedule(mTask, 0, 1000);
        }
    }

    private void cancelTimeText() {
        // Zeroing time also stops onStart from restarting the countdown.
        time = 0;
        if (mTimer != null) mTimer.cancel();
        if (mTask != null) mTask.cancel();
    }

    public void updateTimeText() {
        // Recomputes from the clock rather than decrementing, so late or missed ticks do not build
        // up error.
        time = endTime*1000 - System.currentTimeMillis();
        String strTime = TimeUtil.formatTommss(time);
        tv_time.setText("买单剩余时间  " + strTime);
    }

    /**
     * Presenter hook before the pay request. It clears the digits and locks the screen, then after
     * 300 ms swaps the password boxes for the spinner.
     */
    @Override
    public void payBefore() {
        pt_password.removePassword();
        isPaying(true);
        TransitionManager.beginDelayedTransition(rl_password, set);
        pt_password.setVisibility(View.INVISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pw_pay_loding.setVisibility(View.VISIBLE);
            }
        },300);
    }

    /**
     * Runs after 1 s. With orderPayType -1, store mode opens the order detail; otherwise, for
     * orderType "1" or "2", it closes WebViewActivity and opens OrderManageAct, then sets result
     * 256. Other orderPayType values 0, 1 and 2 post the store, goods or activity list refresh.
     * The screen finishes on every path.
     */
    @Override
    public void payDone(final CheckoutOrder checkoutOrder) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showShortToast("支付成功");
                if(CheckOutActivity.this.orderPayType == -1){
                    if(checkoutType == 0){
                        if (checkoutOrder != null) {
                            Intent intent = new Intent(baseActivity, StoreOrderDetailActivity.class);
                            intent.putExtra("order_id", checkoutOrder.getOrder_id());
                            startActivity(intent);
                        }
                    }else{
                        if("1".equals(orderType) || "2".equals(orderType)){
                            ShiHuiActivityManager.getInstance().finishActivityType(WebViewActivity.class);
                            Intent intent = new Intent(baseActivity, OrderManageAct.class);
                            intent.putExtra("orderType", orderType);
                            startActivity(intent);
                        }
                        setResult(256);
                    }
                }else{
                    switch (CheckOutActivity.this.orderPayType){
                        case 0:
                            EventBus.getDefault().post(new ME_StoreOrderListRefresh(1));
                            break;
                        case 1:
                            EventBus.getDefault().post(new ME_GoodsOrderListRefresh(1));
                            break;
                        case 2:
                            EventBus.getDefault().post(new ME_ActivitysOrderListRefresh(1));
                            break;
                    }
                }
                CheckOutActivity.this.finish();
            }
        },1000);
    }

    /**
     * Reverses payBefore in two 300 ms steps: the spinner leaves, then the password boxes return.
     * Code 206 shows the wrong-password dialog and any other code toasts msg. Clearing isPassing
     * lets the next full entry submit again.
     */
    @Override
    public void payErre(final int code, final String msg) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TransitionManager.beginDelayedTransition(rl_password, set);
                pw_pay_loding.setVisibility(View.GONE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pt_password.setVisibility(View.VISIBLE);
                        if (code == 206) {
                            tipsPasswordError();
                        } else {
                            showShortToast(msg);
                        }
                        isPassing = false;
                        pt_password.removePassword();
                        // isPaying(false) still calls editable(false), so the inputs stay locked.
                        // Only description, back and the keyboard become usable again.
                        isPaying(false);
                    }
                },300);
            }
        },300);
      }

    /**
     * Second step of the re-order started in onConfirmCallback. It creates the new order from
     * amount, saved by checkPayCount, and the current et_except.
     */
    @Override
    public void cancelOrderDone() {
        order = null;
        String noDis = et_except.getText().toString();
        double nodiscount = 0.00;
        if(!TextUtils.isEmpty(noDis)){
            nodiscount = Double.parseDouble(noDis);
        }
        mPresenter.creatOrder(id, amount, nodiscount);
    }


    /**
     * Example with discount 80 (factor 0.8) and total 100. With no except amount the price is
     * 80.00 and the saving 20.00. With except 20 the price is (100-20)*0.8+20 = 84.00 and the
     * saving (100-20)-(84-20) = 16.00. The integral is DoubleTool.mul(price, 10) rounded with
     * Math.round.
     */
    private void countPrice() {
        if(et_amount.getText().length() > 0) {
            if(Double.parseDouble(et_amount.getText().toString()) > 0){
                // A total above 0 and up to 0.1 skips the discount and shows a fixed price of 0.1
                // and integral 1.
                if(Double.parseDouble(et_amount.getText().toString()) > 0.1){
                    BigDecimal storeDiscountT = new BigDecimal(discount).divide(new BigDecimal(100));
                    BigDecimal amountT = new BigDecimal(et_amount.getText().toString().trim());
                    double price;
                    if (!TextUtils.isEmpty(et_except.getText().toString()) && !(Double.parseDouble(et_except.getText().toString().trim()) == 0)) {
                        BigDecimal limitAmount = new BigDecimal(et_except.getText().toString().trim());//不享受优惠金额
                        price = amountT.subtract(limitAmount).multiply(storeDiscountT).add(limitAmount).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
                        // new BigDecimal(price) keeps the double's binary expansion, so
                        // setScale(2, HALF_UP) trims the saving back to two decimals.
                        tv_discount_sub_price.setText("" + amountT.subtract(limitAmount).subtract(new BigDecimal(price).subtract(limitAmount)).setScale(2, RoundingMode.HALF_UP));
                    } else {
                        price = amountT.multiply(storeDiscountT).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();//保留两位小数
                        tv_discount_sub_price.setText("" + amountT.subtract(new BigDecimal(price)).setScale(2, RoundingMode.HALF_UP));
                    }
                    tv_discount_price.setText("" + price);
                    tv_use_integral.setText(""+Math.round(DoubleTool.mul(price,10)));
                }else{
                    tv_discount_price.setText("0.1");
                    tv_use_integral.setText("1");
                    tv_discount_sub_price.setText("0");
                }
            }else{
                tv_discount_price.setText("0");
                tv_use_integral.setText("0");
                tv_discount_sub_price.setText("0");
            }
        }

    }

    /**
     * When true, focus goes to et_amount and the keyboard rebinds to it. When false, focus moves
     * to et_editable under the v_editable overlay. backFinishAble mirrors the flag, so the toolbar
     * back action finishes only while editing.
     */
    public void editable(boolean able){
        if(able){
            et_amount.setFocusable(true);
            et_amount.setFocusableInTouchMode(true);
            et_amount.requestFocus();
            et_amount.findFocus();
            initEt_amountView(et_amount);
        }else{
            et_editable.setFocusable(true);
            et_editable.setFocusableInTouchMode(true);
            et_editable.requestFocus();
            et_editable.findFocus();
        }
        TransitionManager.beginDelayedTransition(v_editable, set);
        v_editable.setVisibility(able ? View.GONE : View.VISIBLE);
        tv_description.setClickable(able);
        ll_amount.setClickable(able);
        ll_except.setClickable(able);
        ll_add_except.setClickable(able);
        backFinishAble = able;
    }




    @Override
    protected void onClickBackFinishBefore() {

    }

    /**
     * Calls editable(false) for both values, then sets description and back clickability. Because
     * that write comes later, it overrides what editable just set for tv_description.
     */
    public void isPaying(boolean isPay){
        editable(false);
        tv_description.setClickable(!isPay);
        ll_back.setClickable(!isPay);
        virtualKeyboardView.setEnabled(!isPay);
        isPaying = isPay;
    }

    /**
     * Puts the keyboard in amount mode bound to editText, with this activity's onConfirmCallback
     * as confirm and no key callback.
     */
    public void initEt_amountView(EditText editText){
        virtualKeyboardView.init(false, "使用积分抵扣", editText, null, this);
    }

    /**
     * Runs on the Timer's thread and only posts TIME_LOW. All view updates happen in the handler
     * created in initView.
     */
    private class CodeTimerTask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = TIME_LOW;
            handler.sendMessage(message);
        }
    }

    private void tipsPasswordError() {
        DialogHelper.showTipsDialog(baseActivity,"您输入的密码有误, 请重新输入您的支付密码", "重新输入", null);
    }

    /**
     * 检测用户是否可以支付，条件：是否添加了支付密码,是否有可用积分
     */
    public boolean checkCanPay(){
        //检查是否添加了支付密码
        if(userInfo.getIs_set_pay_password() != 1){
            // A flag other than 1 opens a non-cancelable dialog. Accepting opens
            // PayPasswordActivity with request code 1; declining finishes the screen. The dialog
            // is kept so onActivityResult can close it.
            DialogHelper.showSpecialDialog(baseActivity, "\"您没有支付密码, 现在添加一个来增强您账户安全吧, 你要？\"","OK, 现在添加密码", "不了, 不想下单", R.mipmap.icon_dialog_add_pay_password, true, new DialogHelper.DialogOnclickCallback() {
                @Override
                public void onButtonClick(Dialog dialog) {
                    setPasswordDialog = dialog;
                    startActivityForResult(new Intent(baseActivity, PayPasswordActivity.class), 1);
                }
            }, new DialogHelper.DialogOnclickCallback() {
                @Override
                public void onButtonClick(Dialog dialog) {
                    CheckOutActivity.this.finish();
                }
            }).setCancelable(false);
            return false;
        }
        //检查可用积分是否足够
        else if(userInfo.getIntegral() <= 0 || (payIntegral > userInfo.getIntegral())){
            // Blocks when the balance is 0 or less or below payIntegral; for example, a balance of
            // 500 and a payIntegral of 840 blocks. The dialog is kept in topUpdialog.
            DialogHelper.showSpecialDialog(baseActivity, "\"当前积分不足以抵扣本次订单哦, 你要？\"", "添加积分来买单", "不了, 不想下单", R.mipmap.icon_dialog_integral, true, new DialogHelper.DialogOnclickCallback() {
                @Override
                public void onButtonClick(Dialog dialog) {
                    topUpdialog = dialog;
                    UIHelper.openTopUpIntegralWeb(baseActivity, userInfo.getUser_level());
                }
            }, new DialogHelper.DialogOnclickCallback() {
                @Override
                public void onButtonClick(Dialog dialog) {
                    finish();
                }
            }).setCancelable(false);
            return false;
        }else{
            return true;
        }
    }


    /**
     * Acts only on request code 1 with RESULT_OK. It closes whichever prompt is showing and
     * reloads the order by orderNumber, which re-runs checkCanPay through getStoreOrderInfoDone.
     * With no orderNumber yet, nothing is reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 1){
            if(topUpdialog != null && topUpdialog.isShowing()){
                topUpdialog.dismiss();
            }
            if(setPasswordDialog != null && setPasswordDialog.isShowing()){
                setPasswordDialog.dismiss();
            }
            if(!TextUtils.isEmpty(orderNumber)){
                mPresenter.getStoreOrderInfo(orderNumber);
            }
        }
    }

    /**
     * Stops the ticks but leaves time set, so onStart can resume the countdown.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mTimer != null) mTimer.cancel();
        if (mTask != null) mTask.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // startTimerTask recomputes time from endTime, so time spent stopped is taken off.
        if(time > 0){
            startTimerTask();
        }
    }
}
