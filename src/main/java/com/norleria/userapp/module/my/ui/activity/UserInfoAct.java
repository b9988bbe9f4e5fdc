/*
 * Shows and edits the current user's profile in one of two modes chosen by the Type extra:
 * "regist" for first setup after sign-up, "edit" for changing an existing profile. One switch on
 * view id handles clicks and opens pickers for picture, sex, birthday and address. Each picker
 * writes its choice into a label and into the fields sex, mPicPath and the now*Id region ids.
 * Save, or the register button, sends those fields through the presenter's setUserInfo. In edit
 * mode, initData first loads the profile so getUserInfoDone fills the same fields. initView must
 * run before initData, because it creates the presenter that initData calls.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.ShiHuiActivityManager;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.bean.my.Area;
import com.norleria.userapp.bean.my.ProvinceAnd_City;
import com.norleria.userapp.common.WebCostant;
import com.norleria.userapp.http.async.CompressImageNetUtils;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.persenter.UserInfoPersenter;
import com.norleria.userapp.module.my.view.UserInfoView;
import com.norleria.userapp.utils.GlideUtil;
import com.norleria.userapp.utils.UIHelper;
import com.norleria.userapp.widget.AddressSelector.BottomDialog;
import com.norleria.userapp.widget.AddressSelector.OnAddressSelectedListener;
import com.socks.library.KLog;
import com.views.city_select.datepick.DatePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.act_user_info)
public class UserInfoAct extends BaseActivity<UserInfoPersenter> implements UserInfoView {

    @Bind(R.id.iv_pic) ImageView iv_pic;
    @Bind(R.id.rl_back) RelativeLayout rl_back;

    @Bind(R.id.ll_address) LinearLayout ll_address;
    @Bind(R.id.ll_level) LinearLayout ll_level;
    @Bind(R.id.ll_regist_time) LinearLayout ll_regist_time;
    @Bind(R.id.ll_sex) LinearLayout ll_sex;
    @Bind(R.id.ll_agreement) LinearLayout ll_agreement;
    @Bind(R.id.ll_more_info) LinearLayout ll_more_info;
    @Bind(R.id.ll_pic) LinearLayout ll_pic;
    @Bind(R.id.ll_birthday) LinearLayout ll_birthday;

    @Bind(R.id.tv_address) TextView tv_address;
    @Bind(R.id.et_nickname) EditText et_nickname;
    @Bind(R.id.tv_save) TextView tv_save;
    @Bind(R.id.tv_birthday) TextView tv_birthday;
    @Bind(R.id.tv_regist) TextView tv_regist;
    @Bind(R.id.tv_vip_type) TextView tv_vip_type;
    @Bind(R.id.tv_login_time) TextView tv_login_time;
    @Bind(R.id.tv_sex) TextView tv_sex;
    @Bind(R.id.tv_phone) TextView tv_phone;

    /**
     * Gender code sent with setUserInfo: "0" for 男, "1" for 女, "2" for 保密. It starts at "0" to
     * agree with the 男 label that initData puts in tv_sex.
     */
    String sex="0";
    boolean editable = true;

    /**
     * Region ids sent with setUserInfo, filled from the loaded profile or from the address dialog.
     * They stay null if neither has run, as in register mode when no address is chosen.
     */
    String nowProId;
    String nowCityId;
    String nowAreaId;

    List<String> datasNull;
    List<String> datasDefault;

    List<ProvinceAnd_City> proData;
    List<Area> AreaData;

    /**
     * Kept as a field so onLastSelected can dismiss the same dialog that was shown; each
     * ll_address click replaces it with a new one.
     */
    private BottomDialog selectCitybottomDialog;

    /**
     * True only for Type "regist"; it decides whether save skips straight to MainActivity and
     * whether the profile is fetched.
     */
    boolean isRegister = false;

    @Override
    protected void initView() {

        rl_back.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ll_birthday.setOnClickListener(this);
        iv_pic.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        ll_pic.setOnClickListener(this);
        et_nickname.setOnClickListener(this);
        ll_level.setOnClickListener(this);
        ll_regist_time.setOnClickListener(this);
        ll_agreement.setOnClickListener(this);
        ll_sex.setOnClickListener(this);

        // initData, onClick and the callbacks all call mPresenter, so it is created here before
        // any of them runs.
        mPresenter = new UserInfoPersenter(this);

        // Empty lists keep these fields non-null until getProDone or getAreaDone replaces them.
        proData = new ArrayList<>();
        AreaData = new ArrayList<>();
        // Two one-element lists: one holding a loading label, one holding a single blank entry.
        datasDefault = new ArrayList<>();
        datasDefault.add("加载中...");
        datasNull = new ArrayList<>();
        datasNull.add("");
        
    }

    @Override
    public void initData() {

        /**
         * Type,regist/edit
         */
        tv_sex.setText("男");

        // Register mode turns the save button into a skip action and shows the register button. It
        // also reuses tv_vip_type as an add-picture button and hides the extra info block. A
        // missing or different Type matches neither branch and leaves isRegister false, so the
        // profile is still fetched below.
        if("regist".equals(getIntent().getStringExtra("Type"))){
            isRegister = true;
            editable = true;
            tv_save.setText("跳过该操作");
            tv_regist.setVisibility(View.VISIBLE);
            tv_vip_type.setText("添加头像");

            tv_vip_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.getPictures(baseActivity, 1, null);
                }
            });

            ll_more_info.setVisibility(View.GONE);

        }else if("edit".equals(getIntent().getStringExtra("Type"))){
            isRegister = false;
            tv_title.setText("个人资料");
            ll_more_info.setVisibility(View.VISIBLE);
        }

        // Only an existing account has a profile to show; the result is applied in
        // getUserInfoDone.
        if(!isRegister){
            mPresenter.getUserInfo(CustomerApplication.getInstance().getUser_2().getUser_id());
        }

    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            // The picture and its row both start picking a single image.
            case R.id.iv_pic:
            case R.id.ll_pic:
                UIHelper.getPictures(baseActivity, 1, null);
                break;
            // Sends the current form values. mPicPath is null unless a picture was picked and
            // compressed successfully, and the region ids are null unless an address was chosen or
            // loaded.
            case R.id.tv_regist:
                String nickname = et_nickname.getText().toString();
                String birthday = tv_birthday.getText().toString();
                //导入后台
                mPresenter.setUserInfo(CustomerApplication.getInstance().getUser_2().getUser_id(),nickname,sex,birthday,nowProId,nowCityId,nowAreaId,mPicPath);
                break;
            case R.id.ll_address:
                // A fresh dialog is built on every click, so an earlier dialog's listener is never
                // reused.
                selectCitybottomDialog = new BottomDialog(baseActivity);
                selectCitybottomDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(ProvinceAnd_City province, ProvinceAnd_City city, ProvinceAnd_City county, ProvinceAnd_City street) {
                        // Each level is copied only when present, so a level the user did not
                        // reach keeps its previous id, such as one loaded from the profile. The
                        // street level is not stored.
                        if(province!=null) nowProId = province.getId();
                        if(city!=null) nowCityId = city.getId();
                        if(county!=null) nowAreaId = county.getId();
                    }

                    @Override
                    public void onLastSelected(String allAddressName, ProvinceAnd_City lastAddress) {
                        KLog.i(allAddressName);
                        tv_address.setText(allAddressName);
                        selectCitybottomDialog.dismiss();
                    }

                });
                selectCitybottomDialog.show();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save:

                // In register mode save means skip: it calls the activity manager's cleanActivity
                // and opens MainActivity without sending any profile data.
                if(isRegister){
                    ShiHuiActivityManager.getInstance().cleanActivity();
                    Intent mainIntent = new Intent(baseActivity,MainActivity.class);
                    startActivity(mainIntent);

                }else {
                    // Edit mode sends the same eight values, in the same order, as the register
                    // button.
                    String nickname_save = et_nickname.getText().toString();
                    String birthday_save = tv_birthday.getText().toString();
                    //导入后台
                    mPresenter.setUserInfo(CustomerApplication.getInstance().getUser_2().getUser_id(),nickname_save,sex,birthday_save,nowProId,nowCityId,nowAreaId,mPicPath);
                }

                break;
            case R.id.et_nickname:
                // Tapping the field puts the cursor after the last character; with empty text
                // there is nothing to move.
                if(!TextUtils.isEmpty(et_nickname.getText()) && et_nickname.getText().length()>0){
                    et_nickname.setSelection(et_nickname.getText().length());
                }
                break;
            case R.id.ll_sex:

                // List positions map to codes by index: 0 gives "0", 1 gives "1", and anything
                // else gives "2".
                final String[] numbers = new String[]{"男","女","保密"};

                final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, numbers, null)
                        .isTitleShow(false).layoutAnimation(null);
                dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                tv_sex.setText("男");
                                sex = "0";
                                break;
                            case 1:
                                tv_sex.setText("女");
                                sex = "1";
                                break;
                            // Position 2, or any other index, lands here and records the 保密 code.
                            default:
                                sex = "2";
                                tv_sex.setText("保密");
                                break;
                        }

                        dialogCallNumber.dismiss();

                    }
                });
                dialogCallNumber.show();
                break;
            case R.id.ll_birthday:
                // The picker spans the years 1900 to 2100 and always opens on 1990-1-1, whatever
                // birthday is already shown.
                DatePicker picker = new DatePicker(this, 0);
                picker.setRange(1900, 2100);
                picker.setSelectedItem(1990,1,1);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Joins the picker's year, month and day strings with hyphens. The
                        // register and save buttons read this text back as the birthday.
                        tv_birthday.setText(year + "-"+ month + "-"+day);
                    }
                });
                picker.show();
                break;

            case R.id.ll_level:

                // The level, registration timeline and agreement rows each open WebViewActivity
                // with a path passed through WebCostant.getUrlWithId.
                Intent levelIntent = new Intent(baseActivity,WebViewActivity.class);
                levelIntent.putExtra("url", WebCostant.getUrlWithId("/user/myLevel"));
                startActivity(levelIntent);

                break;
            case R.id.ll_regist_time:

                Intent registIntent = new Intent(baseActivity,WebViewActivity.class);
                registIntent.putExtra("url", WebCostant.getUrlWithId("/user/registerTimeline"));
                startActivity(registIntent);

                break;
            case R.id.ll_agreement:

                Intent agreementIntent = new Intent(baseActivity,WebViewActivity.class);
                agreementIntent.putExtra("url", WebCostant.getUrlWithId("/User/vipTimeTreaty"));
                startActivity(agreementIntent);

                break;
            default:
                break;
        }
    }


    /**
     * Compressed avatar path sent with setUserInfo; it stays null until a compression succeeds.
     */
    String mPicPath;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 13 with RESULT_OK is handled, so data is read only when a pick has
        // completed.
        if (requestCode == 13) {
            if (resultCode == RESULT_OK) {

                // Only the first URI is used, and the preview loads from it at once, before
                // compression finishes.
                ArrayList<Uri> image_uris = data.getParcelableArrayListExtra("image_uris");
                GlideUtil.loadImage(this,image_uris.get(0).toString(), iv_pic);

                final ArrayList<String> images = new ArrayList<>();
                // The URI's path is used directly as a file path for the compressor.
                File filePic = new File(image_uris.get(0).getPath());
                images.add(filePic.getPath());

                CompressImageNetUtils.getCompressImge(baseActivity, images, "clubshare", new CompressImageNetUtils.HandlerPicSingleCompressBack() {
                    @Override
                    public void callBack(boolean isSuccess, String imagePath) {
                        if(isSuccess){
                            // Only a successful compression records a path. On failure mPicPath
                            // keeps its previous value and the progress indicator is hidden.
                            mPicPath = imagePath;
                        }else {
                            hideProgress(0);
                        }
                    }
                });
            }
        }

    }


    //*******************接口回调************************
    @Override public void getProDone(List<ProvinceAnd_City> datas) {
        // Replaces the empty list from initView with the presenter's result.
        proData = datas;

    }

    @Override public void getAreaDone(List<Area> datas) {

        AreaData = datas;

    }

    User mUserInfo;
    /**
     * Fills the form from the loaded profile, so a save without changes sends the stored values
     * back. Gender 0, 1 or 2 sets both the label and the code; any other value keeps the previous
     * pair, by default 男 and "0".
     */
    @Override public void getUserInfoDone(User data) {

        mUserInfo = data;

        GlideUtil.loadImage(this,data.getAvatar_original(), iv_pic);
        et_nickname.setText(data.getNickname());
        et_nickname.setSelection(et_nickname.getText().length());
        tv_phone.setText(data.getMobile());
        if(data.getGender() == 0){
            tv_sex.setText("男");
            sex = "0";
        }else if( 1 == data.getGender()){
            tv_sex.setText("女");
            sex = "1";
        }else if( 2 == data.getGender()){
            tv_sex.setText("保密");
            sex = "2";
        }
        tv_birthday.setText(data.getBirthday());
        // The level title goes into tv_vip_type, which in register mode serves as the add-picture
        // button instead.
        tv_vip_type.setText(data.getLevel_info().getTitle());
        tv_login_time.setText(data.getLast_login_time());

        tv_address.setText(data.getRegion_name());

        // Seeds the region ids, so a save without opening the address dialog keeps the stored
        // region.
        nowProId = data.getProvince_id();
        nowCityId = data.getCity_id();
        nowAreaId = data.getRegion_id();

    }

    /**
     * Register mode shows a success toast, calls cleanActivity(this), opens MainActivity and
     * finishes. Edit mode shows a toast and calls the presenter's quickLogin; the screen closes
     * only later, in quickLoginDone.
     */
    @Override public void setUserInfoDone() {

        if(isRegister){
            showShortToast("注册成功");

            //完成注册
            ShiHuiActivityManager.getInstance().cleanActivity(this);
            Intent mainIntent = new Intent(baseActivity,MainActivity.class);
            startActivity(mainIntent);
            finish();

        }else {
            showShortToast("成功更新用户信息");
            mPresenter.quickLogin();
        }


    }

    /**
     * Closes the screen once the presenter reports that quick login is done.
     */
    @Override public void quickLoginDone() {
        finish();
    }
}
