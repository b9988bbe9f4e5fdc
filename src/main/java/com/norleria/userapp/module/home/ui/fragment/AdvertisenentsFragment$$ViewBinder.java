/*
 * Binds the single ImageView iv_img from the layout to an AdvertisenentsFragment field by id, and
 * clears that field again on unbind.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class AdvertisenentsFragment$$ViewBinder<T extends AdvertisenentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
  }

  /**
   * Dropping the reference stops the fragment from holding the old view after its view is
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.iv_img = null;
  }
}
