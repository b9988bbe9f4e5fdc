/*
 * Binds OrderManageActionFmt's list, refresh frame, filter radio group with its four buttons, and
 * empty-state layout to their ids in source. bind finds each id through the finder, casts the view
 * to the field's declared type and assigns it; unbind nulls the same eight fields. The fragment
 * reads these fields from initView onward, so bind must run first.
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

public class OrderManageActionFmt$$ViewBinder<T extends com.norleria.userapp.module.my.ui.fragment.OrderManageActionFmt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when an id is absent, and castView
    // fails the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    target.store_house_ptr_frame = finder.castView(view, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rg_type'");
    target.rg_type = finder.castView(view, R.id.rg_type, "field 'rg_type'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rb_all'");
    target.rb_all = finder.castView(view, R.id.rb_all, "field 'rb_all'");
    view = finder.findRequiredView(source, R.id.rb_unstart, "field 'rb_unstart'");
    target.rb_unstart = finder.castView(view, R.id.rb_unstart, "field 'rb_unstart'");
    view = finder.findRequiredView(source, R.id.rb_over, "field 'rb_over'");
    target.rb_over = finder.castView(view, R.id.rb_over, "field 'rb_over'");
    view = finder.findRequiredView(source, R.id.rb_unpay, "field 'rb_unpay'");
    target.rb_unpay = finder.castView(view, R.id.rb_unpay, "field 'rb_unpay'");
    view = finder.findRequiredView(source, R.id.ll_list_null, "field 'll_list_null'");
    target.ll_list_null = finder.castView(view, R.id.ll_list_null, "field 'll_list_null'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the views be released once the fragment's view is gone; the fields
    // stay unusable until bind runs again.
    target.rv_list = null;
    target.store_house_ptr_frame = null;
    target.rg_type = null;
    target.rb_all = null;
    target.rb_unstart = null;
    target.rb_over = null;
    target.rb_unpay = null;
    target.ll_list_null = null;
  }
}
