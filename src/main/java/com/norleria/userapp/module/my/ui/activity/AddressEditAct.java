/*
 * The address screen has three modes picked by the "State" string extra. "add" shows a blank form,
 * "show" shows a stored address read-only with a delete button, and "edit" shows it pre-filled and
 * editable. initData creates the presenter, reads the mode and calls iniText, which sets the
 * labels and, for show and edit, fills the inputs from the "Info" extra. Clicking tv_add goes to
 * add, a delete confirmation or an update, depending on actType. tv_edit switches show to edit in
 * place by running iniText again. Each presenter success callback shows a toast, sets RESULT_OK
 * and finishes.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ConsigneeAddress;
import com.norleria.userapp.module.my.persenter.AddressInfoManagePresenter;
import com.norleria.userapp.module.my.view.AddressManageInfoView;

/**
 * desc :        添加或修改某个人的收货地址信息，
 */
@ActivityFragmentInject(
        contentViewId = R.layout.act_address_edit
)
public class AddressEditAct extends BaseActivity<AddressInfoManagePresenter> implements AddressManageInfoView{

    public static final int ADDRESS_TYPE_EDIT = 1;
    public static final int ADDRESS_TYPE_INFO = 2;
    public static final int ADDRESS_TYPE_NEW = 3;

    /**
     * Holds "add", "show" or "edit". Any other value, or no extra, leaves the default labels and
     * makes tv_add clicks do nothing.
     */
    String actType ;

    /**
     * Set only in show and edit modes. In add mode it stays null, which is harmless because only
     * delete and update read its address id.
     */
    ConsigneeAddress mData;

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.et_zip_code)
    EditText et_zip_code;
    @Bind(R.id.tv_add)
    TextView tv_add;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_edit)
    ImageView tv_edit;

    @Override
    protected void initView() {
        tv_add.setOnClickListener(this);
        back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mPresenter = new AddressInfoManagePresenter(this);
        actType = getIntent().getStringExtra("State");
        iniText();
    }

    /**
     * Each branch sets the button text and background, the title and the edit icon's visibility.
     * Show and edit also load mData and fill the inputs.
     */
    void iniText(){
       if ("edit".equals(actType)){
           tv_add.setText("完成编辑");
           title.setText("编辑地址");
           mData = (ConsigneeAddress) getIntent().getSerializableExtra("Info");
           tv_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.sele_btn_golden_white_5dp));
           // Passing true turns focus back on, which matters when the screen came from show mode,
           // where setViewData(false) turned it off.
           setViewData(true);
           tv_edit.setVisibility(View.GONE);
       }else if ("show".equals(actType)){
           tv_add.setText("删除地址");
           tv_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.sele_btn_red_white_5dp));
           title.setText("收货地址");
           mData = (ConsigneeAddress) getIntent().getSerializableExtra("Info");
           setViewData(false);
           tv_edit.setVisibility(View.VISIBLE);
       }else if ("add".equals(actType)){
           tv_add.setText("添加");
           tv_add.setBackgroundDrawable(getResources().getDrawable(R.drawable.sele_btn_golden_white_5dp));
           title.setText("新增地址");
           tv_edit.setVisibility(View.GONE);
       }

    }


    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                if ("edit".equals(actType)){
                    updateConsigneeAddress();
                }else if ("show".equals(actType)){
                   // Two-button confirmation: the first button only dismisses, and the second asks
                   // the presenter to delete mData's address id before dismissing.
                   final NormalDialog dialog = new NormalDialog(this);
                    dialog.btnNum(2);
                    dialog.content("是否确定删除该地址?");
                    dialog.btnText("取消","确定");
                    dialog.setOnBtnClickL(
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            },
                            new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    mPresenter.delectConsigneeAddress(mData.getAddress_id());
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                }else if ("add".equals(actType)){
                    addConsigneeAddress();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_edit:
                // Changes mode without a new screen. iniText reloads mData from the same extra and
                // makes the inputs editable, and edit mode hides tv_edit so this runs only once.
                actType="edit";
                iniText();
                break;
        }
    }

    /**
     * Copies mData's four values into the inputs, then sets focusability from aa. false makes the
     * inputs read-only for show mode, and true makes them editable again for edit mode.
     */
    public void setViewData(boolean aa){
        et_name.setText(mData.getNickname());
        et_phone.setText(mData.getTelephone());
        et_address.setText(mData.getAddress());
        et_zip_code.setText(mData.getZip_code());

        if (!aa){
            et_name.setFocusable(false); //设置是否得到焦点
            et_name.setFocusableInTouchMode(false);//设置是否可以编辑
            et_phone.setFocusable(false); //设置是否得到焦点
            et_phone.setFocusableInTouchMode(false);//设置是否可以编辑
            et_address.setFocusable(false); //设置是否得到焦点
            et_address.setFocusableInTouchMode(false);//设置是否可以编辑
            et_zip_code.setFocusable(false); //设置是否得到焦点
            et_zip_code.setFocusableInTouchMode(false);//设置是否可以编辑
        }else {
            et_name.setFocusable(true); //设置是否得到焦点
            et_name.setFocusableInTouchMode(true);//设置是否可以编辑
            et_phone.setFocusable(true); //设置是否得到焦点
            et_phone.setFocusableInTouchMode(true);//设置是否可以编辑
            et_address.setFocusable(true); //设置是否得到焦点
            et_address.setFocusableInTouchMode(true);//设置是否可以编辑
            et_zip_code.setFocusable(true); //设置是否得到焦点
            et_zip_code.setFocusableInTouchMode(true);//设置是否可以编辑
        }
    }


    /**
     * Values are trimmed, and name, phone and address must be non-empty; the zip code may be
     * empty. The final "0" is passed to the presenter unchanged.
     */
    public void addConsigneeAddress(){
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String zipCode = et_zip_code.getText().toString().trim();
        if (!TextUtils.isEmpty(name)
                &&!TextUtils.isEmpty(phone)
                &&!TextUtils.isEmpty(address)){
            mPresenter.addConsigneeAddress(name,address,zipCode,phone,"0");
        }else {
            showShortToast("请填写完整信息");
        }
    }

    public void updateConsigneeAddress(){
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String zipCode = et_zip_code.getText().toString().trim();
        if (!TextUtils.isEmpty(name)
                &&!TextUtils.isEmpty(phone)
                &&!TextUtils.isEmpty(address)){
            // Uses the same required fields and the same "0" as add, with mData's address id to
            // say which record to change.
            mPresenter.updateConsigneeAddress(mData.getAddress_id(),name,address,zipCode,phone,"0");
        }else {
            showShortToast("请填写完整信息");
        }

    }

    /**
     * Setting RESULT_OK before finish lets the caller know the list changed; the delete and update
     * callbacks below do the same.
     */
    @Override
    public void AddConsigneeAddressDone() {
        showShortToast("添加成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void delectConsigneeAddressDone() {
        showShortToast("删除成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void updateConsigneeAdderssDone() {
        showShortToast("修改成功");
        setResult(RESULT_OK);
        finish();
    }
}
