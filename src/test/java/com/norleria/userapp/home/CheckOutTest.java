/*
 * Drives the in-store checkout screen end to end against the test server: paying a new bill with
 * the pay password, a wrong password, paying an unpaid order opened from the order list, an
 * expired order, and a user with no pay password and no points. Each test logs in and builds
 * CheckOutActivity from an Intent. It then enters digits on the on-screen keypad and waits for the
 * result, reading points and order rows straight from server.data(). Every server read holds the
 * server.data() lock.
 */
package com.norleria.userapp.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.CheckoutOrder;
import com.norleria.userapp.event.my.ME_StoreOrderListRefresh;
import com.norleria.userapp.http.protocol.HomeProtocol;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.ui.activity.PayPasswordActivity;
import com.norleria.userapp.module.my.ui.activity.StoreOrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 买单：门店买单用支付密码付积分，支付已有的未付订单，没有支付密码或积分不足时；
 * 其中数字键盘输满 6 位支付密码即回调付款（[views] 的密码键盘）
 */
public class CheckOutTest extends HomeScreens {

    //点数字键盘上的一个键
    private static void keys(Activity a, String keys) {
        // Types a string on the on-screen keypad by finding, for each character, the child whose
        // tag is that character and clicking it; a character with no matching key makes
        // findViewWithTag return null and the click throws.
        View keyboard = a.findViewById(R.id.virtualKeyboardView);
        for (char c : keys.toCharArray()) {
            keyboard.findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    //门店买单：等买单信息，输入消费金额并确认下单，等密码面板
    private CheckOutActivity billAtStore(final String integral, String amount) throws Exception {
        // checkoutType 0 with shop id "1" opens a fresh bill; payExistingOrder and
        // expiredOrderIsRefused use checkoutType 9 with an order number instead.
        final CheckOutActivity co = build(CheckOutActivity.class,
                new Intent().putExtra("checkoutType", 0).putExtra("id", "1"));
        // The discount label is filled only after the checkout info loads, so an empty label means
        // the request has not returned yet.
        waitFor(() -> text(co, R.id.tv_discount_type).length() > 0);
        assertEquals("专享8.5折", text(co, R.id.tv_discount_type));
        assertEquals(integral, text(co, R.id.tv_user_integral));
        // Opens the keypad for the amount field, so the digits typed next go into the amount.
        co.findViewById(R.id.ll_amount).performClick();
        keys(co, amount);
        // The confirm button sits inside the keypad view. The method returns before the password
        // panel appears, so callers wait for it themselves.
        withText(co.findViewById(R.id.virtualKeyboardView), "使用积分抵扣").performClick();
        return co;
    }

    /**
     * Locks server.data(), as every server access in these tests does, so the read cannot overlap
     * with another holder of that lock changing the data.
     */
    private int integral(long userId) {
        synchronized (server.data()) {
            return server.data().user(userId).getIntValue("integral");
        }
    }

    /**
     * Returns the orders row whose order_no matches, under the same lock as integral().
     */
    private JSONObject order(String orderNo) {
        synchronized (server.data()) {
            return server.data().find("orders", "order_no", orderNo);
        }
    }

    @Test
    public void payBillWithPayPassword() throws Exception {
        login("13800000001", "123456");
        final CheckOutActivity co = billAtStore("5000", "100");
        //金额框不能长按粘贴
        assertFalse(co.findViewById(R.id.et_amount).isLongClickable());
        assertFalse(co.findViewById(R.id.et_except).isLongClickable());
        // 100 at 8.5 off is 85.0 to pay, shown as 850 points, so the screen uses 10 points per
        // unit of price here.
        assertEquals("850", text(co, R.id.tv_use_integral));
        assertEquals("85.0", text(co, R.id.tv_discount_price));
        waitFor(() -> co.findViewById(R.id.ll_confirm_parssword).getVisibility() == View.VISIBLE);
        assertTrue(text(co, R.id.tv_time).startsWith("买单剩余时间"));

        keys(co, "123456");
        final Intent[] detail = new Intent[1];
        // A one-slot array lets the lambda store the started Intent, since a lambda cannot assign
        // a local variable.
        waitFor(() -> (detail[0] = nextStarted(co)) != null);
        assertEquals(StoreOrderDetailActivity.class.getName(), detail[0].getComponent().getClassName());
        // 5000 points minus the 850 shown above leaves 4150.
        assertEquals(4150, integral(1));
        synchronized (server.data()) {
            // The detail page gets the new order's id as a string extra, so it is parsed to look
            // the row up by id.
            JSONObject o = server.data().byId("orders", Long.parseLong(detail[0].getStringExtra("order_id")));
            assertEquals(7, o.getIntValue("order_status"));
            assertEquals(850, o.getIntValue("pay_integral"));
        }
        assertTrue(co.isFinishing());
    }

    //支付密码错误（206）：提示重新输入，积分不动
    @Test
    public void wrongPayPassword() throws Exception {
        login("13800000001", "123456");
        final CheckOutActivity co = billAtStore("5000", "100");
        waitFor(() -> co.findViewById(R.id.ll_confirm_parssword).getVisibility() == View.VISIBLE);
        keys(co, "111111");
        // The server's wrong-password answer shows a dialog instead of opening a page; the check
        // below confirms no points were taken.
        waitFor(() -> dialogText().contains("您输入的密码有误"));
        assertEquals(5000, integral(1));
        assertTrue(!co.isFinishing());
    }

    /**
     * Set by onEvent when the list-refresh event is posted; payExistingOrder waits on it to know
     * that payment finished.
     */
    private Object refreshed;

    /**
     * Receives events only while payExistingOrder has this instance registered.
     */
    @Subscribe
    public void onEvent(ME_StoreOrderListRefresh event) {
        refreshed = event;
    }

    @Test
    public void payExistingOrder() throws Exception {
        login("13800000001", "123456");
        // Creates the unpaid order directly through the protocol call, blocking until the first
        // response, so the test starts from an order that already exists.
        CheckoutOrder unpaid = HomeProtocol.submitStore("3", 200, 50).toBlocking().first().getData();
        // Registered after the order is created, so only events from the payment below can set
        // refreshed.
        EventBus.getDefault().register(this);
        try {
            //从订单列表打开（orderPayType 0 = 门店订单）
            final CheckOutActivity co = build(CheckOutActivity.class, new Intent().putExtra("checkoutType", 9)
                    .putExtra("orderPayType", 0).putExtra("orderNumber", unpaid.getOrder_no())
                    .putExtra("endTime", unpaid.getPay_exptime()));
            // The countdown must start at 29 minutes, checking that the endTime extra from the
            // order sets the remaining time.
            waitFor(() -> co.findViewById(R.id.ll_confirm_parssword).getVisibility() == View.VISIBLE
                    && text(co, R.id.tv_time).startsWith("买单剩余时间  29:"));
            keys(co, "123456");
            waitFor(() -> refreshed != null);
            assertTrue(co.isFinishing());
            assertEquals(7, order(unpaid.getOrder_no()).getIntValue("order_status"));
            // The test expects 1700 points to be deducted for this order, leaving 3300.
            assertEquals(5000 - 1700, integral(1));
        } finally {
            // Unregistering in finally keeps a failed run from leaving this test instance
            // subscribed to the default bus.
            EventBus.getDefault().unregister(this);
        }
    }

    //过了支付期限的订单付不了，显示服务器的原因
    @Test
    public void expiredOrderIsRefused() throws Exception {
        login("13800000001", "123456");
        CheckoutOrder unpaid = HomeProtocol.submitStore("3", 200, 0).toBlocking().first().getData();
        synchronized (server.data()) {
            // Moves the deadline 3600 earlier on the server row. The intent below gets the same
            // shifted endTime, so the screen and the server agree that the order is overdue.
            server.data().find("orders", "order_no", unpaid.getOrder_no()).put("pay_exptime", unpaid.getPay_exptime() - 3600);
        }
        final CheckOutActivity co = build(CheckOutActivity.class, new Intent().putExtra("checkoutType", 9)
                .putExtra("orderNumber", unpaid.getOrder_no()).putExtra("endTime", unpaid.getPay_exptime() - 3600));
        waitFor(() -> co.findViewById(R.id.ll_confirm_parssword).getVisibility() == View.VISIBLE);
        keys(co, "123456");
        // Only a toast carries the refusal, so the wait checks both that a toast exists and that
        // its text is the server's message.
        waitFor(() -> ShadowToast.getLatestToast() != null && "订单已超时, 请重新下单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5000, integral(1));
    }

    //没有支付密码：去设置；设置后积分不够：去买积分
    @Test
    public void setPayPasswordThenBuyPoints() throws Exception {
        login("13800000002", "123456");
        final CheckOutActivity co = billAtStore("0", "100");
        // User 2 has no pay password, so confirming the bill brings up this dialog instead of the
        // password panel.
        waitFor(() -> dialogText().contains("您没有支付密码"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK, 现在添加密码").performClick();
        // The password page is started for a result with request code 1, which the test later
        // answers by hand through receiveResult.
        ShadowActivity.IntentForResult setPassword = shadowOf(co).getNextStartedActivityForResult();
        assertEquals(PayPasswordActivity.class.getName(), setPassword.intent.getComponent().getClassName());
        assertEquals(1, setPassword.requestCode);
        // Reads the start queue once more before driving the password page; the nextStarted(co)
        // further down is expected to return the web page.
        nextStarted(co);

        final PayPasswordActivity pp = build(PayPasswordActivity.class, setPassword.intent);
        pp.findViewById(R.id.tv_get_verification_code).performClick();
        waitFor(() -> server.lastSmsCode("13800000002") != null);
        ((EditText) pp.findViewById(R.id.et_verification_code)).setText(server.lastSmsCode("13800000002"));
        ((EditText) pp.findViewById(R.id.et_new_pass)).setText("654321");
        pp.findViewById(R.id.tv_finish).performClick();
        waitFor(() -> shadowOf(pp).getResultCode() == Activity.RESULT_OK);

        // The framework does not pass the password page's result back by itself, so RESULT_OK is
        // handed to the checkout screen. It then tries again and finds that user 2 has 0 points.
        shadowOf(co).receiveResult(setPassword.intent, Activity.RESULT_OK, null);
        waitFor(() -> dialogText().contains("当前积分不足"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "添加积分来买单").performClick();
        Intent web = nextStarted(co);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The points-purchase link must carry the logged-in user's id, 2 for 13800000002.
        assertTrue(web.getStringExtra("url").contains("/user/integralBuyV4/user_id/2/"));
    }
}
