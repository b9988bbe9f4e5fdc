/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.SDKInitializer), written from the app's calls.
 */
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图 SDK 初始化：记下应用的 context，检索（GeoCoder）从它的资源里读地点设置。
 */
public final class SDKInitializer {

    private static Context appContext;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 替身内部用：initialize 时给的应用 context，没初始化时为 null。
     */
    public static Context getContext() {
        return appContext;
    }
}
