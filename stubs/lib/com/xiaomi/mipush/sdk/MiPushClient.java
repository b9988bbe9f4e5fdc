/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushClient), written from the app's calls.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 小米推送。registerPush 由应用包名、设备 ANDROID_ID 和 appId 生成注册 id 并存下，getRegId 读回
 * （没注册过为 null）。没有推送服务器：deliver 把一条消息（payload 字符串）以广播交给应用自己的
 * 接收器——动作 ACTION_RECEIVE_MESSAGE，限本应用包，消息在 EXTRA_PAYLOAD 里；没注册时不投递。
 */
public abstract class MiPushClient {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_PAYLOAD = "payload";

    private static final String PREFS = "mipush_client";
    private static final String KEY_REG_ID = "reg_id";

    /**
     * appKey is ignored, and the id is made locally and stored at once; the real SDK registers
     * with Xiaomi's push service in the background and hands the id to the app's message receiver
     * once it arrives.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + "|" + androidId + "|" + appId;
        String regId = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        prefs(context).edit().putString(KEY_REG_ID, regId).apply();
    }

    public static String getRegId(Context context) {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    /**
     * 把一条推送消息投递给应用的接收器；没注册推送时不投递，返回 false。
     */
    public static boolean deliver(Context context, String payload) {
        if (getRegId(context) == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_PAYLOAD, payload);
        context.sendBroadcast(intent);
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
