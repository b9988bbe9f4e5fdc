/*
 * Keeps one process-wide list of open activities so several screens can be closed at once. Pages
 * add themselves when created and remove themselves when destroyed; each clean or finish method
 * calls finish() on the matching entries and drops them from the list.
 */
package com.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面管理：BaseActivity 创建时加入、销毁时移除，用于一次关闭多个页面
 */
public class ShiHuiActivityManager {

    private static ShiHuiActivityManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private ShiHuiActivityManager() {
    }

    /**
     * Synchronized, so two threads calling at the same moment still share one instance.
     */
    public static synchronized ShiHuiActivityManager getInstance() {
        if (instance == null) {
            instance = new ShiHuiActivityManager();
        }
        return instance;
    }

    //加入页面
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    //移除页面
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public void cleanActivity() {
        // Loops over a copy, so the list can change while pages are finished without breaking the
        // loop. clear() empties the list at once, before the finished pages reach onDestroy, and
        // their later removeActivity calls find nothing.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 关闭除 except 以外的所有页面
     */
    public void cleanActivity(Activity except) {
        // Example: with [A, B, C] and except B, A and C are finished and removed, leaving [B]. An
        // except that is not in the list closes every page.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != except) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /**
     * 关闭某一类的所有页面
     */
    public void finishActivityType(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
