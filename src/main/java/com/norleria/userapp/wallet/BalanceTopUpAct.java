/*
 * Top-up screen. It takes an amount, asks the server to create an order, and on the user's
 * confirmation hands that order to PayUtils. A click on the pay button sends the trimmed amount
 * through ConnectHelper. The SUCCESS reply fills the order fields and calls showDialog. The
 * positive button then binds PayUtils to this activity and mHandler and starts payment with those
 * fields.
 */
package com.norleria.userapp.wallet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.pay.PayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTopUpAct extends BaseAct implements View.OnClickListener {
    /**
     * Request code for order creation, matched against msg.what in mHandler.
     */
    private static final int REQ_CREATE_ORDER = 1;
    private EditText etMoney;
    private Button btPay;
    /**
     * These order fields are filled from the create-order reply. orderId is read later, inside the
     * dialog's click handler, when the user confirms.
     */
    private String orderId;
    private String ordMoney;
    private String ordTitle;
    private String ordBody;

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQ_CREATE_ORDER:
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        String result = object.optString("result");
                        if ("SUCCESS".equals(result)) {
                            // On SUCCESS, data supplies orderCode and finalAmount. The amount
                            // confirmed and paid is the server's finalAmount, not the typed text.
                            JSONObject data = object.optJSONObject("data");
                            orderId = data.optString("orderCode");
                            ordTitle = "聚实惠充值";
                            ordMoney = data.optString("finalAmount");
                            // The body is a fixed prefix plus the amount. For example, finalAmount
                            // "50.00" produces the prefix followed by 50.00.
                            ordBody = "充值金额:" + ordMoney;
                            showDialog(ordTitle, ordBody, ordMoney);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    protected int getLayout() {
        return R.layout.act_balance_top_up;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        etMoney = (EditText) findViewById(R.id.Et_money);
        btPay = (Button) findViewById(R.id.Bt_pay);
        btPay.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("余额充值");
        save.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Bt_pay:
                String money = etMoney.getText().toString().trim();
                // money is already trimmed, so whitespace-only input counts as empty and shows the
                // toast instead of sending a request.
                if (money.trim().length() == 0) {
                    Toast.makeText(this, "请输入充值金额", Toast.LENGTH_LONG).show();
                } else {
                    // The request carries the typed amount and a fixed label, and its reply
                    // returns to mHandler as REQ_CREATE_ORDER.
                    ConnectHelper.doCreatOrderZFB(mHandler, money, "充值", REQ_CREATE_ORDER);
                }
                break;
        }
    }

    /**
     * The parameters are final so the anonymous listener can capture them. The cancel button has
     * no listener and only closes the dialog.
     */
    private void showDialog(final String title, final String body, final String amount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("确认").setMessage("是否确认充入" + amount + "元").setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // init runs before pay on every confirmation, binding PayUtils to this
                        // activity and mHandler before payment starts.
                        PayUtils.getIns().init(BalanceTopUpAct.this, mHandler);
                        PayUtils.getIns().pay(title, body, orderId, amount);
                    }
                }).setNegativeButton("取消", null);
        Dialog dialog = builder.create();
        dialog.show();
    }
}
