/*
 * Runs the withdrawal screen. initData asks DrawOutPresenter for withdrawal info;
 * getWithdrawInfoSuccess stores it in withdrawData, preselects the first bank card or offers to
 * add one, and builds the balance rows and tips list. The amount field is cleaned as the user
 * types and capped at the wallet balance, the card row opens a picker, and the withdraw button
 * validates the amount with checkInput before asking for the pay password and passing amount, card
 * id and password to the presenter. drawOutDone closes the screen with RESULT_OK.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.asset.WithdrawResponse;
import com.norleria.userapp.bean.my.DrawOutActData;
import com.norleria.userapp.module.my.persenter.DrawOutPresenter;
import com.norleria.userapp.module.my.view.DrawOutView;
import com.norleria.userapp.utils.DialogHelper;
import com.views.MarqueeTextView;

import java.math.BigDecimal;

/**
 * <pre>
 *     desc   : 提现界面
 * </pre>
 */
@ActivityFragmentInject(
        contentViewId = R.layout.act_drawout,
        toolbarTitle = R.string.drawout
)
public class DrawOutAct extends BaseActivity<DrawOutPresenter> implements DrawOutView {

    /**
     * 选择银行卡
     */
    @Bind(R.id.tv_bankcard)
    TextView tv_bankcard;
    /**
     * 走马灯公告
     */
    @Bind(R.id.tv_bulletin)
    MarqueeTextView tv_bulletin;
    /**
     * 提现
     */
    @Bind(R.id.tv_draw_out)
    TextView tv_draw_out;

    /**
     * 提现金额
     */
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.rl_select_bankcard)
    RelativeLayout rl_select_bankcard;

    @Bind(R.id.ll_drawout_info_list)
    LinearLayout ll_drawout_info_list;
    @Bind(R.id.ll_introductions)
    LinearLayout ll_introductions;

    /**
     * Null until getWithdrawInfoSuccess runs; the text watcher's cap and the card picker both skip
     * their work while it is null.
     */
    private WithdrawResponse withdrawData;

    /**
     * Card id sent with the withdrawal; stays "-1" until the first card is preselected or a card
     * is picked.
     */
    String mBankcardId = "-1";

    @Override
    protected void initView() {
        tv_draw_out.setOnClickListener(this);
        rl_select_bankcard.setOnClickListener(this);
        // Each setText inside this watcher fires onTextChanged again with the new text, so every
        // rewrite passes through the same rules once more.
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the point are counted and more than two are cut: "12.345" has 6
                    // - 1 - 2 = 3 decimals, so it becomes subSequence(0, 5), which is "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        // s is reassigned so the checks below also work on the shortened text.
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        et_money.setText(s);
                        et_money.setSelection(et_money.getText().toString().length());
                    }
                }
                // 只输入小数点时补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_money.setText(s);
                    // Places the cursor after "0.", which is only two characters long.
                    et_money.setSelection(2);
                }
                // A leading zero not followed by "." is dropped and the digits after it are kept:
                // "05" becomes "5".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_money.setText(s.subSequence(1, s.length()));
                        et_money.setSelection(et_money.getText().toString().length());
                        return;
                    }
                }

                // Empty text, as after deleting everything, is left alone because BigDecimal
                // cannot parse it.
                if (s.length() == 0) {
                    return;
                }
                BigDecimal input_money = new BigDecimal(s.toString());

                // Skipped until getWithdrawInfoSuccess has set withdrawData.
                // Amounts above the balance are replaced by the balance itself.
                if (withdrawData != null && input_money.doubleValue() > withdrawData.getWallet_info().getMoney()) {
                    // The rewritten text runs through the watcher again and, now equal to the
                    // balance rather than above it, is not rewritten a second time; the cursor
                    // moves to the end so typing continues after it.
                    et_money.setText(withdrawData.getWallet_info().getMoney() + "");
                    et_money.setSelection(et_money.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        mPresenter = new DrawOutPresenter(this);
        // The answer arrives in getWithdrawInfoSuccess; until then the card picker and the balance
        // cap do nothing.
        mPresenter.getWithdrawInfo();
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_bankcard:
                // Without withdraw info there are no cards to list, so the tap is ignored.
                if (withdrawData == null) {
                    break;
                }
                DialogHelper.showSelectBankcardDialog(baseActivity, withdrawData.getBankcard_lists(), new DialogHelper.DialogOnclickSelectCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog, int positon) {
                        // A position of -1 opens AddBankCardActivity with showType 0 and closes
                        // this screen.
                        if (positon == -1) {
                            Intent addIntent = new Intent(baseActivity, AddBankCardActivity.class);
                            addIntent.putExtra("showType", 0);
                            startActivity(addIntent);
                            finish();
                        } else {
                            // The chosen card becomes the withdrawal card and its label shows the
                            // bank name plus the last four characters of the card number.
                            mBankcardId = withdrawData.getBankcard_lists().get(positon).getBankcard_id();
                            String card_no = withdrawData.getBankcard_lists().get(positon).getCard_no();
                            tv_bankcard
                                    .setText(withdrawData.getBankcard_lists().get(positon).getBanktype_name() + "(" + card_no.substring(card_no.length() - 4, card_no.length()) + ")");
                        }
                    }
                });
                break;
            case R.id.tv_draw_out:
                // The amount is validated before the password dialog appears; the presenter
                // receives the field's text as read when the password is confirmed.
                if (checkInput(et_money.getText().toString().trim())) {
                    DialogHelper.showPayPasswordDialog(baseActivity, "请输入支付密码", null, new DialogHelper.DialogOnclickTextCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog, String text) {
                            mPresenter.drawOut(et_money.getText().toString().trim(), mBankcardId, text);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 输入金额验证
     */
    public boolean checkInput(String inputMoney) {
        // The empty check comes first so parseDouble never sees an empty string. Exactly 100
        // passes, since only amounts below 100 are refused. The last check reads withdrawData, so
        // the info must already be loaded.
        if (TextUtils.isEmpty(inputMoney)) {
            showShortToast("请输入提现金额");
        } else if (Double.parseDouble(inputMoney) < Double.parseDouble("100")) {
            showShortToast("提现金额必须大于100");
        } else if (Double.parseDouble(inputMoney) > withdrawData.getWallet_info().getMoney()) {
            showShortToast("账户所剩余额不足本次提现");
        } else {
            return true;
        }
        // Every failing branch has shown its toast and ends up here.
        return false;
    }

    @Override
    public void getDrawOutActDataDone(DrawOutActData data) {

    }

    @Override
    public void drawOutDone() {
        showShortToast("提现成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getWithdrawInfoSuccess(WithdrawResponse data) {
        withdrawData = data;
        // A null response shows a toast and closes the screen without building anything.
        if(withdrawData == null){
            showShortToast("数据获取失败");
            finish();
        }else {
            if (data.getBankcard_lists().size() > 0) {
                String card_no = data.getBankcard_lists().get(0).getCard_no();
                // Card numbers under five characters are shown whole; longer ones show only the
                // last four, so "6222001234" gives "(1234)".
                if (card_no.length() < 5) {
                    tv_bankcard.setText(data.getBankcard_lists().get(0).getBanktype_name() + "(" + card_no + ")");
                } else {
                    tv_bankcard.setText(data.getBankcard_lists().get(0).getBanktype_name() + "(" + card_no.substring(card_no.length() - 4, card_no.length()) + ")");
                }
                mBankcardId = data.getBankcard_lists().get(0).getBankcard_id();
            } else {
                // With no cards, "算了" closes the screen and "去绑定" opens AddBankCardActivity with
                // showType 2, then closes it.
                DialogHelper.show2btnDialog(baseActivity, "还未绑定银行卡,是否去绑定银行卡?", "算了", "去绑定", false, new DialogHelper.DialogOnclickCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }, new DialogHelper.DialogOnclickCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        dialog.dismiss();
                        Intent addCardIntent = new Intent(baseActivity, AddBankCardActivity.class);
                        addCardIntent.putExtra("showType", 2);
                        startActivity(addCardIntent);
                        finish();
                    }
                });
            }
            // Runs whether or not cards exist, so the balance rows are built behind the no-card
            // dialog too.
            addListBalance(data);
        }
    }

    private void addListBalance(WithdrawResponse data) {
        // Both lists are cleared first so a repeated call replaces rows instead of adding to them.
        ll_drawout_info_list.removeAllViews();
        if (data.getWithdraw_balance() != null && data.getWithdraw_balance().size() > 0) {
            for (int i = 0; i < data.getWithdraw_balance().size(); i++) {
                View viewItem = LayoutInflater.from(baseActivity).inflate(R.layout.item_withdraw, null);

                TextView tv_1 = (TextView) viewItem.findViewById(R.id.tv_1);
                TextView tv_2 = (TextView) viewItem.findViewById(R.id.tv_2);
                TextView tv_3 = (TextView) viewItem.findViewById(R.id.tv_3);

                tv_1.setText(data.getWithdraw_balance().get(i).getTitle());
                tv_2.setText("￥" + data.getWithdraw_balance().get(i).getMoney());
                tv_3.setText(data.getWithdraw_balance().get(i).getExplain());

                // Rows with flag 0 and at least one remark show the remarks when the explanation
                // is tapped; rows with flag 1 fill in the whole balance instead; any other row
                // gets no listener.
                if (data.getWithdraw_balance().get(i).getFlag_withdraw() == 0 && data.getWithdraw_balance().get(i).getRemark() != null && data.getWithdraw_balance().get(i).getRemark().size() > 0) {
                    // The row's balance object travels in the view's tag, and the listener reads
                    // it back from the tapped view.
                    tv_3.setTag(data.getWithdraw_balance().get(i));
                    tv_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WithdrawResponse.WithdrawBalance balance = (WithdrawResponse.WithdrawBalance) v.getTag();
                            String str = "";
                            for (int i = 0; i < balance.getRemark().size(); i++) {
                                // Each remark is followed by a newline, so remarks "a" and "b"
                                // produce "a", newline, "b", newline.
                                str += balance.getRemark().get(i) + "\n";
                            }
                            DialogHelper.showTipsDialog(baseActivity, str, "好的", null);
                        }
                    });
                } else if (data.getWithdraw_balance().get(i).getFlag_withdraw() == 1) {
                    tv_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The balance goes through checkInput first, so a balance under 100
                            // only shows that toast and leaves the field unchanged; the new text
                            // then passes through the text watcher like typed input.
                            if (checkInput("" + withdrawData.getWallet_info().getMoney())) {
                                et_money.setText("" + withdrawData.getWallet_info().getMoney());
                            }
                        }
                    });
                }
                ll_drawout_info_list.addView(viewItem);
            }
        }

        ll_introductions.removeAllViews();
        // Without copywriter data the marquee keeps its current text and the tips list stays
        // empty.
        if (data.getCopywriter() != null) {
            tv_bulletin.setText(data.getCopywriter().getMarquee());
            //说明列表
            if (data.getCopywriter().getWithdraw_tips() != null && data.getCopywriter().getWithdraw_tips().size() > 0) {
                for (int i = 0; i < data.getCopywriter().getWithdraw_tips().size(); i++) {
                    View viewItem = LayoutInflater.from(baseActivity).inflate(R.layout.item_withdraw_introductions_list, null);

                    TextView tv_1 = (TextView) viewItem.findViewById(R.id.tv_1);
                    TextView tv_2 = (TextView) viewItem.findViewById(R.id.tv_2);
                    // Each tip string fills tv_2 of its own inflated row.
                    tv_2.setText(data.getCopywriter().getWithdraw_tips().get(i));
                    ll_introductions.addView(viewItem);
                }
            }
        }
    }
}
