/*
 * Builds the limited goods screen and, among its WebViewFragment tabs, finds the one whose url
 * argument contains /type/1/. It fetches that tab's page and follows a goods link on it. The link
 * must start a goods detail WebViewActivity from the host activity.
 */
package com.norleria.userapp.web;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.common.ui.fragment.WebViewFragment;
import com.norleria.userapp.module.home.ui.activity.LimitedGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertTrue;

/**
 * The time-limited goods tabs are web pages; a goods link opens the goods page (bridge 0104).
 */
public class LimitedGoodsTest extends WebTest {

    @Test
    public void limitedGoodsOpenGoodsPage() throws Exception {
        LimitedGoodsActivity limited = Robolectric.buildActivity(LimitedGoodsActivity.class).setup().get();
        WebView webView = null;
        for (Fragment f : limited.getSupportFragmentManager().getFragments()) {
            // webView stays null if no fragment matches; if several match, the last one found is
            // kept.
            if (f instanceof WebViewFragment && f.getArguments().getString("url").contains("/type/1/")) {
                webView = (WebView) f.getView().findViewById(R.id.webView);
            }
        }
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().contains("/user/goodsTimeTobuyList/type/1/time/"));
        String html = page(webView);

        assertTrue(follow(webView, link(html, "进口车厘子 2 斤装")));
        Intent goods = started(limited, WebViewActivity.class);
        // user_id 0 in the expected URL fits this test making no login call, and \d+ accepts any
        // timestamp.
        assertTrue(goods.getStringExtra("url").matches(".*/h5/goods/goodsDetail/act_id/1/user_id/0/time/\\d+"));
    }
}
