/*
 * Base for RecyclerView adapters whose rows use different layouts. Each item's getItemType is its
 * view type, and the holder for that type is created from the layout registered with addItemType.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.common.base.ui.BaseAdapter;

import java.util.List;

/**
 * 多布局列表适配器基类：条目的 getItemType() 决定布局，布局由 addItemType 登记
 */
public abstract class BaseAdapterForMultiItem<T extends MultiItemEntity> extends BaseAdapter<T> {

    //条目类型 -> 布局
    private SparseIntArray layouts = new SparseIntArray();

    public BaseAdapterForMultiItem(Context ctx, List<T> data) {
        // Layout id 0 goes to the base because the layouts come from the type map instead.
        super(ctx, 0, data);
    }

    /**
     * 登记一种条目类型的布局
     */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // An unregistered type yields layout 0, so every type that the items report must be
        // registered before binding.
        return createBaseViewHolder(parent, layouts.get(viewType));
    }
}
