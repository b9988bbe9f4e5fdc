/*
 * Drives both top-up paths from the "me" tab's top-up entry, which starts WebViewActivity for a
 * result. The membership path follows the page's buy link and picks the second sheet entry. It
 * then waits for the toast, inspects the recharge_orders table, and checks that the web screen did
 * not report RESULT_OK. The points path follows the balance link into BalanceToIntegralAct and
 * pays 10 with the password in its dialog. It then checks the user's integral and feeds the
 * balance screen's result code back to the web screen, which must pass RESULT_OK on and reload its
 * page.
 */
package com.norleria.userapp.web;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.ui.activity.BalanceToIntegralAct;
import com.norleria.userapp.module.my.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Buy membership on the web page from the "me" tab: the page's buy link opens the pay-type dialog (bridge 0204)
 * and the chosen pay type makes a recharge order (/order/rechargeOrder); online payment is not available, so the
 * order stays unpaid. Topping up points with the balance (bridge 0203) is a purchase that succeeds.
 */
public class TopUpTest extends WebTest {

    @Test
    public void buyMembershipMakesAnUnpaidOrder() throws Exception {
        login("13800000002", "123456");
        MyFragment my = openTab(R.id.rb_person, MyFragment.class);
        MainActivity main = (MainActivity) my.getActivity();
        final TextView topUp = (TextView) my.getView().findViewById(R.id.tv_top_up);
        // The entry's label changes once the member data arrives, so the test polls until it reads
        // 购买会员 before clicking.
        waitFor(() -> "购买会员".equals(topUp.getText().toString()));
        my.getView().findViewById(R.id.ll_top_up).performClick();
        ShadowActivity.IntentForResult open = startedForResult(main, WebViewActivity.class);
        // The web screen must be started with request code 1; the points test below does not check
        // the code.
        assertEquals(1, open.requestCode);

        WebViewActivity web = openWeb(open.intent);
        assertEquals("购买会员", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = webView(web);
        String html = page(webView);

        assertTrue(follow(webView, link(html, "购买")));
        pickInSheet(latestDialog(), 1);  // 微信支付
        // The order is made through a server call, so the toast is polled for rather than checked
        // at once.
        waitFor(() -> "订单已生成, 暂不支持在线支付".equals(ShadowToast.getTextOfLatestToast()));

        synchronized (server.data()) {
            List<JSONObject> orders = server.data().table("recharge_orders");
            // Exactly one order must exist: user 2, gift 1, pay_type "1" for the second sheet
            // entry, and status 0 for unpaid.
            assertEquals(1, orders.size());
            assertEquals(2, orders.get(0).getLongValue("user_id"));
            assertEquals(1, orders.get(0).getLongValue("gift_id"));
            assertEquals("1", orders.get(0).getString("pay_type"));
            assertEquals(0, orders.get(0).getIntValue("status"));
        }
        // An unpaid order must not hand RESULT_OK back to the caller.
        assertNotEquals(Activity.RESULT_OK, Shadows.shadowOf(web).getResultCode());
    }

    @Test
    public void balanceToPointsIsASuccessfulTopUp() throws Exception {
        login("13800000001", "123456");
        MyFragment my = openTab(R.id.rb_person, MyFragment.class);
        MainActivity main = (MainActivity) my.getActivity();
        // the layout says "购买积分" too: wait for the member info
        waitFor(() -> my.getMainData() != null);
        assertEquals("购买积分", text(my.getView(), R.id.tv_top_up));
        my.getView().findViewById(R.id.ll_top_up).performClick();
        WebViewActivity web = openWeb(startedForResult(main, WebViewActivity.class).intent);
        WebView webView = webView(web);
        String html = page(webView);

        assertTrue(follow(webView, link(html, "用奖励余额兑换积分")));
        ShadowActivity.IntentForResult exchange = startedForResult(web, BalanceToIntegralAct.class);
        // The exchange screen must be started for a result with request code 11.
        assertEquals(11, exchange.requestCode);

        // the balance screen: 10 yuan to points, with the pay password
        BalanceToIntegralAct balance = Robolectric.buildActivity(BalanceToIntegralAct.class, exchange.intent).setup().get();
        final TextView money = (TextView) balance.findViewById(R.id.tv_tips_money);
        // The amount is typed only after the tips text has been filled.
        waitFor(() -> money.getText().length() > 0);
        ((EditText) balance.findViewById(R.id.et_money)).setText("10");
        balance.findViewById(R.id.tv_btn).performClick();
        // find returns an EditText from the latest dialog's views, and that field takes the pay
        // password.
        find(latestDialog().getWindow().getDecorView(), EditText.class).setText("123456");
        waitFor(balance::isFinishing);
        synchronized (server.data()) {
            assertEquals(5100, server.data().user(1).getIntValue("integral"));
        }
        // The balance screen's own result code is delivered back to the web screen against the
        // same intent, as the system would on return.
        Shadows.shadowOf(web).receiveResult(exchange.intent, Shadows.shadowOf(balance).getResultCode(), null);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(web).getResultCode());
        assertEquals(1, Shadows.shadowOf(webView).getReloadInvocations());
    }
}
