/*
 * Single-layout list adapter. The first page replaces the data through setNewData. Later pages are
 * appended and the load-more state is set to complete, or to ended when a page is null or empty.
 * Two helpers convert between holder positions and data indexes using the header count.
 */
package com.common.base.ui;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 列表适配器基类（单一布局）：整页替换数据、加载更多追加数据
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T> {

    public BaseAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        mContext = context;
    }

    /**
     * 替换全部数据（第一页），并重新开启加载更多
     */
    public void setData(List<T> data) {
        setNewData(data);
    }

    /**
     * 追加一页数据；null 或空表示没有更多数据了
     */
    public void addNewData(List<T> data) {
        if (data == null || data.isEmpty()) {
            loadMoreEnd();
            return;
        }
        mData.addAll(data);
        loadMoreComplete();
    }

    /**
     * 条目在数据列表中的位置（去掉头部）
     */
    protected int getFinalPositionOnList(BaseViewHolder holder) {
        // Example: with one header, a holder at layout position 3 maps to data index 2, and
        // getFinalPositionOnAdapter(2) gives 3 back.
        return holder.getLayoutPosition() - getHeaderLayoutCount();
    }

    /**
     * 数据列表中的位置对应的条目位置（加上头部）
     */
    protected int getFinalPositionOnAdapter(int positionOnList) {
        return positionOnList + getHeaderLayoutCount();
    }
}
