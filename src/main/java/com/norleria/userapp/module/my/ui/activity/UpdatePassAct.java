/*
 * Lets a logged-in user set a new password that is confirmed by an SMS code. initView leaves at
 * once when nobody is logged in; otherwise it shows the phone number, creates the presenter and
 * wires the buttons. Requesting a code asks the presenter to send one to the stored encoded mobile
 * number and starts a 60-second countdown, whose state is shared by the timer thread, the handler
 * and cancelTimeText. Submitting checks both fields, stores them in newPass and code, and calls
 * the presenter, which reports back through changed or sent_SMS_error.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.common.ShiHuiActivityManager;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.view.ChangePasswordView;
import com.norleria.userapp.module.my.persenter.ChangePasswordPresenter;
import com.norleria.userapp.utils.UIHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 密码修改
 */

@ActivityFragmentInject(contentViewId = R.layout.act_update_pass,toolbarTitle = R.string.update_pass)
public class UpdatePassAct extends BaseActivity<ChangePasswordPresenter> implements ChangePasswordView {
    @Bind(R.id.et_new_pass)
    EditText et_new_pass;

    @Bind(R.id.et_verification_code)
    EditText et_verification_code;
    @Bind(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @Bind(R.id.tv_finish)
    TextView tv_finish;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    private String newPass;
    private String code;

    @Override
    protected void initView() {
        // finish() does not return from this method, so an explicit return keeps the lines below
        // from reading the user when not logged in.
        if(!CustomerApplication.getInstance().isLogin()){
            showShortToast("请先登录");
            finish();
            return;
        }
        tv_phone.setText(CustomerApplication.getInstance().getUser_2().getMobile()+"(发送验证码到本手机号)");
        mPresenter = new ChangePasswordPresenter(this);
        tv_finish.setOnClickListener(this);
        tv_get_verification_code.setOnClickListener(this);
        // Enter in the code field hides the keyboard and submits, just like the finish button.
        // Returning false still lets the key event be handled normally.
        et_verification_code.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) { // 修改回车键功能
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(baseActivity.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        changePassword();
                }
                return false;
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
        switch (v.getId()){
            case R.id.tv_get_verification_code:
                //获取验证码
                mPresenter.get_code(CustomerApplication.getInstance().getUser_2().getMobile_encode());
                // The countdown starts as soon as the request is made, not when it succeeds, and
                // sent_SMS_error resets it if sending fails.
                startTimerTask();
                break;
            case R.id.tv_finish:
                changePassword();
                break;
        }
    }


    /**
     * 提交修改密码
     */
    void changePassword() {
        // 检测
        if (!(check()&&checkAgain()))
            return;
        // Reaching here means both checks passed. The && stops at the first failed check, so only
        // one field shakes at a time, and newPass and code now hold the entered text.
        if(CustomerApplication.getInstance().isLogin()){
            // The first argument is passed as an empty string, so only the new password and the
            // code carry input.
            mPresenter.change("",newPass,code);
        }else {
            showShortToast("请先登录");
        }
    }



    @Override
    public void changed() {
        showShortToast("修改成功,请重新登录");
        // The stored user is cleared and the activity manager's cleanActivity runs before LoginAct
        // opens with isChangePass set to true, so the user has to sign in again.
        CustomerApplication.getInstance().setUser(null);
        ShiHuiActivityManager.getInstance().cleanActivity();
        Intent intent = new Intent(UpdatePassAct.this, LoginAct.class);
        intent.putExtra("isChangePass", true);
        UpdatePassAct.this.startActivity(intent);
    }

    @Override
    public void sent_SMS_error() {
        cancelTimeText();
    }

    boolean check(){
        boolean isOk=true;
        newPass = et_new_pass.getText().toString();
        // The length limit is inclusive: 6 and 14 characters pass, while 5 characters (for example
        // abc12) or 15 fail and shake the field.
        if (TextUtils.isEmpty(newPass) || et_new_pass.getText().toString().length() < 6
                || et_new_pass.getText().toString().length() > 14) {
            UIHelper.showShakeAnim(UpdatePassAct.this, et_new_pass, "请输入6到14位的新密码");
            et_new_pass.requestFocus();
            isOk= false;
        }
        return isOk;
    }

    boolean checkAgain(){
        boolean isOk = true;
        newPass = et_new_pass.getText().toString();
        code = et_verification_code.getText().toString();
        if (TextUtils.isEmpty(code)) { // 验证码-----
            UIHelper.showShakeAnim(UpdatePassAct.this, et_verification_code, "请输入您收到的短信验证码");
            et_verification_code.requestFocus();
            isOk= false;
        }
        return isOk;
    }

    private Timer mTimer;
    private TimerTask mTask;
    private static final int TOTAL_TIME = 60;
    private static final int TIME_LOW = 1;
    private int time = TOTAL_TIME;
    private boolean hadExpired = false;
    /**
     * 开始验证码倒计时，每秒刷新一次
     */
    private void startTimerTask() {
        // A daemon timer fires the first tick at once and then one every 1000 ms on its own
        // thread.
        mTimer = new Timer(true);
        mTask = new CodeTimerTask();
        mTimer.schedule(mTask, 0, 1000);
    }

    private class CodeTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = TIME_LOW;
            // Timer ticks run off the main thread, so they only post a message and leave the view
            // updates to the handler.
            handler.sendMessage(message);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TIME_LOW:
                    // Starting from 60, each tick with time above 1 counts down and shows 59, 58
                    // and so on down to 1. The next tick sees 1 and resets, about 59 seconds after
                    // the tap.
                    if (time > 1) {
                        updateTimeText();
                    } else {
                        cancelTimeText();
                    }
                    break;
            }
        };
    };
    private void updateTimeText() {
        time--;
        // Disabling the button blocks new code requests while the countdown runs.
        tv_get_verification_code.setEnabled(false);
        tv_get_verification_code.setText(getFormatString(baseActivity, R.string.fetch_again, time));
    }

    /**
     * Called both when the countdown ends and when an SMS send fails. It restores 60, re-enables
     * the button and stops both the timer and the task, so a later tap starts a fresh timer.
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
     * Loads the resource string and fills its placeholders with args through String.format.
     */
    public static String getFormatString(Context context, int strId, Object... args) {
        String format = context.getString(strId);
        String str = String.format(format, args);
        return str;
    }
}
