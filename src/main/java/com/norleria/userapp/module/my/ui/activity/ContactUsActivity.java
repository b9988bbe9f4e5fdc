/*
 * Shows the contact screen from support data passed as the "data" intent extra. Each row opens a
 * dialog built from that data: a sheet of hotline numbers that places a call, a WeChat card, or a
 * text box whose content goes to ContactUsPresenter. When the presenter reports success,
 * submitAdviceDone closes that box and thanks the user.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.MyMainInfo;
import com.norleria.userapp.module.my.persenter.ContactUsPresenter;
import com.norleria.userapp.module.my.view.ContactUsView;
import com.norleria.userapp.utils.DialogHelper;

/**
 * <pre>
 *     desc   : 联系我们页面
 * </pre>
 */
@ActivityFragmentInject(
        contentViewId = R.layout.act_contact_us,
        toolbarTitle = R.string.contact_us
)
public class ContactUsActivity extends BaseActivity<ContactUsPresenter> implements ContactUsView {

    /**
     * 微信客服
     */

    @Bind(R.id.ll_weixin)
    LinearLayout ll_weixin;
    /**
     * 联系客服
     */

    @Bind(R.id.ll_call)
    LinearLayout ll_call;
    /**
     * 意见反馈
     */

    @Bind(R.id.ll_advice)
    LinearLayout ll_advice;

    /**
     * Kept so submitAdviceDone can close the advice dialog; null until the advice row is first
     * tapped.
     */
    private Dialog advieDialog;

  /**
   * Set once in initData from the intent; every click handler reads it, so it must be filled
   * before any row is tapped.
   */
  MyMainInfo.SystemDataBean mData;

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {

        mData = (MyMainInfo.SystemDataBean) getIntent().getSerializableExtra("data");
        mPresenter = new ContactUsPresenter(this);
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.ll_call)
    public void callUs(View view) {
        // The hotline list is copied into an array for the sheet, so sheet position n maps back to
        // list entry n.
        final String[] strs = mData.getCustomer_service().getHotline().toArray(new String[mData.getCustomer_service().getHotline().size()]);

        final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, strs, null).title(mData.getCustomer_service().getTitle())
                .layoutAnimation(null);
        dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dashes are stripped before building the tel: URI, so an entry "12-34" dials
                // "tel:1234".
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mData.getCustomer_service().getHotline().get(position).replace("-", "")));
                // The call starts and the sheet closes only when CALL_PHONE is already granted;
                // otherwise the tap does nothing here.
                if (ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                    baseActivity.startActivity(intent);
                    dialogCallNumber.dismiss();
                }
            }
        });
        dialogCallNumber.show();
    }

    @OnClick(R.id.ll_weixin)
    public void showWeixin(View view) {
        DialogHelper.showWeChatDialog(baseActivity, mData.getWeixin_service().getTitle(), mData.getWeixin_service().getText(), mData.getWeixin_service().getPhoto(), null);
    }

    @OnClick(R.id.ll_advice)
    public void showAdviceDialog(View view) {

        // The callback passes the text to the presenter but leaves the dialog open;
        // submitAdviceDone closes it.
        advieDialog = DialogHelper.showAdviceDialog(baseActivity, null, new DialogHelper.DialogOnclickTextCallback() {
            @Override
            public void onButtonClick(Dialog dialog, String text) {
                mPresenter.submitAdvice(text);
            }
        });
    }

    @Override
    public void submitAdviceDone() {
        // The user may already have closed the dialog, and it is null before the first tap, so
        // both cases are checked.
        if(advieDialog != null && advieDialog.isShowing()){
            advieDialog.dismiss();
        }
        showShortToast("反馈成功, 感谢您的支持!");
    }
}
