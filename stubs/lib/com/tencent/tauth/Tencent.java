/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth.Tencent), written from the app's calls.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * QQ 分享。替身不接 QQ 开放平台：本机没有 QQ 的包（com.tencent.mobileqq）时在主线程回调
 * onError；有的话把标题、摘要和链接用系统分享交给 QQ（结果由 QQ 界面处理，不再回调）。
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /** 没装 QQ 的错误码。 */
    private static final int ERROR_NO_CLIENT = -1;

    private final Context context;

    private Tencent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    /**
     * This runs exactly the same plain-text share as shareToQQ, handing the text to the QQ app. It
     * does not post to Qzone as the SDK's Qzone share does.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private void share(Activity activity, Bundle params, final IUiListener listener) {
        if (isQQInstalled()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(QQ_PACKAGE);
            intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
            intent.putExtra(Intent.EXTRA_TEXT, params.getString("summary") + "\n" + params.getString("targetUrl"));
            try {
                activity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // QQ 收不了系统分享，按没装处理
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NO_CLIENT, "未安装QQ客户端", null));
            }
        });
    }

    private boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
