/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, BRVAH 2.x), which no registry serves
 * in the form the app calls. Written from the app's calls only.
 */
package com.chad.library.adapter.base.entity;

/**
 * 多布局列表的条目：返回条目的布局类型
 */
public interface MultiItemEntity {

    int getItemType();
}
