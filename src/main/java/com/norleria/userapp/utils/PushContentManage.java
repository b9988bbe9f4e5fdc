/*
 * Turns a JSON push payload into a system notification that opens MainActivity, and flags
 * advertisement pushes for later display. pushJsonManage parses the payload and decides whether to
 * show anything, using is_hint and, on Xiaomi devices, is_debug. It then picks one of three
 * builders by platform version, and each builder produces the same tap intent carrying push_code.
 * Every notification is posted under ID 1, and every tap intent uses request code 1 with
 * FLAG_UPDATE_CURRENT, so a newer push replaces the visible notification and its extras.
 */
package com.norleria.userapp.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.socks.library.KLog;

import org.json.JSONObject;

/**
 * 描述：通知信息处理
 */
public class PushContentManage {

    //广告的推送消息
    private static final String PUSH_TYPE_AD_NOTICE = "ad_notice";
    //用户申请提现成功的推送消息
    private static final String PUSH_TYPE_WITHDRAW_SUCCESS = "withdraw_success";
    //用户申请提现失败的推送消息
    private static final String PUSH_TYPE_WITHDRAW_FAILURE = "withdraw_failure";
    //用户申请提现的推送消息
    private static final String PUSH_TYPE_WITHDRAW_APPLY = "withdraw_apply";

    /**
     * 显示通知栏点击跳转并处理消息
     *
     * @param context
     * @param json
     */
    @SuppressWarnings("WrongConstant")
    public static void pushJsonManage(Context context, String json) {
        // Any failure in this block, such as malformed JSON, is caught below and only printed. A
        // bad payload therefore shows nothing and throws nothing to the caller.
        try {
            // Missing keys leave these values empty. An absent title or content gives a
            // notification with empty text, and an absent push_code skips the advertisement check.
            String type = "";
            String title = "";
            String content = "";
            String is_hint = "";
            if (TextUtils.isEmpty(json)) {
                KLog.e("Push_Error，Json content is empty..！！！");
            } else {
                KLog.json("pushJson", json);
                JSONObject object = new JSONObject(json);
                if (object.has("push_code"))
                    type = object.getString("push_code");
                if (object.has("title"))
                    title = object.getString("title");
                if (object.has("content"))
                    content = object.getString("content");
                if (object.has("is_hint"))
                    is_hint = object.getString("is_hint");
                // A notification is shown when is_hint is absent or exactly "1". Any other value,
                // including "0" or an empty string, suppresses it, while the advertisement check
                // after this block still runs.
                if (!object.has("is_hint") || "1".equals(is_hint)) {
                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification nf;

                    // Below API 16 the old builder is used; 16 to 20 adds maximum priority; 21 and
                    // up also sets colour, category and lock-screen visibility.
                    if (Build.VERSION.SDK_INT < 16) {
                        nf = oldNotification(context, title, content, type);
                    } else if (Build.VERSION.SDK_INT < 21) {
                        nf = v16Notification(context, title, content, type);
                    } else {
                        nf = v21Notification(context, title, content, type);
                    }

                    // Only Xiaomi devices honour is_debug. On other makers, a payload with
                    // is_debug "1" is still shown.
                    Boolean isShow = true;
                    //如果是小米手机。
                    if ("Xiaomi".equals(Build.MANUFACTURER)) {
                        if (object.has("is_debug")) {  //is_debug：1 测试包，不弹出通知栏。
                            String is_release = object.getString("is_debug");
                            if ("1".equals(is_release)) {
                                isShow = false;
                            }
                        }
                    }
                    if (nf != null && isShow) {
                        // Because the ID is fixed at 1, each push replaces the previous
                        // notification posted here rather than stacking next to it.
                        nm.notify(1, nf);
                    }

                }
                //广告通知
                if (PUSH_TYPE_AD_NOTICE.equals(type)) {
                    //显示广告消息
                    UIHelper.showAdvertisementMark();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // API 16 以下通知栏。
    public static Notification oldNotification(Context context, String title, String content, String push_code) {
        // Tapping opens MainActivity with the push_code extra so that screen can react to the push
        // type. CLEAR_TOP brings an existing MainActivity forward by finishing the activities
        // above it.
        Intent it = new Intent(context, MainActivity.class);
        it.putExtra("push_code", push_code);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The logo is the app's own resource, so it is decoded through the context's resources.
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app_logo);
        // getNotification ends the builder chain here, while the two newer builders use build. The
        // fixed request code 1 with FLAG_UPDATE_CURRENT means one pending intent is reused and its
        // push_code extra is overwritten by the newest push.
        Notification noti = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.icon_app_logo)
                .setLargeIcon(bm)
                .setContentIntent(PendingIntent.getActivity(context, 1, it, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setLights(Color.GREEN, 1, 1)
                .getNotification();
        return noti;
    }

    // API 16 ~20 通知栏。
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static Notification v16Notification(Context context, String title, String content, String push_code) {

        Intent it = new Intent(context, MainActivity.class);
        it.putExtra("push_code", push_code);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app_logo);
        // Uses the same tap intent, request code and logo as the other builders; it differs from
        // the old path only in raising the priority and ending with build.
        Notification noti = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.icon_app_logo)
                .setLargeIcon(bm)
                .setContentIntent(PendingIntent.getActivity(context, 1, it, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MAX)// 它被列为紧急,立即提醒。设置提醒，弹框提醒。
                .setLights(Color.GREEN, 1, 1)
                .build();
        return noti;
    }

    // API 21 通知栏。
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Notification v21Notification(Context context, String title, String content, String push_code) {
        Intent it = new Intent(context, MainActivity.class);
        it.putExtra("push_code", push_code);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app_logo);
        // setColor tints the notification with the white colour resource. CATEGORY_MESSAGE and
        // VISIBILITY_PUBLIC let the system treat it as a message and show its full text on the
        // lock screen.
        Notification noti = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.icon_app_logo)
                .setLargeIcon(bm)
                .setContentIntent(PendingIntent.getActivity(context, 1, it, PendingIntent.FLAG_UPDATE_CURRENT))
                .setColor(context.getResources().getColor(R.color.white))
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_MAX)// 它被列为紧急,立即提醒。设置提醒，弹框提醒。
                .setLights(Color.GREEN, 1, 1)
                .build();
        return noti;
    }
}
