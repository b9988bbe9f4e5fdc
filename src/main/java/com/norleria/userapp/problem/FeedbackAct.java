/*
 * Feedback screen: the user types a phone number and a message and picks a suggestion or error
 * type, and tapping the save button sends them through ConnectHelper. The reply comes back as a
 * message to mHandler tagged FEEDBACK. The handler parses it as JSON, and on a "SUCCESS" result it
 * shows a toast and closes the screen. initView must run before any click, since it creates the
 * progress dialog and wires the listener.
 */
package com.norleria.userapp.problem;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAct extends BaseAct implements View.OnClickListener {
    private RadioGroup rgType;
    private RadioButton rbSuggest;
    private RadioButton rbError;
    private EditText etPhone;
    private EditText etContent;
    private String phone, content, type;
    private ProgressDialog progressDialog;
    private static final int FEEDBACK = 1;

    /**
     * FEEDBACK is passed to doFeedBack as the reply code, so a reply is only handled when its what
     * equals it.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case FEEDBACK:
                    try {
                        // message.obj is expected to hold the response text as a String; any
                        // result other than "SUCCESS" leaves the screen open with no message.
                        JSONObject obj = new JSONObject((String) message.obj);
                        if ("SUCCESS".equals(obj.optString("result"))) {
                            Toast.makeText(FeedbackAct.this, "发送成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs in finally, so the dialog closes on success, on any other result,
                        // or when the JSON fails to parse.
                        progressDialog.cancel();
                    }


                    break;

            }


            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("意见反馈");
        save.setText("提交");
    }

    @Override
    protected void initView() {
        super.initView();
        progressDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        save = (TextView) findViewById(R.id.save);
        rgType = (RadioGroup) findViewById(R.id.Rg_type);
        rbSuggest = (RadioButton) findViewById(R.id.Rb_suggest);
        rbError = (RadioButton) findViewById(R.id.Rb_error);
        etPhone = (EditText) findViewById(R.id.Et_phone);
        etContent = (EditText) findViewById(R.id.Et_content);
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                phone = etPhone.getText().toString().trim();
                content = etContent.getText().toString().trim();
                // Both values are trimmed first, so input that is only spaces counts as empty and
                // nothing is sent.
                if (TextUtils.isEmpty(phone)||TextUtils.isEmpty(content)){
                    Toast.makeText(this,"请填写完整信息",Toast.LENGTH_SHORT).show();
                    return;
                }
                // A suggestion is sent as "0" and an error as "1", in the order of the radio buttons.
                type = rbError.isChecked() ? "1" : "0";
                ConnectHelper.doFeedBack(mHandler,type,content,phone,FEEDBACK);
                // Shown after the request starts; only the handler's reply cancels it.
                progressDialog.show();
                break;
            default:
                break;
        }
    }
}
