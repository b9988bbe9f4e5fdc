/*
 * Runs a password-reset screen. The user enters a phone number, asks for an SMS code, then submits
 * phone, new password and code through ForgetPresenter, either with the send button or with Enter
 * in the password field. The validation methods copy the inputs into the phone, password and
 * verification_code fields, and the presenter calls then read those fields. Requesting a code
 * starts a one-second Timer whose ticks pass through a Handler to the main thread, where the
 * get-code button is disabled and counts down until it is enabled again. The presenter reports
 * success through fixDone, which closes the screen.
 */
package com.norleria.userapp.module.common.ui.activity;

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
import com.norleria.userapp.module.common.persenter.ForgetPresenter;
import com.norleria.userapp.module.common.view.ForgetView;
import com.norleria.userapp.utils.UIHelper;

import java.util.Timer;
import java.util.TimerTask;

@ActivityFragmentInject(
        contentViewId = R.layout.act_forget_pass,
        toolbarTitle = R.string.forget_pass
)
public class ForgetPassAct extends BaseActivity<ForgetPresenter> implements ForgetView {
    private  String phone;
    private   String password;
    private   String verification_code;
    /**
     * The countdown shows values from TOTAL_TIME - 1 down to TIME_LOW, so with 60 and 1 the button
     * counts 59 to 1 and is enabled again on the tick after that.
     */
    private static final int TOTAL_TIME = 60;//总共倒计时任务总共时间数
    private static final int TIME_LOW = 1;//任务时间数查过1秒再处理
    private int time = TOTAL_TIME;
    private TimerTask mTask;
    private Timer mTimer;
    private boolean hadExpired = false;

    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_verification_code)
    EditText et_verification_code;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;

    @Override
    protected void initView() {
        mPresenter = new ForgetPresenter(this);
        // On Enter key-down the keyboard is hidden and the form is submitted if it passes check;
        // returning false lets the key event carry on to the field.
        et_password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(baseActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    if (check()) {
                        mPresenter.forgetLoginPassword(phone, password, verification_code);
                    }
                }
                return false;
            }
        });
        tv_send.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);

    }
    @Override
    public void initData() {

    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View view) {
        // A code request needs only a valid phone number, while the submit button needs every
        // field to pass check.
        switch (view.getId()) {
            case R.id.tv_get_verification_code://获取验证码
                if (checkPhone()) {
                    mPresenter.get_code(phone);
                    startTimerTask();
                }
                break;
            case R.id.tv_send:
                if (check())
                    mPresenter.forgetLoginPassword(phone, password, verification_code);
                break;
        }
    }


    @Override
    public void fixDone(){
        finish();
        showShortToast("密码修改成功");
    }

    /**
     * Reads the phone field into phone and returns true only when it is non-empty and passes
     * UIHelper.phoneNumberValid; otherwise it shakes the field with a message and focuses it.
     */
    boolean checkPhone() {
        phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            UIHelper.showShakeAnim(this, et_phone, "手机号码不能为空");
            et_phone.requestFocus();
        } else if (!UIHelper.phoneNumberValid(phone)) {
            UIHelper.showShakeAnim(this, et_phone, "请输入正确手机号码");
            et_phone.requestFocus();
        } else {
            return true;
        }
        return false;

    }

    /**
     * Checks in a fixed order and stops at the first failure, shaking and focusing that field:
     * empty phone, phone format, password length outside 6 to 14 characters inclusive, then empty
     * code. For example, a 5-character password with a valid phone fails on the password rule even
     * if the code is also empty.
     */
    boolean check() {
        phone = et_phone.getText().toString();
        password = et_password.getText().toString();
        verification_code = et_verification_code.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            UIHelper.showShakeAnim(this, et_phone, "手机号码不能为空");
            et_phone.requestFocus();
        } else if (!UIHelper.phoneNumberValid(phone)) {
            UIHelper.showShakeAnim(this, et_phone, "请输入正确手机号码");
            et_phone.requestFocus();
        } else if (TextUtils.isEmpty(password) || et_password.getText().toString().length() < 6
                || et_password.getText().toString().length()>14) {
            UIHelper.showShakeAnim(this, et_password, "请输入6到14位的密码");
            et_password.requestFocus();
        } else if (TextUtils.isEmpty(verification_code)) {
            UIHelper.showShakeAnim(this, et_verification_code, "请输入您收到的短信验证码");
            et_verification_code.requestFocus();
        } else {
            return true;
        }
        return false;
    }
    private void startTimerTask() {
        // Timer(true) runs its thread as a daemon; the task fires at once and then every 1000 ms.
        mTimer = new Timer(true);
        mTask = new CodeTimerTask();
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * Runs on the timer thread, so it only posts message 1 to handler and never touches views
     * itself.
     */
    private class CodeTimerTask extends TimerTask{
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update the
     * button.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (time > TIME_LOW) {
                        updateTimeText();
                    } else {
                        cancelTimeText();
                    }
                    break;
            }
        }
    };
    private void updateTimeText() {
        time--;
        tv_get_verification_code.setEnabled(false);
        tv_get_verification_code.setText(getFormatString(baseActivity, R.string.fetch_again, time));
    }
    /**
     * Ends a countdown: resets time so the next request counts from TOTAL_TIME again, enables the
     * button and stops both the timer and its task.
     */
    private void cancelTimeText() {
        time = TOTAL_TIME;
        tv_get_verification_code.setEnabled(true);
        tv_get_verification_code.setText("重新获取");
        mTimer.cancel();
        mTask.cancel();
        hadExpired = true;
    }

    /**
     * Loads the string resource formatResId and fills it with args through String.format; for
     * fetch_again it is given the remaining seconds.
     */
    public static String getFormatString(Context context, int formatResId, Object... args) {
        String format = context.getString(formatResId);
        String result = String.format(format, args);
        return result;
    }
}
