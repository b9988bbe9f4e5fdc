/*
 * Stacks the adapter's card views vertically in one LinearLayout inside this ScrollView, with an
 * optional bottom view after the last card. Each scroll change, and each refill, is turned into a
 * card position and a fraction. Both values go to every child that implements
 * OnScrollChangedListener, and the cards decide for themselves how to resize. The adapter keeps a
 * link back to the layout, so its notifyDataSetChanged rebuilds all children and returns to the
 * top. Card heights are turned from dp into pixels once, in the constructor.
 */
package com.norleria.userapp.widget.RetailMeNotLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 首页分类卡片列表：卡片纵向叠放，第一张展开、其余收起；向上滚动时，
 * 滚到顶部的卡片之后的下一张随滚动逐渐展开（进度通过 OnScrollChangedListener 告诉卡片）。
 * 底部可加一块固定内容（addBottomContent）。
 */
public class RetailMeNotLayout extends ScrollView {

    //卡片收起、展开时的高度（dp）
    private static final int NORMAL_HEIGHT_DP = 100;
    private static final int EXPANDED_HEIGHT_DP = 220;

    /**
     * The only direct child of the ScrollView. Cards come first in adapter order, then the bottom
     * view, so the child indexes in dispatchScroll follow that layout.
     */
    private LinearLayout container;
    private View bottomContent;
    private Adapter adapter;
    /**
     * Pixel heights derived from the dp constants. The expanded height is also the scroll distance
     * per card in dispatchScroll.
     */
    private int normalHeight;
    private int expandedHeight;

    /**
     * 卡片的滚动进度：pos 为已滚到顶部的卡片位置，percent 为下一张（pos + 1）展开的比例 0~1
     */
    public interface OnScrollChangedListener {
        void onScroll(int pos, float percent);
    }

    /**
     * 卡片适配器
     */
    public static abstract class Adapter {

        /**
         * Set by setAdapter and cleared when another adapter replaces this one, so
         * notifyDataSetChanged on a detached adapter does nothing.
         */
        private RetailMeNotLayout layout;

        public abstract int getCount();

        /**
         * 第 position 张卡片，expendedHeight / normalHeight 为展开、收起时的高度
         */
        public abstract View getView(int position, ViewGroup parent, int expendedHeight, int normalHeight);

        public void notifyDataSetChanged() {
            if (layout != null) {
                layout.fillViews();
            }
        }
    }

    public RetailMeNotLayout(Context context) {
        this(context, null);
    }

    public RetailMeNotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates; at density 3 this gives 300 px collapsed and 660 px expanded.
        normalHeight = (int) (NORMAL_HEIGHT_DP * density);
        expandedHeight = (int) (EXPANDED_HEIGHT_DP * density);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 列表底部的内容，放在所有卡片之后
     */
    public void addBottomContent(View bottom) {
        // Removing the previous view keeps at most one bottom view. A view added here sits after
        // the current cards, and fillViews appends it again after rebuilding.
        if (bottomContent != null) {
            container.removeView(bottomContent);
        }
        bottomContent = bottom;
        container.addView(bottom);
    }

    public void setAdapter(Adapter adapter) {
        // Unlinks the old adapter so its notifications no longer rebuild this layout. Setting the
        // same adapter again keeps its link.
        if (this.adapter != null && this.adapter != adapter) {
            this.adapter.layout = null;
        }
        this.adapter = adapter;
        adapter.layout = this;
        fillViews();
    }

    //按适配器重新放入全部卡片，回到顶部
    private void fillViews() {
        // This also removes the bottom view, which is appended again below so it stays after all
        // cards.
        container.removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                container.addView(adapter.getView(i, container, expandedHeight, normalHeight));
            }
        }
        if (bottomContent != null) {
            container.addView(bottomContent);
        }
        scrollTo(0, 0);
        // If the view is already at offset 0, scrollTo does not change the offset and
        // onScrollChanged does not run, so the new cards are reset to position 0 and fraction 0
        // here.
        dispatchScroll(0);
    }

    /**
     * 是否在顶部（下拉刷新只在顶部时可用）
     */
    public boolean isTop() {
        // Using <= rather than == also counts negative offsets as top.
        return getScrollY() <= 0;
    }

    /**
     * 滚回顶部
     */
    public void tryScrollBackToTop() {
        if (!isTop()) {
            smoothScrollTo(0, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchScroll(t);
    }

    //滚过的卡片都是展开的，所以每滚过一个展开高度就到下一张
    private void dispatchScroll(int scrollY) {
        int y = Math.max(scrollY, 0);
        // Negative offsets are clamped to 0 first. With an expanded height of 660, scrollY 990
        // gives pos 1 and percent 0.5: card 2 is half expanded.
        int pos = y / expandedHeight;
        float percent = (y % expandedHeight) / (float) expandedHeight;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // The bottom view and any card that does not implement the listener are skipped.
            if (child instanceof OnScrollChangedListener) {
                ((OnScrollChangedListener) child).onScroll(pos, percent);
            }
        }
    }
}
