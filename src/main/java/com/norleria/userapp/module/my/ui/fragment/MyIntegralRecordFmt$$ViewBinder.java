/*
 * Binds MyIntegralRecordFmt's refresh frame and list to store_house_ptr_frame and rv_list found in
 * source, casting each to its field type, and unbind sets both back to null; a missing id makes
 * findRequiredView fail with the quoted field description.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyIntegralRecordFmt$$ViewBinder<T extends com.norleria.userapp.module.my.ui.fragment.MyIntegralRecordFmt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    target.store_house_ptr_frame = finder.castView(view, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
  }

  @Override
  public void unbind(T target) {
    target.store_house_ptr_frame = null;
    target.rv_list = null;
  }
}
