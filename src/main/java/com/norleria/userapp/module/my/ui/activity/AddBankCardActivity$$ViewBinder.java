/*
 * Binds seven views of the add-bank-card layout into the activity's package-visible fields by
 * resource id, and clears the same seven fields on unbind.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class AddBankCardActivity$$ViewBinder<T extends com.norleria.userapp.module.my.ui.activity.AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through a required lookup and then a cast to the field's declared type. The
   * description string names the field so a failed lookup or cast can say which one it was. The
   * order of the pairs does not matter because each one only writes its own field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'et_card_number'");
    target.et_card_number = finder.castView(view, R.id.et_card_number, "field 'et_card_number'");
    view = finder.findRequiredView(source, R.id.et_bank_info, "field 'et_bank_info'");
    target.et_bank_info = finder.castView(view, R.id.et_bank_info, "field 'et_bank_info'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tv_card_type'");
    target.tv_card_type = finder.castView(view, R.id.tv_card_type, "field 'tv_card_type'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.ll_instructions, "field 'll_instructions'");
    target.ll_instructions = finder.castView(view, R.id.ll_instructions, "field 'll_instructions'");
  }

  /**
   * Sets every field assigned in bind back to null, so the activity no longer holds those views
   * once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.et_name = null;
    target.et_card_number = null;
    target.et_bank_info = null;
    target.et_phone = null;
    target.tv_card_type = null;
    target.tv_add = null;
    target.ll_instructions = null;
  }
}
