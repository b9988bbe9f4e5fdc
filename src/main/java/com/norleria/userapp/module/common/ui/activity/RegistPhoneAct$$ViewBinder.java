/*
 * Connects RegistPhoneAct's seven view fields to the views in its layout and releases them again.
 * bind looks up each id in the source through the finder, checks the found view against the
 * field's type with castView, and stores it on the target. unbind sets the same seven fields back
 * to null. bind must run before the activity uses any of these fields, since they hold null until
 * then.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class RegistPhoneAct$$ViewBinder<T extends RegistPhoneAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is not in the source,
    // so a layout lacking any of these ids stops binding at that step.
    View view = (View) finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = (TextView) finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = (View) finder.findRequiredView(source, R.id.et_invite, "field 'et_invite'");
    target.et_invite = (EditText) finder.castView(view, R.id.et_invite, "field 'et_invite'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = (View) finder.findRequiredView(source, R.id.et_verification_code, "field 'et_verification_code'");
    target.et_verification_code = (EditText) finder.castView(view, R.id.et_verification_code, "field 'et_verification_code'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = (View) finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'");
    target.tv_get_verification_code = (TextView) finder.castView(view, R.id.tv_get_verification_code, "field 'tv_get_verification_code'");
  }

  /**
   * Nulling the fields drops the target's references to the views, so the activity must not touch
   * them after this call.
   */
  @Override public void unbind(T target) {
    target.tv_next = null;
    target.iv_back = null;
    target.et_invite = null;
    target.et_phone = null;
    target.et_verification_code = null;
    target.et_password = null;
    target.tv_get_verification_code = null;
  }
}
