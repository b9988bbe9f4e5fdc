/*
 * Copies the five annotated views of the order fragment out of its inflated layout into its fields
 * through ButterKnife's Finder, and nulls them again on unbind. The text given with each id is
 * only used to describe the field when a lookup or cast fails.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderManageStoreFmt$$ViewBinder<T extends com.norleria.userapp.module.my.ui.fragment.OrderManageStoreFmt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null if the id is missing, and castView fails
    // on a type mismatch, so the layout must hold each of these ids with the matching widget
    // class.
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    target.store_house_ptr_frame = (PtrClassicFrameLayout) finder.castView(view, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rg_type'");
    target.rg_type = (RadioGroup) finder.castView(view, R.id.rg_type, "field 'rg_type'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rb_all'");
    target.rb_all = (RadioButton) finder.castView(view, R.id.rb_all, "field 'rb_all'");
    view = finder.findRequiredView(source, R.id.ll_list_null, "field 'll_list_null'");
    target.ll_list_null = (LinearLayout) finder.castView(view, R.id.ll_list_null, "field 'll_list_null'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is reset to null, so any use after unbind sees null instead of a
    // detached view.
    target.store_house_ptr_frame = null;
    target.rv_list = null;
    target.rg_type = null;
    target.rb_all = null;
    target.ll_list_null = null;
  }
}
