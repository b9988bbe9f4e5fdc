/*
 * Handles push broadcasts from two SDKs: it reads the payload extra that matches the intent's
 * action and hands it, with the context, to PushContentManage.pushJsonManage.
 */
package com.norleria.userapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.norleria.userapp.utils.PushContentManage;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 推送消息接收：个推和小米推送透传的消息（json）交给 PushContentManage 显示通知。
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String payload = null;
        if (PushManager.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            payload = intent.getStringExtra(PushManager.EXTRA_PAYLOAD);
        } else if (MiPushClient.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            payload = intent.getStringExtra(MiPushClient.EXTRA_PAYLOAD);
        }
        // Reached for every action; an action that matches neither SDK passes a null payload.
        PushContentManage.pushJsonManage(context, payload);
    }
}
