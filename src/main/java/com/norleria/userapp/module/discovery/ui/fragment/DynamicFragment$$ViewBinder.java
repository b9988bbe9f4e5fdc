/*
 * Looks up the three views that DynamicFragment needs from the given source through the
 * ButterKnife finder, casts each one to its field type and assigns it to the target. unbind clears
 * the same three fields to null.
 */
package com.norleria.userapp.module.discovery.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DynamicFragment$$ViewBinder<T extends com.norleria.userapp.module.discovery.ui.fragment.DynamicFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted field name is only
    // used in that error message.
    view = finder.findRequiredView(source, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    target.pcfl_pull_to_refresh = (PtrClassicFrameLayout) finder.castView(view, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_empty_tips, "field 'll_empty_tips'");
    target.ll_empty_tips = (LinearLayout) finder.castView(view, R.id.ll_empty_tips, "field 'll_empty_tips'");
  }

  /**
   * Only the fields set in bind are cleared. Any view reached through them afterwards is null.
   */
  @Override public void unbind(T target) {
    target.pcfl_pull_to_refresh = null;
    target.rv_list = null;
    target.ll_empty_tips = null;
  }
}
