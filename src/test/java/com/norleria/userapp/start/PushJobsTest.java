/*
 * Feeds push payloads through the push SDK classes and checks the app's reaction through
 * Robolectric's shadow notification manager. A normal message becomes one notification whose
 * content intent opens the main screen with the push code. An ad message flagged with is_hint "0"
 * only sets a preference. notifications() looks up the application's notification manager on every
 * call.
 */
package com.norleria.userapp.start;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.utils.SpUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 推送：推送 SDK 投递的消息变成通知（带应用图标），点通知打开主界面。
 */
public class PushJobsTest extends ServerTest {

    private static ShadowNotificationManager notifications() {
        CustomerApplication app = CustomerApplication.getInstance();
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void pushPayloadBecomesANotificationThatOpensMain() throws Exception {
        CustomerApplication app = CustomerApplication.getInstance();
        PushManager.getInstance().initialize(app);
        // deliver returns true when the payload was accepted. The notification is posted
        // asynchronously, so the test waits for exactly one.
        assertTrue(PushManager.deliver(app, "{\"push_code\":\"withdraw_success\",\"title\":\"提现成功\",\"content\":\"您的提现已到账\"}"));
        waitFor(() -> notifications().size() == 1);

        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("提现成功", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的提现已到账", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(n.getLargeIcon());

        // Sending the pending intent starts MainActivity, with the payload's push_code passed
        // through as an extra.
        n.contentIntent.send();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("withdraw_success", opened.getStringExtra("push_code"));
    }

    @Test
    public void xiaomiAdWithoutHintOnlyMarksTheAd() throws Exception {
        CustomerApplication app = CustomerApplication.getInstance();
        MiPushClient.registerPush(app, "appid", "appkey");
        assertTrue(MiPushClient.deliver(app, "{\"push_code\":\"ad_notice\",\"title\":\"新活动\",\"content\":\"周末特惠\",\"is_hint\":\"0\"}"));
        // With is_hint "0" only the isShowAdvertisement flag is set, and no notification is
        // posted.
        waitFor(() -> SpUtil.readBoolean("isShowAdvertisement"));
        assertEquals(0, notifications().size());
    }
}
