/*
 * Changes the user's payment password after SMS verification. Tapping the code button starts a
 * one-second Timer whose task posts TIME_LOW messages to a main-thread Handler; the Handler counts
 * the button label down and disables the button, then resets it. The presenter's get_code targets
 * the stored encoded mobile number. Finishing, by button or by Enter in the password box, runs
 * check and then checkAgain before the presenter's change, and changed returns RESULT_OK and
 * closes. sent_SMS_error stops the countdown early so the user can request a code again.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.my.persenter.PayPasswordPresenter;
import com.norleria.userapp.module.my.view.PayPasswordView;
import com.norleria.userapp.utils.UIHelper;

import java.util.Timer;
import java.util.TimerTask;

@ActivityFragmentInject(contentViewId = R.layout.act_pay_password, toolbarTitle = R.string.change_pay_password)
public class PayPasswordActivity extends BaseActivity<PayPasswordPresenter> implements PayPasswordView {
    private static final int TIME_LOW = 1;
    private static final int TOTAL_TIME = 60;

    @Bind(R.id.et_verification_code)
    EditText et_verification_code;
    @Bind(R.id.et_new_pass)
    EditText et_new_pass;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @Bind(R.id.tv_finish)
    TextView tv_finish;

    /**
     * Seconds left in the countdown; updateTimeText lowers it and cancelTimeText resets it to
     * TOTAL_TIME.
     */
    private int time = 60;
    private String newPass;
    private String code;

    private TimerTask mTask;
    private Timer mTimer;
    // 验证码
    private boolean hadExpired = false;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case TIME_LOW:
                    if (time > 1) {
                        updateTimeText();
                    } else {
                        cancelTimeText();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        mPresenter = new PayPasswordPresenter(this);
        tv_finish.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);

        tv_phone.setText(CustomerApplication.getInstance().getUser_2().getMobile() + "(发送验证码到本手机号)");

        et_new_pass.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down of Enter; returning false still lets the default key
                // handling run.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(baseActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    changePassword();
                }
                return false;
            }
        });
    }

    private void changePassword() {
        // check runs first, so a bad password is reported before the code box is examined;
        // together the two checks store the values that change sends.
        if (check() && checkAgain()) {
            //提交修改
            mPresenter.change(newPass, code);
        }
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
            case R.id.tv_get_verification_code:
                // The countdown starts before the request, and sent_SMS_error undoes it if sending
                // fails.
                startTimerTask();
                mPresenter.get_code(CustomerApplication.getInstance().getUser_2().getMobile_encode());
                break;
            case R.id.tv_finish:
                changePassword();
                break;
        }
    }

    @Override
    public void changed() {
        showShortToast("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void sent_SMS_error() {
        cancelTimeText();
    }

    /**
     * 检查新密码控制
     */
    boolean check() {
        newPass = et_new_pass.getText().toString();

        // Accepts 6 to 14 characters inclusive; for example, 5 or 15 characters shake the box and
        // refocus it.
        if (TextUtils.isEmpty(newPass) || et_new_pass.getText().toString().length() < 6 || et_new_pass.getText().toString().length() > 14) {
            UIHelper.showShakeAnim(this, et_new_pass, "请输入6到14位的新密码");
            et_new_pass.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * 检查验证码
     */
    boolean checkAgain() {
        // Rereads newPass along with the code; only an empty code is rejected, and no length rule
        // applies.
        newPass = et_new_pass.getText().toString();
        code = et_verification_code.getText().toString();

        if (TextUtils.isEmpty(code)) {
            UIHelper.showShakeAnim(this, et_verification_code, "请输入您收到的短信验证码");
            et_verification_code.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * 开始计时
     */
    private void startTimerTask() {
        mTimer = new Timer(true);
        mTask = new CodeTimerTask();
        // The first run is immediate (delay 0), then the task repeats every 1000 ms; the daemon
        // flag keeps the timer thread from holding the process open.
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * 修改验证码时间
     */
    private void updateTimeText() {

        time--;
        tv_get_verification_code.setEnabled(false);
        tv_get_verification_code.setText(getFormatString(baseActivity, R.string.fetch_again, time));
    }

    /**
     * 取消验证码
     */
    private void cancelTimeText() {

        // Restores 60 seconds and re-enables the button, then cancels timer and task so no more
        // ticks arrive. It dereferences mTimer and mTask, so startTimerTask must have run first.
        time = TOTAL_TIME;
        tv_get_verification_code.setEnabled(true);

        tv_get_verification_code.setText("重新获取");
        mTimer.cancel();
        mTask.cancel();
        hadExpired = true;
    }

    /**
     * Fills the string resource's format with args, such as the remaining seconds for
     * R.string.fetch_again.
     */
    public static String getFormatString(Context context, int formatResId,
                                         Object... args) {
        String format = context.getString(formatResId);
        String result = String.format(format, args);
        return result;
    }

    private class CodeTimerTask extends TimerTask {

        @Override
        public void run() {

            // Each run posts one TIME_LOW message; all counting happens in the Handler.
            Message message = new Message();
            message.what = TIME_LOW;
            handler.sendMessage(message);
        }

    }
}
