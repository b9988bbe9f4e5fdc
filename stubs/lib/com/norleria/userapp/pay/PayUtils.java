/*
 * Stand-in for the old version's Alipay payment helper (com.norleria.userapp.pay.PayUtils, absent from the sources),
 * written from the app's calls. It takes no payment: every order stays unpaid.
 */
package com.norleria.userapp.pay;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

/**
 * 支付宝支付。替身不付款：pay 回答"未支付"——提示用户订单未支付。
 */
public class PayUtils {

    private static PayUtils instance;

    private Activity activity;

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
    }

    public void pay(String subject, String body, String orderCode, String amount) {
        if (activity != null) {
            Toast.makeText(activity, "支付服务不可用，订单" + orderCode + "未支付", Toast.LENGTH_LONG).show();
        }
    }
}
