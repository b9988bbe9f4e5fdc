/*
 * Drives the login screen's agreement link through to a web screen, fetches its page so the page
 * finishes loading, and checks the agreement text and the title. The page's close link goes to the
 * web view client, and the test expects the client to claim it and finish the screen.
 */
package com.norleria.userapp.web;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Read the user agreement from the login screen, then close it with the page's link.
 */
public class AgreementTest extends WebTest {

    @Test
    public void userAgreementFromLogin() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.tv_user_agreement).performClick();
        Intent intent = nextStarted(login);

        WebViewActivity web = openWeb(intent);
        WebView webView = webView(web);
        String html = page(webView);
        assertTrue(html.contains("积分不可转让"));
        assertEquals("会员服务协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        // link fails the test if no anchor has exactly this text; follow returns true only when
        // the client takes the URL over.
        assertTrue(follow(webView, link(html, "关闭")));
        assertTrue(web.isFinishing());
    }
}
