/*
 * A plain holder for how one swipe-menu entry looks. SwipeMenuListView reads it once, when it
 * builds the entry's view.
 */
package com.norleria.userapp.view.swipelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 滑动菜单的一项：文字、图标、背景和宽度
 */
public class SwipeMenuItem {

    private Context mContext;
    private String title;
    /**
     * 0 (the default) leaves the TextView's own text size, because values of 0 or less are not
     * applied.
     */
    private int titleSize;
    /**
     * Passed straight to setTextColor; the default 0 is a fully transparent colour.
     */
    private int titleColor;
    private Drawable background;
    private Drawable icon;
    /**
     * Used as the exact layout width of the entry, so an item left at 0 takes no space.
     */
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /**
     * 文字大小（sp）
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        // The drawable is resolved at once with the item's Context; there is no setter that takes
        // a Drawable.
        this.icon = mContext.getResources().getDrawable(resId);
    }

    public int getWidth() {
        return width;
    }

    /**
     * 宽度（像素）
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
