/*
 * Lets a user change their password. onClick checks the three fields, MD5-hashes the old and new
 * passwords, and passes them to ConnectHelper.doUpdatePassword along with mHandler and
 * ALTER_PASSWORD. The reply reaches mHandler as a Message whose obj is the JSON response string. A
 * result of SUCCESS opens a confirmation dialog whose button closes the activity, and any other
 * result shows the server's msg text in a toast.
 */
package com.norleria.userapp.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;
import com.common.utils.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterPassAct extends BaseAct implements View.OnClickListener {
    private Button btSend;
    private EditText etOldPass;
    private EditText etNewPass;
    private EditText etNewPassAgain;

    /**
     * Passed as the reply code for the update request and matched in mHandler. Its value of 1 is
     * the same as Const.CONST_LOGIN.
     */
    private static final int ALTER_PASSWORD = 1;

    @Override
    protected int getLayout() {
        return R.layout.act_alter_pass;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("修改密码");
        save.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        btSend = (Button) findViewById(R.id.Bt_send);
        etOldPass = (EditText) findViewById(R.id.Et_oldpass);
        etNewPass = (EditText) findViewById(R.id.Et_newpass);
        etNewPassAgain = (EditText) findViewById(R.id.Et_newpass_again);
        btSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Bt_send:
                // All three inputs are trimmed, so leading or trailing spaces never count toward
                // the length check.
                String old = etOldPass.getText().toString().trim();
                String newPass = etNewPass.getText().toString().trim();
                String newAgain = etNewPassAgain.getText().toString().trim();
                if (TextUtils.isEmpty(newPass)||TextUtils.isEmpty(old)){
                    Toast.makeText(this,"密码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both passwords must have at least 6 characters after trimming, so "abc12", with
                // 5, is rejected. The repeat field is checked only by the equality test below.
                if (newPass.length()<6||old.length()<6){
                    Toast.makeText(this,"密码长度不能低于6位",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newPass.equals(newAgain)) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Hashing comes after validation, so the rules above apply to the plain text, and
                // the request carries the UTF-8 MD5 hashes.
                try {
                    old = MD5Util.MD5Encode(old, "utf-8");
                    newPass = MD5Util.MD5Encode(newPass, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ConnectHelper.doUpdatePassword(mHandler, old, newPass, ALTER_PASSWORD);

                break;
            default:
                break;
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so its callback runs
     * there and may update the UI.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case ALTER_PASSWORD:
                    try {
                        // If the body is not valid JSON, the JSONException is caught and printed
                        // and no toast appears.
                        JSONObject obj = new JSONObject((String) message.obj);
                        if ("SUCCESS".equals(obj.optString("result"))) {
                            dialog();
                        } else {
                            Toast.makeText(AlterPassAct.this, obj.optString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }


            // Returning false lets the Handler's own handleMessage run afterwards as well.
            return false;
        }
    });
    /**
     * Confirms the change. The positive button dismisses the dialog and then finishes the
     * activity, returning to the previous one on the back stack.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("提示");
        builder.setMessage("密码修改成功");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }
}
