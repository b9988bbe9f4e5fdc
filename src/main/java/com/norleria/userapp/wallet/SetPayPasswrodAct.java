/*
 * Sets or changes the payment password and can request an SMS code. The flag cached in MyApp
 * selects the mode. With 0, the old-password field is hidden and no old password is sent. Any
 * other value shows the field and requires it. Valid input is MD5-hashed and sent through
 * ConnectHelper. Success returns to MyWalletAct, clearing the screens above it, while a failure
 * toasts the server's msg.
 */
package com.norleria.userapp.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;
import com.common.utils.MD5Util;
import com.norleria.userapp.tools.StringTools;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPasswrodAct extends BaseAct implements View.OnClickListener {

    /**
     * Both request codes share myHandler and are matched against msg.what.
     */
    private static final int REQ_SET_PAY_PWD = 0;
    private static final int REQ_GET_CODE = 1;
    private int flag;
    private Button getCodeBtn;

    @Override
    protected void initData() {
        super.initData();
        // The flag is read once here. initView and onClick use this copy, so later changes in
        // MyApp are not seen by this screen.
        flag = MyApp.getIns().setPayPwdFlag;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        save.setVisibility(View.GONE);
        title.setText("设置支付密码");
    }

    /**
     * Each case parses msg.obj as the JSON reply and dismisses the progress dialog in finally,
     * whether parsing succeeds, fails or the result isn't SUCCESS.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQ_SET_PAY_PWD:
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(object.optString("result"))) {
                            Toast.makeText(SetPayPasswrodAct.this, "设置密码成功", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(SetPayPasswrodAct.this, MyWalletAct.class);
                            // CLEAR_TOP removes the activities above an existing MyWalletAct in
                            // the task, such as PaySettingAct. The wallet shown afterwards reloads
                            // the flag in onResume.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            // On failure the server's msg is shown. optString gives an empty
                            // string if msg is absent.
                            Toast.makeText(SetPayPasswrodAct.this, object.optString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        progressDialog.dismiss();
                    }
                    break;
                case REQ_GET_CODE:
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(object.optString("result"))) {
                            Toast.makeText(SetPayPasswrodAct.this, "验证码已发送到你的手机,请注意查收.",
                                    Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(SetPayPasswrodAct.this, object.optString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        progressDialog.dismiss();
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        super.initView();
        // Flag 0 hides the old-password field, and any other value shows it. This matches the
        // check onClick makes.
        if (flag == 0) {
            findViewById(R.id.Et_oldpass).setVisibility(View.GONE);
        } else {
            findViewById(R.id.Et_oldpass).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.Bt_send).setOnClickListener(this);
        getCodeBtn = (Button) findViewById(R.id.Bt_get_code);
        getCodeBtn.setOnClickListener(this);
        TextView phoneTv=(TextView) findViewById(R.id.phoneTv);
        // The mobile number cached in MyApp is shown through StringTools.getHindePhone.
        phoneTv.setText(StringTools.getHindePhone(MyApp.getIns().mobilephone));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.act_set_pay_pwd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Bt_send:
                // Checks run in this order: empty new or confirm field, missing old password when
                // flag != 0, then mismatch. For example, with flag 1, "123456" entered twice and
                // an empty old field shows the second toast. Only the emptiness checks trim, so
                // "123 " and "123" count as a mismatch.
                String oldPwd = ((EditText) findViewById(R.id.Et_oldpass)).getText().toString();
                String pwd = ((EditText) findViewById(R.id.Et_newpass)).getText().toString();
                String rePwd = ((EditText) findViewById(R.id.Et_newpass_again)).getText().toString();
                if (pwd.trim().length() == 0 || rePwd.trim().length() == 0) {
                    Toast.makeText(SetPayPasswrodAct.this, "请输入您的密码", Toast.LENGTH_LONG).show();
                } else if (flag != 0 && oldPwd.trim().length() == 0) {
                    Toast.makeText(SetPayPasswrodAct.this, "请输入您的原密码", Toast.LENGTH_LONG).show();
                } else if (!pwd.equals(rePwd)) {
                    Toast.makeText(SetPayPasswrodAct.this, "您输入的密码不一致", Toast.LENGTH_LONG).show();
                } else {
                    // Exceptions from hashing or the request are only printed.
                    try {
                        progressDialog.show();
                        // The untrimmed text is sent as an MD5 hash of its UTF-8 bytes. When flag
                        // is 0, the old-password argument is null.
                        if (flag != 0) {
                            ConnectHelper.doSetPayPwd(myHandler, MD5Util.MD5Encode(oldPwd, "utf-8"), MD5Util.MD5Encode(pwd, "utf-8"),
                                    REQ_SET_PAY_PWD);
                        } else {
                            ConnectHelper.doSetPayPwd(myHandler, null, MD5Util.MD5Encode(pwd, "utf-8"),
                                    REQ_SET_PAY_PWD);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.Bt_get_code:
                // The code request uses the mobile number cached in MyApp, and its reply is
                // handled under REQ_GET_CODE.
                progressDialog.show();
                ConnectHelper.doGetSmsCode(myHandler, MyApp.getIns().mobilephone, REQ_GET_CODE);
                break;
        }

    }
}
