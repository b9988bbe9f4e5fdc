/*
 * Copies the fragment's five annotated views out of the inflated layout into its fields through
 * ButterKnife's Finder, and clears them again on unbind. The text passed with each id only
 * describes the field if its lookup or cast fails.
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

public class OrderManageGoodsFmt$$ViewBinder<T extends com.norleria.userapp.module.my.ui.fragment.OrderManageGoodsFmt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and castView fails
    // if the view is not of the field's type, so the layout must contain each id with a matching
    // widget.
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rg_type'");
    target.rg_type = (RadioGroup) finder.castView(view, R.id.rg_type, "field 'rg_type'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rb_all'");
    target.rb_all = (RadioButton) finder.castView(view, R.id.rb_all, "field 'rb_all'");
    view = finder.findRequiredView(source, R.id.reflashLayout, "field 'reflashLayout'");
    target.reflashLayout = (PtrClassicFrameLayout) finder.castView(view, R.id.reflashLayout, "field 'reflashLayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_list_null, "field 'll_list_null'");
    target.ll_list_null = (LinearLayout) finder.castView(view, R.id.ll_list_null, "field 'll_list_null'");
  }

  @Override
  public void unbind(T target) {
    // Sets every field that bind filled back to null, so code running after unbind sees null
    // rather than an old view.
    target.rg_type = null;
    target.rb_all = null;
    target.reflashLayout = null;
    target.rv_list = null;
    target.ll_list_null = null;
  }
}
