/*
 * Each test opens WebViewActivity on a server page and fetches that page so onPageFinished runs.
 * It then hands a bridge URL to the web view client through follow. Finally it checks what the
 * client produced: a started activity, a dialog, or a javascript: URL loaded back into the web
 * view. The URLs come either from an anchor in the fetched HTML or from bridge, which builds them
 * from a four-digit action code and a JSON payload. Some tests call login before opening the page
 * and others do not.
 */
package com.norleria.userapp.web;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.discovery.ui.activity.VipClubUserActivity;
import com.views.BaseBaiduMapActivity;
import com.views.ImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bridge actions the pages rest on. Links a page carries are read from its HTML; actions no server page
 * carries (a page script's calls) get the bridge URL such a script would follow.
 */
public class BridgeTest extends WebTest {

    /**
     * Builds the intent a caller would send: the H5 base URL plus the path, with a /time/<millis>
     * suffix, then checks the target and builds the activity through openWeb.
     */
    private static WebViewActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", HttpConstants.getH5BaseUrl() + path + "/time/" + System.currentTimeMillis());
        return openWeb(intent);
    }

    /**
     * Splits the action code after its second character and URL-encodes the payload as UTF-8; for
     * example bridge("0108", "{}") gives vt:01/08/%7B%7D. An action shorter than two characters
     * makes substring throw.
     */
    private static String bridge(String action, String payload) throws Exception {
        return "vt:" + action.substring(0, 2) + "/" + action.substring(2) + "/" + URLEncoder.encode(payload, "UTF-8");
    }

    //0101: the page's request parameters come back signed, and the server takes them
    @Test
    public void signedParamsCallTheServer() throws Exception {
        login("13800000001", "123456");
        WebViewActivity web = open("/user/about");
        WebView webView = webView(web);
        page(webView);

        assertTrue(follow(webView, bridge("0101", "{\"page\":\"1\"}")));
        // The client answers by loading a javascript: URL into the web view, so the last loaded
        // URL carries the callback and its argument.
        String js = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(js.startsWith("javascript:onParamsSignedCallback('"));
        // Takes the text from the first { to the last } as one JSON object, so the callback
        // argument must hold a single object.
        JSONObject params = JSON.parseObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
        assertEquals("1", params.getString("user_id"));
        assertEquals("1", params.getString("page"));

        // Rebuilds the returned parameters as a URL-encoded form body, with & before every pair
        // but the first; the pair order follows fastjson's key set.
        StringBuilder form = new StringBuilder();
        for (String key : params.keySet()) {
            form.append(form.length() == 0 ? "" : "&").append(key).append('=').append(URLEncoder.encode(params.getString(key), "UTF-8"));
        }
        // The server's acceptance is read from its JSON answer: status 200 and the nickname under
        // data.user_info.
        JSONObject answer = JSON.parseObject(post(HttpConstants.getBaseUrl() + "user/me", form.toString()));
        assertEquals(200, answer.getIntValue("status"));
        assertEquals("小V", answer.getJSONObject("data").getJSONObject("user_info").getString("nickname"));
    }

    //0104 with check_login while logged out: asks to log in first
    @Test
    public void openUrlAsksForLogin() throws Exception {
        // No login call precedes this, so the buy link's login check must raise the dialog rather
        // than open the purchase.
        WebViewActivity web = open("/user/myLevel/user_id/2");
        WebView webView = webView(web);
        String html = page(webView);

        assertTrue(follow(webView, link(html, "购买会员")));
        clickInDialog(latestDialog(), "去登陆");
        // The login screen must be started for a result with request code 1.
        ShadowActivity.IntentForResult login = startedForResult(web, LoginAct.class);
        assertEquals(1, login.requestCode);
    }

    //0105 map and 0301 member page, from an activity page
    @Test
    public void activityPageOpensMapAndOrganizer() throws Exception {
        login("13800000001", "123456");
        WebViewActivity web = open("/act/activeDetail/activity_id/1/user_id/1");
        WebView webView = webView(web);
        String html = page(webView);

        // The address link must start the map screen with latitude, longitude and activity name as
        // extras; the doubles are compared within 1e-6.
        assertTrue(follow(webView, link(html, "广州市天河区天河路 208 号")));
        Intent map = started(web, BaseBaiduMapActivity.class);
        assertEquals(23.13221, map.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(113.32711, map.getDoubleExtra("lng", 0), 1e-6);
        assertEquals("周末亲子烘焙课", map.getStringExtra("name"));

        assertTrue(follow(webView, link(html, "花花")));
        ShadowActivity.IntentForResult user = startedForResult(web, VipClubUserActivity.class);
        assertEquals("3", user.intent.getStringExtra("id"));
        // A result from the member screen (result code 0, no data) must make the web view reload
        // exactly once.
        Shadows.shadowOf(web).receiveResult(user.intent, 0, null);
        assertEquals(1, Shadows.shadowOf(webView).getReloadInvocations());
    }

    //0107 image viewer
    @Test
    public void imagesOpenTheViewer() throws Exception {
        WebViewActivity web = open("/user/about");
        WebView webView = webView(web);
        page(webView);

        // Index 1 in the payload picks the second photo, so the viewer gets pagerPosition 1 next
        // to the full imgUrls list.
        assertTrue(follow(webView, bridge("0107", "{\"photos\":[\"/res/img/a.png\",\"/res/img/b.png\"],\"index\":1}")));
        Intent viewer = started(web, ImageActivity.class);
        assertEquals(Arrays.asList("/res/img/a.png", "/res/img/b.png"), viewer.getStringArrayListExtra("imgUrls"));
        assertEquals(1, viewer.getIntExtra("pagerPosition", -1));
    }

    //0108 app version back to the page
    @Test
    public void versionGoesBackToThePage() throws Exception {
        WebViewActivity web = open("/user/about");
        WebView webView = webView(web);
        page(webView);

        assertTrue(follow(webView, bridge("0108", "{}")));
        // The version comes back through the same callback name used for signed parameters, with
        // the version string as its only argument.
        assertEquals("javascript:onParamsSignedCallback('4.0')", Shadows.shadowOf(webView).getLastLoadedUrl());
    }

    //0113 not enough points: top up points instead, this page closes
    @Test
    public void notEnoughPointsOpensTopUp() throws Exception {
        login("13800000004", "123456");
        WebViewActivity web = open("/user/about");
        WebView webView = webView(web);
        page(webView);

        assertTrue(follow(webView, bridge("0113", "{}")));
        // The top-up screen is a second WebViewActivity started for a result and titled through
        // its title extra, and the page that asked must finish.
        clickInDialog(latestDialog(), "添加积分来买单");
        ShadowActivity.IntentForResult topUp = startedForResult(web, WebViewActivity.class);
        assertEquals("购买积分", topUp.intent.getStringExtra("title"));
        assertTrue(topUp.intent.getStringExtra("url").contains("/user/integralReplenishV4/user_id/4/time/"));
        assertTrue(web.isFinishing());
    }

    //0112 pay-disabled tip shows the ban
    @Test
    public void disablePayShowsTheBan() throws Exception {
        WebViewActivity web = open("/user/about");
        WebView webView = webView(web);
        page(webView);

        String ban = "{\"disablePayData\":{\"prompt\":[\"暂停使用门店买单\"],\"lists\":[]}}";
        assertTrue(follow(webView, bridge("0112", ban)));
        // The prompt text must appear in a view of the dialog that is showing; the empty lists
        // array does not stop it from showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(hasText(ShadowDialog.getLatestDialog(), "暂停使用门店买单"));
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the string,
     * ignoring case, so a longer label holding the prompt also counts.
     */
    private static boolean hasText(android.app.Dialog dialog, String text) {
        java.util.ArrayList<android.view.View> out = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !out.isEmpty();
    }
}
