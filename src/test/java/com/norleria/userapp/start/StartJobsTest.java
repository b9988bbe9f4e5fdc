/*
 * Tests the launch sequence from LogoAct to MainActivity: Dexter permissions, the API token, the
 * version check and its update dialog, the home-data prefetch, the first-run guide and the
 * once-a-day launch ad. Each test sets preferences or server settings first, opens the splash
 * screen with openLogo (which also grants permissions), then waits for the activity it starts.
 * after12Seconds gives the splash screen's real-time timer thread long enough to act, so tests can
 * assert nothing else is launched later. Tests that launch twice reset Dexter's static instance in
 * between with freshDexter.
 */
package com.norleria.userapp.start;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.utils.TimeUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.home.HomeClassifyReponse;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.GuideActivity;
import com.norleria.userapp.module.common.ui.activity.LogoAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.StartAdvertimentActivity;
import com.norleria.userapp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 启动：启动页（权限、令牌、版本检查、首页预取）、引导页、开机广告，直到主界面。
 */
public class StartJobsTest extends ServerTest {

    /**
     * Kept as a field so a test can drive the splash screen's later lifecycle steps after openLogo
     * returns.
     */
    private ActivityController<LogoAct> logo;

    /** Dexter 把实例放在静态字段里；宿主每次启动都是新进程：测试里再次启动前清掉它（测试之间 ServerTest 清） */
    private static void freshDexter() throws Exception {
        // Reflection is needed because the instance field is private and static. Setting it to
        // null lets the next launch build a new one.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** 像宿主那样打开启动页：运行 Dexter 的权限页并授予全部权限 */
    private LogoAct openLogo() {
        // setup() runs create, start and resume. The assertion fails at once if the first activity
        // started is not DexterActivity.
        logo = Robolectric.buildActivity(LogoAct.class).setup();
        Intent dexter = Shadows.shadowOf(CustomerApplication.getInstance()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        grantPermissions(logo.get(), dexter);
        return logo.get();
    }

    /** 等启动页跳走（3 秒后），返回它打开的页面 */
    private Intent waitForNext(final LogoAct act) throws Exception {
        final Intent[] next = new Intent[1];
        // Polls because the splash screen starts its next activity from its timer rather than
        // during setup.
        waitFor(() -> (next[0] = nextStarted(act)) != null);
        return next[0];
    }

    /** 等 12 秒：启动页的计时线程按真实时间每 0.5 秒看一次 */
    private static void after12Seconds() throws Exception {
        // The sleep has to be real time because the timer thread does not follow Robolectric's
        // clock. Idling the main looper afterwards runs whatever that thread posted.
        Thread.sleep(12000);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** 第一条开机广告；站内地址服务端补上本服务器地址后发给应用 */
    private JSONObject firstStartAd() {
        // Under the data lock, returns the first ad whose placement is start_page, with its
        // relative image and link prefixed by the local server address. Returns null if there is
        // none.
        synchronized (server.data()) {
            for (JSONObject ad : server.data().table("ads")) {
                if ("start_page".equals(ad.getString("placement"))) {
                    JSONObject sent = new JSONObject();
                    String base = "http://127.0.0.1:" + server.port();
                    sent.put("show_img", base + ad.getString("show_img"));
                    sent.put("line_url", base + ad.getString("line_url"));
                    return sent;
                }
            }
        }
        return null;
    }

    /**
     * With the guide marked seen and today's ad recorded as shown, the splash screen should fetch
     * a token, prefetch home data and go straight to MainActivity.
     */
    @Test
    public void startGoesThroughTokenVersionAndPrefetchToMain() throws Exception {
        SpUtil.writeBoolean("hasGuide_4.0", true);
        // 今天已经看过这条开机广告
        SpUtil.writeString("pop_advertisement_day", TimeUtil.getDay2(System.currentTimeMillis()));
        SpUtil.writeString("pop_advertisement_url", firstStartAd().getString("show_img"));

        LogoAct act = openLogo();
        Intent next = waitForNext(act);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // 令牌来自 /auth/apiToken，服务端认得它
        String token = CustomerApplication.getInstance().getToken().getApi_token();
        // tokenUser maps the token back to a user id. 0 is the expected value here, since no one
        // has logged in.
        assertEquals(0, server.tokenUser(token));
        // 首页数据预取后带给主界面
        HomeClassifyReponse home = (HomeClassifyReponse) next.getSerializableExtra("homeData");
        assertNotNull(home);
        assertFalse(home.getAd_list().getStart_page().isEmpty());
        assertTrue(act.isFinishing());
    }

    @Test
    public void forcedUpdateIsShownAndExitCloses() throws Exception {
        synchronized (server.data()) {
            // Setting min_version as well as version to 9.0 gives the dialog an exit button
            // instead of cancel. updateDownloadsAndOpensTheInstaller shows the cancel case, with
            // only version raised.
            server.data().settings.getJSONObject("version").put("min_version", "9.0");
            server.data().settings.getJSONObject("version").put("version", "9.0");
        }
        SpUtil.writeBoolean("hasGuide_4.0", true);
        LogoAct act = openLogo();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        assertNotNull(withText(shown, "退出"));
        assertNotNull(withText(shown, "更新"));
        // The dialog must also show the remark from the server's version settings.
        assertNotNull(withText(shown, server.data().settings.getJSONObject("version").getString("remark")));
        // 不回答：12 秒后仍停在升级提示上
        after12Seconds();
        assertTrue(dialog.isShowing());
        assertNull(nextStarted(act));

        // Choosing exit finishes the splash screen and starts nothing, even after the earlier
        // wait.
        clickInDialog(dialog, "退出");
        assertTrue(act.isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(act));
    }

    /**
     * Only version is raised, so the dialog has a cancel button. Tapping update downloads the
     * package and starts a VIEW intent with the Android package MIME type, then the splash screen
     * finishes.
     */
    @Test
    public void updateDownloadsAndOpensTheInstaller() throws Exception {
        synchronized (server.data()) {
            server.data().settings.getJSONObject("version").put("version", "9.0");
        }
        LogoAct act = openLogo();
        clickInDialog(dialogWith("取消"), "更新");
        waitFor(act::isFinishing);
        Intent install = nextStarted(act);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // 下载完后不再打开别的页面
        after12Seconds();
        assertNull(nextStarted(act));
    }

    @Test
    public void expiredLoginEndsTheStartOnLogin() throws Exception {
        login("13800000002", "123456");
        // 别处改了密码，首页预取得到 207
        CommonProtocol.getSmsCode("13800000002", 0, 2).toBlocking().first();
        CommonProtocol.forgetLoginPassword("13800000002", "654321", server.lastSmsCode("13800000002")).toBlocking().first();
        SpUtil.writeBoolean("hasGuide_4.0", true);
        LogoAct act = openLogo();
        waitFor(act::isFinishing);
        // Destroying the finished splash screen through the controller, then waiting 12 seconds,
        // checks that its timer launches nothing after LoginAct.
        logo.pause().stop().destroy();
        assertStarted(nextStarted(act), LoginAct.class);
        after12Seconds();
        assertNull(nextStarted(act));
    }

    @Test
    public void deniedPermissionShowsTheSettingsDialog() throws Exception {
        // Permissions are answered by hand here instead of through grantPermissions, so CAMERA can
        // be denied while every other requested permission is granted.
        logo = Robolectric.buildActivity(LogoAct.class).setup();
        Intent dexter = Shadows.shadowOf(CustomerApplication.getInstance()).getNextStartedActivity();
        DexterActivity permissions = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(permissions).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = "android.permission.CAMERA".equals(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's 好的 button must open the system's details page for this package and finish
        // the splash screen.
        clickInDialog(latestDialog(), "好的");
        Intent settings = nextStarted(logo.get());
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.norleria.userapp", settings.getData().toString());
        assertTrue(logo.get().isFinishing());
    }

    /**
     * A clean start has no hasGuide_4.0 flag, so the guide comes first. The guide sets the flag
     * during its own setup, and tapping its image goes to MainActivity.
     */
    @Test
    public void firstRunShowsTheGuideOnceThenMain() throws Exception {
        LogoAct act = openLogo();
        Intent next = waitForNext(act);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // 第一次启动不预取首页
        assertFalse(next.hasExtra("homeData"));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        assertTrue(SpUtil.readBoolean("hasGuide_4.0"));
        View page = guide.findViewById(R.id.iv_img);
        assertNotNull(page);
        page.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // 再次启动：不再显示引导页，这次预取了首页（接着是开机广告）
        freshDexter();
        // The flag set by the guide, and no launch ad shown yet today, are what make this second
        // launch prefetch and open the launch ad.
        LogoAct again = openLogo();
        Intent second = waitForNext(again);
        assertEquals(StartAdvertimentActivity.class.getName(), second.getComponent().getClassName());
        assertNotNull(second.getSerializableExtra("homeData"));
    }

    @Test
    public void launchAdCountsDownAndTapOpensTheAdAfterAutoLogin() throws Exception {
        login("13800000001", "123456");
        SpUtil.writeBoolean("hasGuide_4.0", true);
        LogoAct act = openLogo();
        Intent next = waitForNext(act);
        assertEquals(StartAdvertimentActivity.class.getName(), next.getComponent().getClassName());
        // 记下今天已展示（启动页在计时线程里跳转后才写）
        final String adImg = firstStartAd().getString("show_img");
        waitFor(() -> adImg.equals(SpUtil.readString("pop_advertisement_url")));
        assertEquals(TimeUtil.getDay2(System.currentTimeMillis()), SpUtil.readString("pop_advertisement_day"));

        final StartAdvertimentActivity ad = Robolectric.buildActivity(StartAdvertimentActivity.class, next).setup().get();
        final TextView skip = (TextView) ad.findViewById(R.id.bts_jump);
        // The skip label counts down. Reaching 4 shows the countdown is running while nothing has
        // been launched yet.
        waitFor(() -> "跳过  4".equals(skip.getText().toString()));
        assertNull(nextStarted(ad));

        ad.findViewById(R.id.iv_img).performClick();
        Intent main = nextStarted(ad);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Tapping the ad sets isToAdversement on the intent to MainActivity. That is what makes
        // MainActivity open the ad's target after auto-login.
        assertTrue(main.getBooleanExtra("isToAdversement", false));
        assertTrue(ad.isFinishing());

        // 自动登录后打开广告的目标页
        final MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        final Intent[] target = new Intent[1];
        waitFor(() -> (target[0] = nextStarted(home)) != null);
        assertEquals("com.norleria.userapp.module.common.ui.activity.WebViewActivity", target[0].getComponent().getClassName());
        // The url extra must equal the line_url built by firstStartAd: the server address plus the
        // ad's relative link.
        assertEquals(firstStartAd().getString("line_url"), target[0].getStringExtra("url"));

        // 同一天再启动：不再弹开机广告
        freshDexter();
        // The date and image stored during the first launch are what make this launch go straight
        // to MainActivity.
        Intent second = waitForNext(openLogo());
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
    }

    /**
     * Without a tap, the countdown finishes and the ad screen opens MainActivity itself. Because
     * getBooleanExtra defaults to true here, the test passes only if isToAdversement is present
     * and false.
     */
    @Test
    public void launchAdEndsByItselfAfterTheCountdown() throws Exception {
        SpUtil.writeBoolean("hasGuide_4.0", true);
        Intent next = waitForNext(openLogo());
        final StartAdvertimentActivity ad = Robolectric.buildActivity(StartAdvertimentActivity.class, next).setup().get();
        final Intent[] main = new Intent[1];
        waitFor(() -> (main[0] = nextStarted(ad)) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertFalse(main[0].getBooleanExtra("isToAdversement", true));
    }
}
