/*
 * Binds eight views of the address layout into AddressEditAct's fields by resource id and clears
 * them on unbind. tv_edit is cast to ImageView to match the activity's field type.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class AddressEditAct$$ViewBinder<T extends com.norleria.userapp.module.my.ui.activity.AddressEditAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id as a required view and casts it to its field's type. The string names the
   * field so a failed lookup or cast can say which one it was.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_zip_code, "field 'et_zip_code'");
    target.et_zip_code = finder.castView(view, R.id.et_zip_code, "field 'et_zip_code'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
  }

  /**
   * Nulls each of the eight fields set in bind, so the activity holds no views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.et_phone = null;
    target.et_address = null;
    target.et_zip_code = null;
    target.tv_add = null;
    target.back = null;
    target.title = null;
    target.tv_edit = null;
  }
}
