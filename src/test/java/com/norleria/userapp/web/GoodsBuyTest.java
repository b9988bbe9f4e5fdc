/*
 * Runs two purchase paths through the goods web page. The first goes from a mall list row to the
 * goods page and replays the page's order form as a POST to the page's own host. It then follows
 * the pay link in the server's response into CheckOutActivity and enters the pay password on its
 * virtual keyboard. Finally it checks the order row in the server data and that the web screen
 * finishes. The second follows the page's address link to AddressEditAct and checks that returning
 * RESULT_OK reloads the page without closing it.
 */
package com.norleria.userapp.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.common.WebCostant;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.mall.ui.fragment.MallFragment;
import com.norleria.userapp.module.my.ui.activity.AddressEditAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Open a goods page from the mall, buy it on the page, pay the order in the app's checkout (bridge 0202); and add an address
 * from the goods page (bridge 0201).
 */
public class GoodsBuyTest extends WebTest {

    @Test
    public void buyGoodsAndPayInCheckout() throws Exception {
        login("13800000001", "123456");
        // the mall tab's first goods (after the list header): the cherries, act_id 1
        MallFragment mall = openTab(R.id.rb_mall, MallFragment.class);
        final View root = mall.getView();
        // The list fills after the fragment is shown, so the test polls for row 1 before clicking
        // it.
        waitFor(() -> row(root, R.id.rv_list, 1) != null);
        row(root, R.id.rv_list, 1).performClick();
        WebViewActivity web = openWeb(started(mall.getActivity(), WebViewActivity.class));
        WebView webView = webView(web);
        // The page URL is captured before page() runs, because the client then loads javascript:
        // URLs that replace the last loaded URL, as the next assertions show.
        Uri pageUrl = Uri.parse(Shadows.shadowOf(webView).getLastLoadedUrl());
        String html = page(webView);
        assertTrue(html.contains("进口车厘子 2 斤装"));
        // the page gets the signed-in user
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().startsWith("javascript:window.v_user="));
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().contains("\"user_id\":\"1\""));

        // the page's form, submitted as the web view would
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\">(.*?)</form>").matcher(html);
        // Only the first form is taken; group 1 is its action and group 2 its body, and without
        // DOTALL the . cannot cross line breaks, so the whole form must sit on one line.
        assertTrue(form.find());
        StringBuilder fields = new StringBuilder();
        // Each input must have name directly followed by value; values are copied as they appear
        // in the HTML, without encoding.
        Matcher input = Pattern.compile("name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(form.group(2));
        while (input.find()) {
            fields.append(fields.length() == 0 ? "" : "&").append(input.group(1)).append('=').append(input.group(2));
        }
        // The action path is joined to the page URL's scheme and authority, so an action beginning
        // with / posts to the server that served the page.
        String created = post(pageUrl.getScheme() + "://" + pageUrl.getAuthority() + form.group(1), fields.toString());

        assertTrue(follow(webView, link(created, "去支付")));
        ShadowActivity.IntentForResult pay = startedForResult(web, CheckOutActivity.class);
        // Checkout must be started for a result with request code 130 and checkoutType 2; the
        // order number used below comes from the same intent.
        assertEquals(130, pay.requestCode);
        assertEquals(2, pay.intent.getIntExtra("checkoutType", -1));
        String orderNo = pay.intent.getStringExtra("orderNumber");

        // the checkout screen pays the order with the pay password
        CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class, pay.intent).setup().get();
        // Keys are pressed only once the password panel is visible.
        waitFor(() -> checkout.findViewById(R.id.ll_confirm_parssword).getVisibility() == View.VISIBLE);
        View keyboard = checkout.findViewById(R.id.virtualKeyboardView);
        for (char c : "123456".toCharArray()) {
            // Each digit key is found by its tag, which is the digit as a one-character string.
            keyboard.findViewWithTag(String.valueOf(c)).performClick();
        }
        waitFor(checkout::isFinishing);
        // The order is read while holding the data object's monitor, so the read does not
        // interleave with other code that synchronizes on it.
        synchronized (server.data()) {
            JSONObject order = server.data().find("orders", "order_no", orderNo);
            assertEquals(1, order.getIntValue("order_status"));
        }
        // paid: the checkout closes the web pages
        assertTrue(web.isFinishing());
    }

    @Test
    public void addAddressFromGoodsPage() throws Exception {
        login("13800000002", "123456");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // The goods URL is built by WebCostant from the goods detail path with act_id 2, not
        // reached through the mall list.
        intent.putExtra("url", WebCostant.getUrlWithId(WebCostant.GOODS_DETAIL + "/act_id/2"));
        WebViewActivity web = openWeb(intent);
        WebView webView = webView(web);
        String html = page(webView);

        assertTrue(follow(webView, link(html, "添加收货地址后购买")));
        ShadowActivity.IntentForResult add = startedForResult(web, AddressEditAct.class);
        assertEquals("add", add.intent.getStringExtra("State"));

        // back from the address screen: the page is loaded again
        Shadows.shadowOf(web).receiveResult(add.intent, Activity.RESULT_OK, null);
        // RESULT_OK from the address screen must reload the web view once and leave the screen
        // open.
        assertEquals(1, Shadows.shadowOf(webView).getReloadInvocations());
        assertFalse(web.isFinishing());
    }
}
