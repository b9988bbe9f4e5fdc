/*
 * Pages through its adapter automatically once startAutoScroll is called. A single Runnable posted
 * on the view's own queue moves one page and then posts itself again. Touch dispatch removes the
 * pending run on press and re-arms a full interval on release or cancel, so the page never turns
 * under a finger and the countdown restarts after lifting. Detaching from the window removes the
 * task.
 */
package com.norleria.userapp.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager：startAutoScroll 后每 3 秒翻到下一页（最后一页之后回到第一页），手指按住时暂停
 */
public class AutoScrollViewPager extends ViewPager {

    //翻页间隔（毫秒）
    private static final long INTERVAL = 3000;

    /**
     * Only gates the touch handling below; until startAutoScroll sets it, touches never post the
     * task.
     */
    private boolean autoScroll = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter, or with zero or one page, nothing moves, but the task still reposts
            // itself, so paging starts once more pages appear.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Wraps after the last page, e.g. with 4 pages on item 3, next is 4, which is not
                // below 4, so it goes to item 0.
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated calls from queueing two copies, which would halve the
        // interval.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(scrollTask);
                postDelayed(scrollTask, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the self-reposting task would keep running after the view leaves the
        // window.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
