/*
 * Shared steps for the "me" screen tests: seeded user credentials, opening the main screen on the
 * "me" tab, finding an open action sheet, paying an existing order through the checkout keyboard,
 * and reading or creating orders in the server's "orders" table. Every server read or write holds
 * the lock on server.data(). payInCheckout expects the screen under test to have just started
 * checkout for an order created by unpaidOrder.
 */
package com.norleria.userapp.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.ui.fragment.MyFragment;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * “我”页测试的公共步骤：种子用户 1，从主界面进“我”，等选项列表，在收银台付已有订单，服务端的订单。
 */
abstract class MyScreens extends ServerTest {

    /**
     * Login phone and password of seeded user 1; the password is also used as the pay password.
     */
    static final String MOBILE = "13800000001";
    static final String PASSWORD = "123456";

    /** 打开主界面，点“我”页签 */
    static MainActivity openMe() throws Exception {
        // The activity is taken from the fragment that openTab returns after selecting the person
        // tab.
        return (MainActivity) openTab(R.id.rb_person, MyFragment.class).getActivity();
    }

    static MyFragment me(FragmentActivity activity) {
        return fragment(activity, MyFragment.class);
    }

    /** 正在显示的选项列表（ActionSheetDialog） */
    static Dialog sheet() throws Exception {
        // A one-element array lets the lambda store its result, since a captured local must be
        // effectively final; each pass keeps the last showing ActionSheetDialog in the shown list.
        final Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ActionSheetDialog && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** 在 from 打开的收银台（付已有订单）上用键盘输入支付密码，等订单付好 */
    CheckOutActivity payInCheckout(Activity from, final String orderNo, String payPassword) throws Exception {
        Intent next = nextStarted(from);
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        // Type 9 with the order number is checkout for an order that already exists.
        assertEquals(9, next.getIntExtra("checkoutType", -1));
        assertEquals(orderNo, next.getStringExtra("orderNumber"));
        final CheckOutActivity checkout = build(CheckOutActivity.class, next);
        waitFor(() -> checkout.findViewById(R.id.ll_confirm_parssword).getVisibility() == View.VISIBLE);
        View keyboard = checkout.findViewById(R.id.virtualKeyboardView);
        // Each password character is clicked as a key on the virtual keyboard, matched by its
        // label.
        for (char c : payPassword.toCharArray()) {
            click(keyboard, String.valueOf(c));
        }
        // Any status other than 0 ends the wait, so callers assert the exact value themselves.
        waitFor(() -> orderStatus(orderNo) != 0);
        return checkout;
    }

    /** 服务端的订单 */
    JSONObject order(String orderNo) {
        synchronized (server.data()) {
            // find matches on order_no, so only orders whose row carries that field can be found
            // here.
            return server.data().find("orders", "order_no", orderNo);
        }
    }

    int orderStatus(String orderNo) {
        synchronized (server.data()) {
            // Taking the same lock again inside order() is allowed because Java monitors are
            // reentrant.
            return order(orderNo).getIntValue("order_status");
        }
    }

    /**
     * 一张待付款的订单（下单在商家页或 H5 页面上进行，不在本区域），30 分钟内有效。
     * type 0 门店买单（store_id）、1 商品（goods_id）、2 活动（activity_id）
     */
    JSONObject unpaidOrder(int type, String key, long id, int points) {
        synchronized (server.data()) {
            long now = System.currentTimeMillis() / 1000;
            // true makes the fastjson object keep its keys in insertion order.
            JSONObject o = new JSONObject(true);
            o.put("order_type", type);
            o.put("user_id", 1);
            o.put(key, id);
            o.put("order_status", 0);
            o.put("flag_refund", 0);
            // Integer division: 600 points give 60 and 990 give 99; order_promote is set to the
            // same value.
            o.put("order_amount", points / 10);
            o.put("limit_amount", 0);
            o.put("order_discount", 100);
            o.put("order_promote", points / 10);
            o.put("pay_integral", points);
            o.put("add_time", now);
            // The order expires 1800 seconds, 30 minutes, after add_time, both in epoch seconds.
            o.put("pay_exptime", now + 1800);
            o.put("evaluated", 0);
            o.put("deleted", 0);
            // Only goods orders get a quantity and a shipping address.
            if (type == 1) {
                o.put("num", 1);
                JSONObject a = new JSONObject(true);
                a.put("nickname", "张小V");
                a.put("address", "广东省广州市天河区天河路 100 号");
                a.put("mobile", MOBILE);
                a.put("zip_code", "510000");
                o.put("address", a);
            }
            server.data().insert("orders", o);
            // The number is made after insert from the order_id read back from o, padded to six
            // digits: an order_id of 12 gives 20990101000012.
            o.put("order_no", "20990101" + String.format("%06d", o.getLongValue("order_id")));
            return o;
        }
    }
}
