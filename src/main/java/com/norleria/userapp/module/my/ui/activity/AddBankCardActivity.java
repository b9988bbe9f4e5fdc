/*
 * The screen either collects a new bank card or shows an existing card read-only with a delete
 * button, chosen by the "showType" intent extra. initView creates the presenter and requests the
 * list of bank types. getTypeDone stores that list, and showBankType offers it in a picker that
 * sets bank_id. The bottom button either validates with check and calls addCard, or calls delete
 * with the stored card's id. The presenter's success callbacks set RESULT_OK and finish; after an
 * add, type 2 also opens DrawOutAct.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.BankCardResponse;
import com.norleria.userapp.module.my.persenter.AddBankCardPresenter;
import com.norleria.userapp.module.my.view.AddBankCardView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.UIHelper;

import java.util.List;

/**
 * desc :        增加银行卡,
 */

@ActivityFragmentInject(contentViewId = R.layout.act_add_bank_card, toolbarTitle = R.string.add_bank_card)
public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter> implements AddBankCardView {

    /**
     * Stays -1 until a type is picked in showBankType, and check treats -1 as no type chosen.
     */
    private int bank_id = -1;

    /**
     * These input fields are filled by check and read right after it by onClick when it calls
     * addCard.
     */
    private String name;
    private String cardNumber;
    private String bankInfo,phone;
    /**
     * Set only when showType is 1, from the "bankcard" extra; onClick deletes only when it is
     * non-null.
     */
    BankCardResponse.Bankcard bankcard;
    /**
     * Null until getTypeDone runs, and showBankType does nothing while it is null or empty.
     */
    private List<BankCardResponse.Banktype> banktype_lists;

    /**
     *   被用来展示类型
     *   0 添加借记卡
     *   1 显示已有借记卡
     *   2 跳转到提现账户, 添加借记卡
     */
    int showType = -1;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_card_number)
    EditText et_card_number;
    @Bind(R.id.et_bank_info)
    EditText et_bank_info;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_card_type)
    TextView tv_card_type;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.ll_instructions)
    LinearLayout ll_instructions;


    @Override
    protected void initView() {
        // A missing extra yields -1, which shows a toast and closes the screen without creating a
        // presenter.
        showType = getIntent().getIntExtra("showType", -1);
        if (showType == -1) {
            showShortToast("显示类型为不对: " + showType);
            finish();
        }else {
            // The type list is requested for every valid showType, including 1, where the type
            // picker is disabled.
            mPresenter = new AddBankCardPresenter(this);
            mPresenter.getTypeList();
            tv_card_type.setOnClickListener(this);
            tv_add.setOnClickListener(this);

            // Types 0 and 2 build the same form; they differ only in addBankCardGone.
            if (showType == 0 || showType ==2) {
                setTitleString("添加银行卡");
                tv_add.setBackgroundResource(R.drawable.sele_btn_golden_white_5dp);
                ll_instructions.setVisibility(View.VISIBLE);
            }else if (showType ==1) {
                setTitleString("银行卡信息");
                // All inputs are disabled before the null check, so a missing card still closes
                // the screen rather than leaving an empty form.
                bankcard = (BankCardResponse.Bankcard) getIntent().getSerializableExtra("bankcard");
                et_name.setEnabled(false);
                et_card_number.setEnabled(false);
                et_bank_info.setEnabled(false);
                et_phone.setEnabled(false);
                tv_card_type.setEnabled(false);
                tv_add.setText("删除");
                ll_instructions.setVisibility(View.GONE);
                tv_add.setBackgroundResource(R.drawable.sele_btn_red_white_5dp);

                // 把数据展示到界面
                if (bankcard == null) {
                    showShortToast("银行卡空");
                    finish();
                }else {
                    et_name.setText(bankcard.getCard_name());
                    et_phone.setText(bankcard.getMobile());
                    et_card_number.setText(bankcard.getCard_no());
                    et_bank_info.setText(bankcard.getBank_region());
                    tv_card_type.setText(bankcard.getBanktype_name());
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Reads the four inputs into the member fields without trimming, then tests them in order and
     * shakes only the first failing view. It returns true only when all four are non-empty and a
     * type has been picked. Example: name "A" with an empty card number shakes et_card_number and
     * returns false. A field holding only spaces passes.
     */
    public boolean check() {
        name = et_name.getText().toString();
        cardNumber = et_card_number.getText().toString();
        bankInfo = et_bank_info.getText().toString();
        phone = et_phone.getText().toString();

        if (TextUtils.isEmpty(name)) {
            UIHelper.showShakeAnim(baseActivity, et_name, "请输入您的银行卡开户名");
        } else if (TextUtils.isEmpty(cardNumber)) {
            UIHelper.showShakeAnim(baseActivity, et_card_number, "请输入您的银行卡号");
        } else if (TextUtils.isEmpty(bankInfo)) {
            UIHelper.showShakeAnim(baseActivity, et_bank_info, "请输入您的开户行信息");
        }else if (TextUtils.isEmpty(phone)) {
            UIHelper.showShakeAnim(baseActivity, et_phone, "请输入您的银行预留电话");
        } else if (bank_id == -1) {
            UIHelper.showShakeAnim(baseActivity, tv_card_type, "请点击选择您的银行卡类型");
        } else {
            return true;
        }

        return false;
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_card_type:
                showBankType();
                break;
            case R.id.tv_add:
                // Any showType other than 0 or 2 counts as delete; only 1 can reach here, because
                // -1 finishes in initView.
                if (showType == 0 || showType == 2) {
                    //添加
                    if (check()) {
                        mPresenter.addCard(name,cardNumber,bankInfo,phone,bank_id);
                    }
                }else {
                    //删除
                    if (bankcard != null) {
                        mPresenter.delete(bankcard.getBankcard_id());
                    }
                }
                break;
        }
    }

    /**
     * 弹出银行卡类型选择框
     */
    public void showBankType() {
        if (banktype_lists != null && banktype_lists.size() > 0) {
            // The names array keeps the list's indices, so the picker position maps straight back
            // to banktype_lists.
            String[] bankNames = new String[banktype_lists.size()];
            for (int i = 0; i < banktype_lists.size(); i++) {
                bankNames[i] = banktype_lists.get(i).getBanktype_name();
            }
            DialogHelper.showPickBankDialog(baseActivity, bankNames, null, new DialogHelper.DialogOnclickSelectCallback() {
                @Override
                public void onButtonClick(Dialog dialog, int position) {
                    // Example: picking position 1 shows the second entry's name and sets bank_id
                    // to that entry's id.
                    tv_card_type.setText(banktype_lists.get(position).getBanktype_name());
                    bank_id = banktype_lists.get(position).getBanktype_id();
                }
            });
        }
    }


    /**
     * 添加银行卡
     */
    @Override
    public void addBankCardGone() {
        // Only type 2 goes on to the withdrawal screen; types 0 and 2 both return RESULT_OK to the
        // caller.
        if (showType ==2 ) {
            Intent intent = new Intent(baseActivity, DrawOutAct.class);
            startActivity(intent);
        }
        setResult(RESULT_OK);
        showShortToast("添加成功");
        finish();
    }

    /**
     * 删除银行卡
     */
    @Override
    public void deleteBankCardGone() {
        setResult(RESULT_OK);
        showShortToast("删除成功");
        finish();
    }

    @Override
    public void getTypeDone(BankCardResponse data) {
        // Replaces any earlier list; a picker opened later reads this new list.
        banktype_lists = data.getBanktype_lists();
    }
}
