/*
 * Installs a pull-to-refresh handler on a PtrClassicFrameLayout; the handler decides whether a
 * pull may start and passes each refresh start on to the caller's listener.
 */
package com.views.util;

import android.content.Context;
import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新的统一设置：给 PtrClassicFrameLayout 装上回调，并可在代码里触发刷新。
 */
public class RefreshUtil {

    /** 开始刷新的回调，刷新结束由调用方 frame.refreshComplete()。 */
    public interface PtrRefreshListener {
        void OnRefresh(PtrFrameLayout frame);
    }

    /** 自定义是否允许下拉。 */
    public interface CheckCanDoRefreshListener {
        boolean checkCanDoRefresh();
    }

    public static void init(Context context, PtrClassicFrameLayout ptrFrame, PtrRefreshListener listener) {
        // Passing null here selects the default pull check.
        init(context, ptrFrame, null, listener);
    }

    /**
     * checkListener 为空时，内容滚到顶部才可下拉。
     */
    public static void init(Context context, PtrClassicFrameLayout ptrFrame,
                            final CheckCanDoRefreshListener checkListener, final PtrRefreshListener listener) {
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (checkListener != null) {
                    // A custom check replaces the default entirely, including the scrolled-to-top
                    // test.
                    return checkListener.checkCanDoRefresh();
                }
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The listener is not null-checked, so it must be non-null before the first
                // refresh.
                listener.OnRefresh(frame);
            }
        });
    }

    /** 稍后自动刷新一次（等布局完成，头部有了高度）。 */
    public static void autoRefresh(final PtrClassicFrameLayout ptrFrame) {
        // Posting through the view queues the refresh on its main-thread handler, to run 100 ms
        // later.
        ptrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrFrame.autoRefresh();
            }
        }, 100);
    }
}
