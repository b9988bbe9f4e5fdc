/*
 * Binds the five views of the password-change screen into the fields of an UpdatePassAct and
 * releases them again. bind looks up each view by id in the given source through the finder and
 * casts it to the field's type, and unbind sets the same fields back to null.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class UpdatePassAct$$ViewBinder<T extends UpdatePassAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.et_new_pass, "field 'et_new_pass'");
    target.et_new_pass = finder.castView(view, R.id.et_new_pass, "field 'et_new_pass'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'et_verification_code'");
    target.et_verification_code = finder.castView(view, R.id.et_verification_code, "field 'et_verification_code'");
    view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'");
    target.tv_get_verification_code = finder.castView(view, R.id.tv_get_verification_code, "field 'tv_get_verification_code'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
  }

  @Override
  public void unbind(T target) {
    target.et_new_pass = null;
    target.et_verification_code = null;
    target.tv_get_verification_code = null;
    target.tv_finish = null;
    target.tv_phone = null;
  }
}
