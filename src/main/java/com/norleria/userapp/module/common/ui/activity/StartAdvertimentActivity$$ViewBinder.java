/*
 * Binds StartAdvertimentActivity's image view and its ButtonStyle skip button from the layout by
 * id and casts each to its field's type. unbind clears both fields again, so neither may be used
 * before bind or after unbind.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lai.library.ButtonStyle;
import com.norleria.userapp.R;

public class StartAdvertimentActivity$$ViewBinder<T extends StartAdvertimentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = (ImageView) finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = (View) finder.findRequiredView(source, R.id.bts_jump, "field 'bts_jump'");
    target.bts_jump = (ButtonStyle) finder.castView(view, R.id.bts_jump, "field 'bts_jump'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
    target.bts_jump = null;
  }
}
