/*
 * Settings screen offering password change, payment password, a help page, a feedback dialog and
 * logout; the password rows and logout are shown only to a logged-in user. initView creates the
 * SetPresenter and routes clicks to onClick, and initData sets visibility from the login state.
 * The presenter reports back through the SetView methods logout and submitAdviceDone. The feedback
 * dialog is kept in a field between showing it and the presenter's reply.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.common.view.SetView;
import com.norleria.userapp.module.my.persenter.SetPresenter;
import com.norleria.userapp.utils.DialogHelper;

@ActivityFragmentInject(contentViewId = R.layout.act_setting, toolbarTitle = R.string.setting)
public class SettingAct extends BaseActivity<SetPresenter> implements SetView {

    @Bind(R.id.ll_update_pass)
    LinearLayout ll_update_pass;
    @Bind(R.id.ll_pay_pass)
    LinearLayout ll_pay_pass;
    @Bind(R.id.ll_help_center)
    LinearLayout ll_help_center;
    @Bind(R.id.ll_about_us)
    LinearLayout ll_about_us;
    @Bind(R.id.tv_exit)
    TextView tv_exit;
    @Bind(R.id.ll_pass)
    LinearLayout ll_pass;

    @Override
    protected void initView() {
        // The presenter is created before any listener is set because the exit and feedback click
        // paths call it.
        mPresenter = new SetPresenter(this);
        ll_update_pass.setOnClickListener(this);
        ll_pay_pass.setOnClickListener(this);
        ll_help_center.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
    }

    @Override
    protected void onClickBackFinishBefore() {
    }

    @Override
    public void initData() {
        // Hides the password group and the exit button unless a user is logged in.
        if (CustomerApplication.getInstance().isLogin())
            ll_pass.setVisibility(View.VISIBLE);
        else
            ll_pass.setVisibility(View.GONE);
        tv_exit.setVisibility(CustomerApplication.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_update_pass:
                // Both password rows check login again at click time, and show a toast asking the
                // user to log in instead of opening the screen.
                if (CustomerApplication.getInstance().isLogin()) {
                    Intent updateIntt = new Intent(baseActivity, UpdatePassAct.class);
                    startActivity(updateIntt);
                } else
                    showShortToast("请先登录");
                break;
            case R.id.ll_pay_pass:
                if (CustomerApplication.getInstance().isLogin()) {
                    Intent updateIntt = new Intent(baseActivity, PayPasswordActivity.class);
                    startActivity(updateIntt);
                } else
                    showShortToast("请先登录");
                break;
            case R.id.ll_help_center:
                Intent intentCenter = new Intent(this, WebViewActivity.class);
                // The URL is the H5 base URL plus the help path plus the current time in
                // milliseconds, so each open asks for a different address.
                intentCenter.putExtra("url", HttpConstants.getH5BaseUrl() + "/User/helpCenter/" + System.currentTimeMillis());
                startActivity(intentCenter);
                break;
            case R.id.ll_about_us:
                showAdviceDialog();
                break;
            case R.id.tv_exit://退出
                // Logout is only requested while logged in; otherwise the tap does nothing.
                if (CustomerApplication.getInstance().isLogin())
                    mPresenter.logout();
                break;
        }
    }

    /**
     * SetView logout callback: shows a success toast, re-reads the login state for the exit
     * button, and closes the screen.
     */
    @Override
    public void logout() {
        showShortToast("退出成功");
        tv_exit.setVisibility(CustomerApplication.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        finish();
    }

    /**
     * Held so submitAdviceDone can dismiss the dialog that showAdviceDialog opened; each call to
     * showAdviceDialog replaces it.
     */
    private Dialog advieDialog;

    public void showAdviceDialog() {
        advieDialog = DialogHelper
                .showAdviceDialog(
                        baseActivity,
                        null,
                        new DialogHelper.DialogOnclickTextCallback() {

                            @Override
                            public void onButtonClick(Dialog dialog,
                                                      String content) {
                                // The text typed in the dialog is passed unchanged to the
                                // presenter for submission.
                                mPresenter.submitAdvice(content);
                            }
                        });
    }

    @Override
    public void submitAdviceDone() {
        // The null and isShowing checks cover the case where no dialog was opened or it was
        // already closed.
        if (advieDialog != null && advieDialog.isShowing())
            advieDialog.dismiss();
        showShortToast("反馈成功, 感谢您的支持!");
    }
}
