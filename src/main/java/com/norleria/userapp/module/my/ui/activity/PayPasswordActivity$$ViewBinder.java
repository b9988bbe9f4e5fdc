/*
 * Wires PayPasswordActivity's two input boxes and three text views to their layout ids. bind finds
 * each required view in source, casts it to the field's type and assigns it to target; unbind
 * returns all five fields to null. initView sets listeners and text on these fields, so binding
 * must come first.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class PayPasswordActivity$$ViewBinder<T extends PayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here, and the quoted field description appears in the message.
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'et_verification_code'");
    target.et_verification_code = finder.castView(view, R.id.et_verification_code, "field 'et_verification_code'");
    view = finder.findRequiredView(source, R.id.et_new_pass, "field 'et_new_pass'");
    target.et_new_pass = finder.castView(view, R.id.et_new_pass, "field 'et_new_pass'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'");
    target.tv_get_verification_code = finder.castView(view, R.id.tv_get_verification_code, "field 'tv_get_verification_code'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
  }

  @Override
  public void unbind(T target) {
    target.et_verification_code = null;
    target.et_new_pass = null;
    target.tv_phone = null;
    target.tv_get_verification_code = null;
    target.tv_finish = null;
  }
}
