/*
 * Starts the invite page from the assets screen's share button, fetches it, and checks that it
 * shows the logged-in account number. It then follows the page's share link and expects a chooser
 * whose wrapped send intent carries the invite URL for user 1 in its text.
 */
package com.norleria.userapp.web;

import android.content.Intent;
import android.webkit.WebView;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.ui.activity.AssetsInfoAct;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Invite friends from the assets screen: the invite page's share link (bridge 0110) hands the invitation to
 * the share service.
 */
public class InviteTest extends WebTest {

    @Test
    public void inviteFriendsShares() throws Exception {
        login("13800000001", "123456");
        AssetsInfoAct assets = Robolectric.buildActivity(AssetsInfoAct.class).setup().get();
        assets.findViewById(R.id.bts_share).performClick();

        WebViewActivity web = openWeb(started(assets, WebViewActivity.class));
        WebView webView = webView(web);
        String html = page(webView);
        assertTrue(html.contains("13800000001"));

        assertTrue(follow(webView, link(html, "更多分享方式")));
        Intent chooser = nextStarted(web);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT, so the text is read from that
        // inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/h5/user/shareJoinV4/user_id/1"));
    }
}
