/*
 * Opens two web screens from native screens and checks them through WebTest. One page is checked
 * only for its text. The other page's number link must raise a sheet, and the first choice in it
 * must start a direct call.
 */
package com.norleria.userapp.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.ui.activity.SettingAct;
import com.norleria.userapp.module.my.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The help centre from the settings, and the area VIP hotline page from the "me" tab, whose numbers call
 * (bridge 0106).
 */
public class HelpPagesTest extends WebTest {

    @Test
    public void helpCentreFromSettings() throws Exception {
        SettingAct setting = Robolectric.buildActivity(SettingAct.class).setup().get();
        setting.findViewById(R.id.ll_help_center).performClick();

        WebViewActivity web = openWeb(started(setting, WebViewActivity.class));
        String html = page(webView(web));
        assertTrue(html.contains("忘记支付密码?"));
    }

    @Test
    public void areaHotlineCalls() throws Exception {
        login("13800000001", "123456");
        // CALL_PHONE is granted to the application before the link is followed, and the test then
        // expects an ACTION_CALL intent, not a dial screen.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        MyFragment my = openTab(R.id.rb_person, MyFragment.class);
        MainActivity main = (MainActivity) my.getActivity();
        my.getView().findViewById(R.id.ll_call_vip_line).performClick();

        WebViewActivity web = openWeb(started(main, WebViewActivity.class));
        WebView webView = webView(web);
        String html = page(webView);
        assertTrue(follow(webView, link(html, "0755-66668888")));

        // The first sheet entry is picked; the dash is dropped in the tel: URI, so 0755-66668888
        // becomes tel:075566668888.
        pickInSheet(latestDialog(), 0);
        Intent call = nextStarted(web);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:075566668888"), call.getData());
    }
}
