/*
 * Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), written from the app's calls.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 个推。initialize 由应用包名和设备 ANDROID_ID 生成客户端 id（cid）并存下，getClientid 读回
 * （没初始化过为 null）。没有推送服务器：deliver 把一条消息（payload 字符串）以广播交给应用自己的
 * 接收器——动作 ACTION_RECEIVE_MESSAGE，限本应用包，消息在 EXTRA_PAYLOAD 里；没初始化时不投递。
 */
public class PushManager {

    public static final String ACTION_RECEIVE_MESSAGE = "com.igexin.sdk.action.RECEIVE_MESSAGE";
    public static final String EXTRA_PAYLOAD = "payload";

    private static final String PREFS = "getui_push";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + "|" + androidId;
        String clientId = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        prefs(context).edit().putString(KEY_CLIENT_ID, clientId).apply();
    }

    public String getClientid(Context context) {
        return prefs(context).getString(KEY_CLIENT_ID, null);
    }

    /**
     * 把一条推送消息投递给应用的接收器；没初始化推送时不投递，返回 false。
     */
    public static boolean deliver(Context context, String payload) {
        if (INSTANCE.getClientid(context) == null) {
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
