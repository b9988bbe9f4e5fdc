/*
 * Binds the store RecyclerView, the pull-to-refresh frame and the no-data layout by id, finding
 * and casting each into its field in turn. ButterKnife's required lookup fails if any of the three
 * is missing from the source.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StoreListFmt$$ViewBinder<T extends StoreListFmt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_store, "field 'rv_store'");
    target.rv_store = finder.castView(view, R.id.rv_store, "field 'rv_store'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    target.store_house_ptr_frame = finder.castView(view, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    view = finder.findRequiredView(source, R.id.ll_null, "field 'll_null'");
    target.ll_null = finder.castView(view, R.id.ll_null, "field 'll_null'");
  }

  /**
   * Nulls all three fields so the fragment holds no references to views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.rv_store = null;
    target.store_house_ptr_frame = null;
    target.ll_null = null;
  }
}
