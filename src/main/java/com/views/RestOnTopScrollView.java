/*
 * ScrollView that reports its new vertical offset to one optional listener after each scroll
 * change.
 */
package com.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告滚动位置的 ScrollView，供页面把某一栏停在顶部。
 */
public class RestOnTopScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /**
     * Only one listener is held; setOnScrollListener replaces it, and null turns reporting off.
     */
    private OnScrollListener onScrollListener;

    public RestOnTopScrollView(Context context) {
        super(context);
    }

    public RestOnTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RestOnTopScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The superclass handles the change first, then the listener gets the new top offset t.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
