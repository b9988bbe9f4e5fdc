/*
 * Collects a payment password in a full-width window pinned to the screen bottom, hashes it with
 * MD5 and sends it with the order code to ConnectHelper.doCheckPayPassword. The order code comes
 * from the "orderCode" intent extra read in initData. The reply arrives on myHandler. On SUCCESS
 * it shows a toast, opens IndentManageAct and calls closeAll; on any other result it clears the
 * entry so the user can retype.
 */
package com.norleria.userapp.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView;
import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseSingerAct;
import com.norleria.userapp.indent.IndentManageAct;
import com.norleria.userapp.net.ConnectHelper;
import com.common.utils.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

public class BalancePayInputPassAct extends BaseSingerAct {
    private static final int REQ_CHECK_PAY_PWD = 1;
    private GridPasswordView gpView;
    private String pwd;
    private String orderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs BaseAct's setContentView and init steps first, so the window sizing
        // below is applied after the views exist.
        super.onCreate(savedInstanceState);

        //获取窗口对象
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //添加点击外部可以取消Dialog的样式
        setFinishOnTouchOutside(true);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams param = getWindow().getAttributes();

        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full display width; the factor 1 keeps it at 100 percent.
        param.width = (int) (d.getWidth() * 1); // 宽度
        param.alpha = 1.0f; // 透明度
        // Content behind this window is darkened by 40 percent while the window stays fully
        // opaque.
        param.dimAmount = 0.4f; // 黑暗度
        getWindow().setAttributes(param);
        // With full width and wrap-content height, bottom gravity makes the window sit as a panel
        // along the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);

    }

    @Override
    protected int getLayout() {
        return R.layout.window_balance_pay_pass;
    }

    @Override
    protected void initData() {
        super.initData();
        orderCode = getIntent().getStringExtra("orderCode");
    }

    @Override
    protected void initView() {
        super.initView();
        gpView = (GridPasswordView) findViewById(R.id.gpView);
        gpView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                try {
                    // The server receives the MD5 hash of the UTF-8 text, not the typed digits; if
                    // hashing throws, no request is sent and the grid keeps what was typed.
                    pwd = MD5Util.MD5Encode(psw, "utf-8");
                    ConnectHelper.doCheckPayPassword(myHandler, orderCode, pwd, REQ_CHECK_PAY_PWD);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQ_CHECK_PAY_PWD:
                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        String result = jsonObj.optString("result");
                        if ("SUCCESS".equals(result)) {
                            Toast.makeText(BalancePayInputPassAct.this, "支付成功", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(BalancePayInputPassAct.this, IndentManageAct.class);
                            startActivity(intent);
                            // closeAll also finishes this activity, since onCreate pushed it onto
                            // tmpActStack, along with any other BaseSingerAct still open.
                            closeAll();
                        } else {
                            // Emptied for another attempt; no message tells the user why.
                            gpView.clearPassword();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
            }
            return false;
        }
    });
}
