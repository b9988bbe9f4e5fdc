/*
 * Holds an ordered list of SwipeMenuItem plus the Context used to build them. SwipeMenuListView
 * turns the list into item views in that order, and the index it passes to clicks is the item's
 * place in this list.
 */
package com.norleria.userapp.view.swipelistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行左滑后露出的菜单：按加入的顺序排列的菜单项
 */
public class SwipeMenu {

    private Context mContext;
    private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    /**
     * Returns the live list, so changes made through it change the menu itself.
     */
    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
