/*
 * Binds the pull-to-refresh frame, the comment RecyclerView and the empty-tips layout by id, each
 * found and then cast to its field's type in turn. ButterKnife's required lookup fails if any of
 * the three is missing from the source.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SpecialStoreInfoAssessFmt$$ViewBinder<T extends SpecialStoreInfoAssessFmt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    target.pcfl_pull_to_refresh = finder.castView(view, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_empty_tips, "field 'll_empty_tips'");
    target.ll_empty_tips = finder.castView(view, R.id.ll_empty_tips, "field 'll_empty_tips'");
  }

  /**
   * Nulls all three fields so the fragment holds no references to views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.pcfl_pull_to_refresh = null;
    target.rv_list = null;
    target.ll_empty_tips = null;
  }
}
