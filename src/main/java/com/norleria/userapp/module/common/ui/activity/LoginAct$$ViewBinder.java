/*
 * Connects LoginAct's seven view fields to the views of an inflated layout, and later clears them.
 * bind looks up each id with the ButterKnife Finder's findRequiredView, which reports a missing
 * view using the quoted field description. It then converts the view to the field's declared type
 * with castView. unbind nulls the same seven fields so the target stops holding the views. bind
 * has to run before the activity touches any of these fields.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class LoginAct$$ViewBinder<T extends com.norleria.userapp.module.common.ui.activity.LoginAct> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pass, "field 'et_pass'");
    target.et_pass = finder.castView(view, R.id.et_pass, "field 'et_pass'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tv_regist'");
    target.tv_regist = finder.castView(view, R.id.tv_regist, "field 'tv_regist'");
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    target.tv_user_agreement = finder.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'");
    view = finder.findRequiredView(source, R.id.tv_forget_pass, "field 'tv_forget_pass'");
    target.tv_forget_pass = finder.castView(view, R.id.tv_forget_pass, "field 'tv_forget_pass'");
  }

  /**
   * Clears exactly the fields that bind set, so any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.et_phone = null;
    target.et_pass = null;
    target.tv_login = null;
    target.tv_regist = null;
    target.tv_user_agreement = null;
    target.tv_forget_pass = null;
  }
}
