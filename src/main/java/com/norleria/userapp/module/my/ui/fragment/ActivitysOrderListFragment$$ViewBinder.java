/*
 * Binds the pull-to-refresh frame, the RecyclerView and the empty-list placeholder of an
 * ActivitysOrderListFragment by view id, and clears them on unbind.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ActivitysOrderListFragment$$ViewBinder<T extends ActivitysOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id reflashLayout and the field refreshlayout are spelled differently; renaming
    // either one needs the matching change here.
    view = finder.findRequiredView(source, R.id.reflashLayout, "field 'refreshlayout'");
    target.refreshlayout = finder.<PtrClassicFrameLayout>castView(view, R.id.reflashLayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.<RecyclerView>castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_list_null, "field 'll_list_null'");
    target.ll_list_null = finder.<LinearLayout>castView(view, R.id.ll_list_null, "field 'll_list_null'");
  }

  @Override
  public void unbind(T target) {
    // Cleared so that the fragment holds no views after its view is destroyed.
    target.refreshlayout = null;
    target.rv_list = null;
    target.ll_list_null = null;
  }
}
