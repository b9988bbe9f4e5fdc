/*
 * Logs a user in by phone number and password and keeps the returned profile for the rest of the
 * app. The login click checks both fields, hashes the password with MD5Util and hands the request
 * to ConnectHelper with myHandler as the reply target. On a SUCCESS reply the handler copies the
 * session and profile into the MyApp singleton and FileBuffUtils, hides the keyboard and closes
 * the screen; other replies show the server's message. Two links open the registration and
 * password-recovery screens.
 */
package com.norleria.userapp.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.module.common.ui.activity.ForgetPassAct;
import com.norleria.userapp.module.common.ui.activity.RegistPhoneAct;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.tools.FileBuffUtils;
import com.common.utils.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginAct extends BaseAct implements View.OnClickListener {

    private Button btLogin;
    private TextView tvRegister, tvFindPass;
    /**
     * Message.what value that routes the login reply to its case in myHandler.
     */
    private static final int REQ_LOGIN = 1;
    private EditText etPhone;

    @Override
    protected int getLayout() {
        return R.layout.act_login;
    }

    @Override
    protected void initView() {
        super.initView();
        btLogin = (Button) findViewById(R.id.Bt_login);
        tvRegister = (TextView) findViewById(R.id.Tv_register);
        tvFindPass = (TextView) findViewById(R.id.Tv_find_pass);
        etPhone= (EditText) findViewById(R.id.uNameEt);
        btLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvFindPass.setOnClickListener(this);
        // Fills the phone field with the number kept in MyApp.
        etPhone.setText(MyApp.getIns().mobilephone);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("手机号登录");
        save.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Focus goes to the phone field once the base class has set up the screen.
        findViewById(R.id.uNameEt).requestFocus();
    }

    /**
     * The callback runs on the thread that creates the activity; msg.obj is read as the reply JSON
     * in String form.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                /**
                 * 登陆
                 */
                case REQ_LOGIN:
                    try {
                        JSONObject ret = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(ret.optString("result"))) {
                            // The session id, token and profile fields are all read from the
                            // "data" object of the reply; optString yields an empty string for a
                            // missing key.
                            JSONObject obj = ret.optJSONObject("data");
                            String uid = obj.optString("userId");
                            String token = obj.optString("tokenKey");

                            String sex = obj.optString("sex");
                            String nickname = obj.optString("nickName");
                            String birthday = obj.optString("birthday");
                            String content = obj.optString("content");
                            String mobilephone = obj.optString("mobilephone");
                            String userPic = obj.optString("customerImgUrl");

                            // The same values go to MyApp for this run and to FileBuffUtils under
                            // fixed keys; EditUserInfoAct later overwrites the profile keys after
                            // a successful edit.
                            MyApp.getIns().accountId = uid;
                            MyApp.getIns().token = token;
                            MyApp.getIns().sex = sex;
                            MyApp.getIns().nickname = nickname;
                            MyApp.getIns().birthday = birthday;
                            MyApp.getIns().content = content;
                            MyApp.getIns().mobilephone = mobilephone;
                            MyApp.getIns().userPic = userPic;

                            FileBuffUtils.getIns().save("uid", uid);
                            FileBuffUtils.getIns().save("token", token);
                            FileBuffUtils.getIns().save("sex", sex);
                            FileBuffUtils.getIns().save("nickname", nickname);
                            FileBuffUtils.getIns().save("birthday", birthday);
                            FileBuffUtils.getIns().save("content", content);
                            FileBuffUtils.getIns().save("mobilephone", mobilephone);
                            FileBuffUtils.getIns().save("userPic", userPic);

                            // The keyboard is hidden through the focused view's window token
                            // before the screen finishes.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(LoginAct.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            finish();
                        } else {
                            // On any other result the server's "msg" text is shown and the screen
                            // stays open for another try.
                            Toast.makeText(LoginAct.this, ret.optString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // progressDialog comes from the base class; dismissing it in finally
                        // closes it for any handled reply, including malformed JSON.
                        progressDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }


    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Bt_login://登录
                String uName = ((EditText) findViewById(R.id.uNameEt)).getText().toString();
                String pwd = ((EditText) findViewById(R.id.pwdEt)).getText().toString();
                // The blank checks use the trimmed text, but the values sent are the untrimmed
                // ones.
                if (uName.trim().length() == 0) {
                    Toast.makeText(this, "请输入您的用户名",Toast.LENGTH_LONG).show();
                    return;
                }
                if (pwd.trim().length() == 0) {
                    Toast.makeText(this, "请输入您的密码", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    // The password is replaced by its MD5 digest over UTF-8 bytes before it is
                    // sent.
                    pwd=MD5Util.MD5Encode(pwd, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The spinner is shown before the request starts and is closed by myHandler when
                // the reply is handled.
                progressDialog.show();
                ConnectHelper.doLogin(myHandler, uName, pwd, REQ_LOGIN);

                break;
            case R.id.Tv_register: {
                Intent regIntent = new Intent(this, RegistPhoneAct.class);
                // The "from" extra tells the opened screen which flow started it.
                regIntent.putExtra("from", "register");
                startActivity(regIntent);
                break;
            }
            case R.id.Tv_find_pass: {

                Intent findPassIntent = new Intent(this, ForgetPassAct.class);
                findPassIntent.putExtra("from", "findPass");
                startActivity(findPassIntent);
                break;
            }

        }
    }
}
