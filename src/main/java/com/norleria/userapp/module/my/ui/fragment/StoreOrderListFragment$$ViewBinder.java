/*
 * Binds the pull-to-refresh layout, the order RecyclerView and the empty-list placeholder from the
 * layout into the list fragment's fields, failing if any of the three ids is missing. unbind nulls
 * all three so the fragment does not keep the destroyed views.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class StoreOrderListFragment$$ViewBinder<T extends StoreOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reflashLayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.reflashLayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_list_null, "field 'll_list_null'");
    target.ll_list_null = finder.castView(view, R.id.ll_list_null, "field 'll_list_null'");
  }

  @Override
  public void unbind(T target) {
    target.refreshlayout = null;
    target.rv_list = null;
    target.ll_list_null = null;
  }
}
