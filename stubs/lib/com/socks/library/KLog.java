/*
 * Stand-in for KLog (com.socks.library), written from the app's calls.
 */
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具，经 android.util.Log 输出；init(false) 关闭输出。
 */
public class KLog {

    /**
     * Every message goes out under this one fixed tag, with no caller location added. KLog instead
     * derives its default tag and location line from the calling class and method.
     */
    private static final String TAG = "KLog";
    private static boolean isShowLog = true;

    public static void init(boolean isShowLog) {
        KLog.isShowLog = isShowLog;
    }

    public static void e(Object msg) {
        if (isShowLog) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        if (isShowLog) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg) {
        if (isShowLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void json(String json) {
        json(TAG, json);
    }

    /**
     * 以缩进格式输出 JSON，不是 JSON 的内容原样输出。
     */
    public static void json(String tag, String json) {
        if (!isShowLog) {
            return;
        }
        String message = json;
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                message = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                message = new JSONArray(trimmed).toString(4);
            }
        } catch (JSONException e) {
            message = json;
        }
        Log.d(tag, message);
    }
}
