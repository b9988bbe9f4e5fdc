/*
 * Looks up the three views the goods order list fragment uses (the pull-to-refresh frame, the
 * RecyclerView and the empty-list placeholder) by id in the given source, stores them in the
 * fragment's fields, and sets the same fields back to null on unbind.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GoodsOrderListFragment$$ViewBinder<T extends GoodsOrderListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout without reflashLayout stops binding here instead of leaving refreshlayout null.
        View reflashLayoutView = (View) finder.findRequiredView(source, R.id.reflashLayout, "field 'refreshlayout'");
        target.refreshlayout = finder.castView(reflashLayoutView, R.id.reflashLayout, "field 'refreshlayout'");

        View rvListView = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
        target.rv_list = finder.castView(rvListView, R.id.rv_list, "field 'rv_list'");

        View llListNullView = (View) finder.findRequiredView(source, R.id.ll_list_null, "field 'll_list_null'");
        target.ll_list_null = finder.castView(llListNullView, R.id.ll_list_null, "field 'll_list_null'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the fragment holds no reference to views of the old layout, and any later
        // access to these fields sees null.
        target.refreshlayout = null;
        target.rv_list = null;
        target.ll_list_null = null;
    }
}
