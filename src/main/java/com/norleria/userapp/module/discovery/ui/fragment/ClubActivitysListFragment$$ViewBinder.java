/*
 * Binds the fragment's pull-to-refresh frame and RecyclerView fields from the inflated view, and
 * clears them again on unbind. bind must run before the fragment touches either field.
 */
package com.norleria.userapp.module.discovery.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClubActivitysListFragment$$ViewBinder<T extends com.norleria.userapp.module.discovery.ui.fragment.ClubActivitysListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source layout, so both views must
    // exist in it.
    view = finder.findRequiredView(source, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    target.pcfl_pull_to_refresh = finder.castView(view, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after the view is destroyed keeps the fragment from holding onto old
    // views.
    target.pcfl_pull_to_refresh = null;
    target.rv_list = null;
  }
}
