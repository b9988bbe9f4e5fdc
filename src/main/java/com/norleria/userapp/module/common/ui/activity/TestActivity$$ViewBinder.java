/*
 * Looks up TestActivity's pull-to-refresh frame and its RecyclerView by id, casts them to
 * PtrClassicFrameLayout and RecyclerView, and stores them on the target. A missing id or a wrong
 * view type fails with the quoted field name. unbind drops both references again by setting them
 * to null.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    target.store_house_ptr_frame = (PtrClassicFrameLayout) finder.castView(view, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
  }

  @Override public void unbind(T target) {
    target.store_house_ptr_frame = null;
    target.rv_list = null;
  }
}
