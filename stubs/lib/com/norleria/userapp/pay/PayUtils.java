/*
 * Stand-in for the old version's Alipay payment helper (com.norleria.userapp.pay.PayUtils, absent from the sources),
 * written from the app's calls. It takes no payment: every order stays unpaid.
 */
package com.norleria.userapp.pay;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

/**
 * 支付宝支付。替身不付款：pay 回答"未支付"——提示用户，并向 init 给的 Handler 发
 * what = PAY_RESULT、obj = RESULT_UNPAID 的消息。
 */
public class PayUtils {

    /** 支付结果消息的 what。 */
    public static final int PAY_RESULT = 0x5041;
    /** 未支付。 */
    public static final String RESULT_UNPAID = "unpaid";

    private static PayUtils instance;

    private Activity activity;
    private Handler handler;

    private PayUtils() {
    }

    public static synchronized PayUtils getIns() {
        if (instance == null) {
            instance = new PayUtils();
        }
        return instance;
    }

    public void init(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(String subject, String body, String orderCode, String amount) {
        if (activity != null) {
            Toast.makeText(activity, "支付服务不可用，订单" + orderCode + "未支付", Toast.LENGTH_LONG).show();
        }
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(PAY_RESULT, RESULT_UNPAID));
        }
    }
}
