/*
 * Binds the home screen's header controls, pull hint image, pull-to-refresh frame and
 * RetailMeNotLayout list to HomeFragment fields by layout id, and releases all seven references on
 * unbind.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;
import com.norleria.userapp.widget.RetailMeNotLayout.RetailMeNotLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the bound view tree lacks any of these ids, or a view is not of
   * the field's type, binding fails with an error that names that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_location, "field 'll_location'");
    target.ll_location = finder.castView(view, R.id.ll_location, "field 'll_location'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan'");
    target.iv_scan = finder.castView(view, R.id.iv_scan, "field 'iv_scan'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.iv_pull_tips, "field 'iv_pull_tips'");
    target.iv_pull_tips = finder.castView(view, R.id.iv_pull_tips, "field 'iv_pull_tips'");
    view = finder.findRequiredView(source, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    target.pcfl_pull_to_refresh = finder.castView(view, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
    // l_retail_me_not is cast to RetailMeNotLayout, so the view with this id must be of that
    // class.
    view = finder.findRequiredView(source, R.id.l_retail_me_not, "field 'l_retail_me_not'");
    target.l_retail_me_not = finder.castView(view, R.id.l_retail_me_not, "field 'l_retail_me_not'");
  }

  /**
   * Nulling the fields after the view is destroyed keeps the fragment from holding the old views.
   */
  @Override public void unbind(T target) {
    target.ll_location = null;
    target.tv_address = null;
    target.iv_scan = null;
    target.iv_search = null;
    target.iv_pull_tips = null;
    target.pcfl_pull_to_refresh = null;
    target.l_retail_me_not = null;
  }
}
