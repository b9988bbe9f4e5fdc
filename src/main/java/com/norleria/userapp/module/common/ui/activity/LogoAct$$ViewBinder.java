/*
 * Binds LogoAct's iv_img field to the R.id.iv_img view, which must be present in the layout, and
 * nulls the field again in unbind.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class LogoAct$$ViewBinder<T extends com.norleria.userapp.module.common.ui.activity.LogoAct> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
  }
}
