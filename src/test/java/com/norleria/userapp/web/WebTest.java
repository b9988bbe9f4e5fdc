package com.norleria.userapp.web;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.norleria.userapp.module.common.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * What the web view would do under a real device: fetch the page it loads, follow a link (hand its bridge URL to the
 * web view client) and submit a form.
 */
public abstract class WebTest extends ServerTest {

    /** Opens the web screen with the intent a caller started, as the system would. */
    public static WebViewActivity openWeb(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    public static WebView webView(WebViewActivity activity) {
        return (WebView) activity.findViewById(R.id.webView);
    }

    /** Like waitFor, but the main looper's clock moves on too, so delayed tasks run. */
    public static void settle(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The main screen, on the tab tabId (rb_mall, rb_person ...); the tab's fragment. */
    public static <T extends Fragment> T openTab(int tabId, Class<T> type) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(() -> fragment(main, type) != null);
        main.findViewById(tabId).performClick();
        return fragment(main, type);
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The row at this adapter position of a list, laid out as on a screen; null while there is none. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The activity of this class that the given one started (others started before it are skipped). */
    public static Intent started(android.app.Activity activity, Class<?> type) {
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
        String url = Shadows.shadowOf(webView).getLastLoadedUrl();
        String html = get(url);
        Shadows.shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        if (title.find() && Shadows.shadowOf(webView).getWebChromeClient() != null) {
            Shadows.shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, title.group(1));
        }
        return html;
    }

    /** The href of the page's link with this text. */
    public static String link(String html, String text) {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        assertTrue("no link " + text, m.find());
        return m.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** Follows a link as the web view does: the client may take the URL over (bridge URLs). */
    public static boolean follow(WebView webView, String href) {
        WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();
        boolean taken = client.shouldOverrideUrlLoading(webView, href);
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
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Clicks the dialog's view that shows this text. */
    public static void click(Dialog dialog, String text) {
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertTrue("no " + text, view != null);
        view.performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type in the dialog. */
    public static <V extends View> V find(Dialog dialog, Class<V> type) {
        return find(dialog.getWindow().getDecorView(), type);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
