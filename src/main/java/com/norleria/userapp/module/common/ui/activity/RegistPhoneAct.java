/*
 * Runs phone-number registration: the user types a phone number, SMS code, password and an
 * optional invite code, asks for a code, then submits. Clicks and the Enter key on the password
 * field pass through the local checks checkPhone and check before any call reaches the
 * RegistPresenter, which answers through the RegistView callbacks phoneExists and registDone.
 * Asking for a code also starts a one-second Timer whose task posts messages to handler, so the
 * countdown on the code button is updated on the main thread, not the timer thread. phoneExists
 * and the end of the countdown both reset the button through cancelTimeText.
 */
package com.norleria.userapp.module.common.ui.activity;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.common.ShiHuiActivityManager;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.Area;
import com.norleria.userapp.bean.my.ProvinceAnd_City;
import com.norleria.userapp.module.common.persenter.RegistPresenter;
import com.norleria.userapp.module.common.view.RegistView;
import com.norleria.userapp.module.my.ui.activity.UserInfoAct;
import com.norleria.userapp.utils.UIHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类 描 述 手机注册
 */
@ActivityFragmentInject(
    contentViewId = R.layout.act_regist_phone)
public class RegistPhoneAct extends BaseActivity<RegistPresenter> implements RegistView {

  @Bind(
      R.id.tv_get_verification_code)
  TextView tv_get_verification_code;
  @Bind(
      R.id.tv_next)
  TextView tv_next;
  @Bind(
      R.id.iv_back)
  ImageView iv_back;
  @Bind(
      R.id.et_invite)
  EditText et_invite;
  @Bind(
      R.id.et_phone)
  EditText et_phone;
  @Bind(
      R.id.et_verification_code)
  EditText et_verification_code;
  @Bind(
      R.id.et_password)
  EditText et_password;


  /**
   * Copies of the input text, refreshed by checkPhone and check each time they run.
   */
  private String phone;
  private String password;
  private String verification_code;

  private Timer mTimer;


  private TimerTask mTask;

  private static final int TIME_LOW = 1;
  private static final int TOTAL_TIME = 60;  //倒计时秒数

  /**
   * Seconds left in the code countdown; starts at TOTAL_TIME and is put back there by
   * cancelTimeText.
   */
  private int time = TOTAL_TIME;
  private boolean hadExpired = false;//是否过期

  private List<ProvinceAnd_City> mProAndCity;
  private List<Area> mArea;

  @Override
  protected void initView() {
    // The presenter is created first, before any listener below can call it.
    mPresenter = new RegistPresenter(this);

    et_password.setOnKeyListener(new View.OnKeyListener() {
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter acts, so one press does not submit twice, once on down and
        // once on up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
          //隐藏软键盘
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(baseActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          //注册
          regist();
        }
        // Returning false leaves the key event to the field's normal handling as well.
        return false;
      }
    });

    tv_next.setOnClickListener(this);
    iv_back.setOnClickListener(this);
    tv_get_verification_code.setOnClickListener(this);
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
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_get_verification_code:
        // The presenter is called only when checkPhone passes, and the countdown starts at once
        // without waiting for its reply.
        if (checkPhone()) {
          mPresenter.checkPhone(et_phone.getText().toString());
          startTimerTask();
        }
        break;
      case R.id.tv_next:
        regist();
        break;
    }
  }

  @Override
  public void phoneExists() {
    // Called back by the presenter; stops the countdown early and re-enables the code button.
    cancelTimeText();
  }

  @Override
  public void registDone() {
    // Hands this activity to the shared activity manager's cleanActivity, then opens UserInfoAct
    // with the extra Type set to "regist" and finishes this screen.
    ShiHuiActivityManager.getInstance().cleanActivity(this);
    Intent userInfoIntent = new Intent(baseActivity, UserInfoAct.class);
    userInfoIntent.putExtra("Type", "regist");
    startActivity(userInfoIntent);
    finish();
  }

  public void regist() {
    if (check()) {
      mPresenter.regist(et_phone.getText().toString(), et_verification_code.getText().toString(), et_password.getText().toString(), et_invite.getText().toString());
    }
  }

  /**
   * 检查输入
   *
   * @return
   */
  boolean checkPhone() {
    // Checks run in order and stop at the first failure: an empty number, then a number
    // phoneNumberValid rejects. The failing field shakes with a message and takes focus.
    boolean result = false;
    phone = et_phone.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      UIHelper.showShakeAnim(this, et_phone, "手机号码不能为空");
      et_phone.requestFocus();
    } else if (!UIHelper.phoneNumberValid(phone)) {
      UIHelper.showShakeAnim(this, et_phone, "请输入正确手机号码");
      et_phone.requestFocus();
    } else {
      result = true;
    }
    return result;
  }

  /**
   * 检查输入
   *
   * @return
   */
  boolean check() {
    boolean result = false;
    phone = et_phone.getText().toString();
    password = et_password.getText().toString();
    verification_code = et_verification_code.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      UIHelper.showShakeAnim(this, et_phone, "手机号码不能为空");
      et_phone.requestFocus();
    } else if (!UIHelper.phoneNumberValid(phone)) {
      UIHelper.showShakeAnim(this, et_phone, "请输入正确手机号码");
      et_phone.requestFocus();
    } else if (TextUtils.isEmpty(password) || et_password.getText().toString().length() < 6 || et_password.getText().toString().length() > 14) {
      UIHelper.showShakeAnim(this, et_password, "请输入6到14位的密码");
      et_password.requestFocus();
    } else if (TextUtils.isEmpty(verification_code)) {
      UIHelper.showShakeAnim(this, et_verification_code, "请输入您收到的短信验证码");
      et_verification_code.requestFocus();
    } else {
      result = true;
    }
    return result;
  }

  //开启计时器任务
  private void startTimerTask() {
    // Timer(true) runs its thread as a daemon. The task fires at once and then every 1000 ms.
    mTimer = new Timer(true);
    mTask = new CodeTimerTask();
    mTimer.schedule(mTask, 0, 1000);//每秒更新
  }

  private class CodeTimerTask extends TimerTask {

    @Override
    public void run() {

      // TimerTask runs on the timer's thread, so it only posts a message and leaves all view
      // changes to handler.
      Message message = new Message();
      message.what = TIME_LOW;
      handler.sendMessage(message);
    }
  }

  /**
   * Decrements first, so the first tick shows 59 from a start of 60. The button stays disabled
   * while counting.
   */
  private void updateTimeText() {
    //更新时间信息
    time--;
    tv_get_verification_code.setEnabled(false);
    tv_get_verification_code.setText(getFormatString(baseActivity,R.string.fetch_again,time));
  }

  /**
   * Both the timer and its task are cancelled; a later request builds new ones in startTimerTask.
   */
  private void cancelTimeText() {
    //撤销计时
    time = TOTAL_TIME;
    tv_get_verification_code.setEnabled(true);
    tv_get_verification_code.setText("重新获取");
    mTimer.cancel();
    mTask.cancel();
    hadExpired = true;
  }

  /**
   * 格式化字符串
   *
   * @param context  上下文
   * @param formatId 字符串Id
   * @param args     参数
   * @return
   */
  public static String getFormatString(Context context, int formatId, Object... args) {
    // String.format throws when the format needs more arguments than args supplies.
    String format = context.getString(formatId);
    String result = String.format(format, args);
    return result;
  }

  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case TIME_LOW:
          // Trace: time goes from 60 to 59 on the first tick at 0 s, down to 1 at 58 s. The tick
          // at 59 s sees time 1, so cancelTimeText resets it to 60 and re-enables the button.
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

}
