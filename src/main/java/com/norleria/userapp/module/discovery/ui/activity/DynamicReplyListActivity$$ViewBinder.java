/*
 * Connects the three @Bind fields of DynamicReplyListActivity to their views. bind looks up each
 * id in source, casts the view to the field's type and assigns it, and unbind sets the same three
 * fields back to null.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DynamicReplyListActivity$$ViewBinder<T extends com.norleria.userapp.module.discovery.ui.activity.DynamicReplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so a layout
    // missing any of these ids fails at bind time and not later on use.
    view = finder.findRequiredView(source, R.id.rv_message, "field 'rv_message'");
    target.rv_message = finder.castView(view, R.id.rv_message, "field 'rv_message'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    target.store_house_ptr_frame = finder.castView(view, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
  }

  @Override public void unbind(T target) {
    target.rv_message = null;
    target.tv_description = null;
    target.store_house_ptr_frame = null;
  }
}
