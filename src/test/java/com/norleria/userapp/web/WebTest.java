package com.norleria.userapp.web;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the web view would do under a real device: fetch the page it loads, follow a link (hand its bridge URL to the
 * web view client) and submit a form.
 */
public abstract class WebTest extends ServerTest {

    /** Opens the web screen with the intent a caller started, as the system would. */
    public static WebViewActivity openWeb(Intent intent) {
        assertStarted(intent, WebViewActivity.class);
        // Robolectric only records a started activity. Build it here with the same intent, as the
        // system would.
        return build(WebViewActivity.class, intent);
    }

    public static WebView webView(WebViewActivity activity) {
        return (WebView) activity.findViewById(R.id.webView);
    }

    /** The activity of this class that the given one started (others started before it are skipped). */
    public static Intent started(android.app.Activity activity, Class<?> type) {
        // Intents with no component, such as a chooser, never match and are skipped.
        for (Intent intent = nextStarted(activity); intent != null; intent = nextStarted(activity)) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError("not started: " + type.getName());
    }

    /** The activity of this class that the given one started for a result. */
    public static ShadowActivity.IntentForResult startedForResult(android.app.Activity activity, Class<?> type) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Each call takes the next entry off the queue, so entries skipped here cannot be read
        // again.
        for (ShadowActivity.IntentForResult r = shadow.getNextStartedActivityForResult(); r != null;
             r = shadow.getNextStartedActivityForResult()) {
            if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(type.getName())) {
                return r;
            }
        }
        throw new AssertionError("not started for a result: " + type.getName());
    }

    /** The page the web view loaded, fetched from the server; the page finishes loading as in a web view. */
    public static String page(WebView webView) throws Exception {
        // Robolectric's WebView loads nothing, so fetch the last loaded URL over HTTP.
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        String html = get(url);
        // The shadow never calls its clients. Call onPageFinished, then onReceivedTitle, as a real
        // page load would.
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // The pattern is non-greedy and has no DOTALL, so a title that spans lines is not found
        // and no title is reported.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        if (title.find() && Shadows.shadowOf(webView).getWebChromeClient() != null) {
            Shadows.shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title.group(1));
        }
        return html;
    }

    /** The href of the page's link with this text. */
    public static String link(String html, String text) {
        // This matches only an exact <a href="...">text</a> with no other attributes. &amp; is
        // replaced last, so "&amp;lt;" becomes "&lt;", not "<".
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        assertTrue("no link " + text, m.find());
        return m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** Follows a link as the web view does: the client may take the URL over (bridge URLs). */
    public static boolean follow(WebView webView, String href) {
        WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();
        // True means the app took the URL (a bridge link), so the web view would not load it.
        boolean taken = client.shouldOverrideUrlLoading(webView, href);
        // Run what the client posted to the main looper, such as starting an activity or showing a
        // dialog, before returning.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return taken;
    }

    public static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        return read(c);
    }

    /** Submits a form as the web view does. */
    public static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body must be written before read() asks for the response code.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // Any status other than 200 fails the test. Asking for the code is also what sends the
        // request.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // The loop stops at -1 at end of stream. read never returns 0 for a non-empty buffer.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
