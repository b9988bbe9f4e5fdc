/*
 * Binds the order list, its pull-to-refresh frame and the empty-state layout of the order
 * selection screen into the activity's fields, casting each view to the field type. The lookups
 * are required, so a layout missing any of the three ids fails while binding; unbind clears the
 * same fields again.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShowOrderSelectAct$$ViewBinder<T extends com.norleria.userapp.module.discovery.ui.activity.ShowOrderSelectAct> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_order, "field 'rv_order'");
    target.rv_order = finder.castView(view, R.id.rv_order, "field 'rv_order'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    target.store_house_ptr_frame = finder.castView(view, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    view = finder.findRequiredView(source, R.id.ll_order_null, "field 'll_order_null'");
    target.ll_order_null = finder.castView(view, R.id.ll_order_null, "field 'll_order_null'");
  }

  /**
   * Resets exactly the three fields set in bind.
   */
  @Override public void unbind(T target) {
    target.rv_order = null;
    target.store_house_ptr_frame = null;
    target.ll_order_null = null;
  }
}
