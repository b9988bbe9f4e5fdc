/*
 * Binds GuideFragment's iv_img field. bind looks up R.id.iv_img in the source, casts it and fails
 * with the field name if the view is missing. unbind sets the field back to null.
 */
package com.norleria.userapp.module.common.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class GuideFragment$$ViewBinder<T extends com.norleria.userapp.module.common.ui.fragment.GuideFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
  }

  @Override
  public void unbind(T target) {
    target.iv_img = null;
  }
}
