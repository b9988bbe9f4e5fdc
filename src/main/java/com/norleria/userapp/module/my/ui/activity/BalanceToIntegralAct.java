/*
 * Lets the user convert wallet balance into points. The presenter loads the wallet info into
 * mData. The amount field is normalised as the user types, and the resulting point count is shown.
 * The confirm button asks for the pay password before sending the amount and password to the
 * presenter. On success the screen returns RESULT_OK and closes. The cap against the balance
 * applies only once mData has loaded; before that, any amount is converted.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.DrawOutActData;
import com.norleria.userapp.module.my.persenter.BalanceToIntegralPresenter;
import com.norleria.userapp.module.my.view.BalanceToIntegralView;
import com.norleria.userapp.utils.DialogHelper;

import java.math.BigDecimal;

/**
 * 余额充值到积分页面
 */


@ActivityFragmentInject(contentViewId = R.layout.act_balance_to_integral, toolbarTitle = R.string.balance_to_integral)
public class BalanceToIntegralAct extends BaseActivity<BalanceToIntegralPresenter> implements BalanceToIntegralView {


    @Bind(R.id.tv_tips_money)
    TextView tv_tips_money;
    @Bind(R.id.tv_tips_integral)
    TextView tv_tips_integral;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_btn)
    TextView tv_btn;

    @Bind(R.id.et_money)
    EditText et_money;

    /**
     * Wallet info from the presenter. Its money string must parse as a double for the cap in the
     * text watcher.
     */
    private DrawOutActData mData;

    @Override
    protected void initView() {
        // The load is started before the watcher is attached, and its result arrives later through
        // loadMainDataDone.
        mPresenter = new BalanceToIntegralPresenter(this);

        mPresenter.loadBalanceToIntegralMain();

        tv_btn.setOnClickListener(this);


        //设置监听事件
        /**
         * 限制小数位数、补全开头的小数点、去除首位的零
         */
        et_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                if (charSequence.toString().contains(".")) {

                    //小数点后只保留2位
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        // setText re-enters this watcher with the shortened text, and the cursor
                        // is then moved to the end.
                        et_money.setText(charSequence);
                        et_money.setSelection(et_money.getText().toString().length());
                    }
                }

                //只输入小数点时 前面补 0
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    et_money.setText(charSequence);
                    et_money.setSelection(2);
                }

                //0去除 并且后面如不为 小数点的话 显示后面的数字
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1
                        && !charSequence.toString().substring(1, 2).equals(".")) {
                    // A leading zero followed by anything but a point is dropped, so 05 becomes 5,
                    // while 0.5 is kept.
                    et_money.setText(charSequence.subSequence(1, charSequence.length()));
                    et_money.setSelection(et_money.getText().length());

                } else if (TextUtils.isEmpty(et_money.getText().toString())) {
                    tv_integral.setText("0");
                } else {
                    // Parses the field's current text rather than charSequence, so the cut or
                    // padded value is what gets converted.
                    BigDecimal b_money = new BigDecimal(et_money.getText().toString());
                    if(mData!= null){
                        double my_money = Double.parseDouble(mData.getWallet_info().getMoney());
                        // Amounts above the balance are clamped to it and written back into the
                        // field. For example, typing 80 with a balance of 50.5 shows 50.5.
                        if(b_money.doubleValue()> my_money) {
                            b_money = new BigDecimal(my_money);
                            et_money.setText(my_money+"");
                        }
                    }
                    // Points are ten per unit of money, truncated toward zero. For example, 12.34
                    // gives 123.4 and shows 123.
                    int integral = b_money.multiply(new BigDecimal(10)).intValue();
                    tv_integral.setText(integral+"");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:

                // Only an empty field is refused here. The amount and the typed password go to the
                // presenter together inside the dialog callback.
                if (!TextUtils.isEmpty(et_money.getText().toString())) {
                    DialogHelper.showPayPasswordDialog(baseActivity, "请输入支付密码", null, new DialogHelper.DialogOnclickTextCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog, String text) {
                            mPresenter.balanceToIntegral(et_money.getText().toString(), text);
                        }
                    });

                } else {
                    showShortToast("金额不可为空");
                }


                break;
        }
    }


    /**
     * Stores the wallet info for the watcher's cap and shows the balance and the exchangeable
     * points exactly as given.
     */
    @Override
    public void loadMainDataDone(DrawOutActData data) {
        mData = data;
        tv_tips_money.setText(data.getWallet_info().getMoney());
        tv_tips_integral.setText(data.getWallet_info().getExchange_integral());
    }

    @Override
    public void balanceToIntegralDone() {
        showShortToast("成功充值");

        setResult(RESULT_OK);
        finish();
    }
}
