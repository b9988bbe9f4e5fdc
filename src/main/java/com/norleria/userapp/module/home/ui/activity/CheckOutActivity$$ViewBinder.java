/*
 * Binds the 24 view fields of a CheckOutActivity to the views with matching R.id values, and
 * clears them again. bind looks up each view through the ButterKnife Finder with findRequiredView.
 * It then casts the view to the field's declared type with castView, passing a field label that
 * appears in the error if the view is missing or of the wrong class. unbind nulls the same fields
 * so the activity stops holding its views. bind has to run after the layout exists and before any
 * activity code reads these fields.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;
import com.views.KeyboardPassword.PasswordView;
import com.views.KeyboardPassword.VirtualKeyboardView;
import com.views.ProgressWheel;

/**
 * The bound accepts CheckOutActivity or a subclass. The fields are assigned directly, so they must
 * stay non-private in CheckOutActivity and in this package.
 */
public class CheckOutActivity$$ViewBinder<T extends CheckOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView result is consumed by the
    // castView on the next line before it is overwritten.
    View view;
    // source is the object the Finder searches. The quoted text only labels the field in a failure
    // message. No binding depends on another, so their order does not matter.
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.tv_input_tips, "field 'tv_input_tips'");
    target.tv_input_tips = finder.castView(view, R.id.tv_input_tips, "field 'tv_input_tips'");
    view = finder.findRequiredView(source, R.id.ll_amount, "field 'll_amount'");
    target.ll_amount = finder.castView(view, R.id.ll_amount, "field 'll_amount'");
    view = finder.findRequiredView(source, R.id.ll_add_except, "field 'll_add_except'");
    target.ll_add_except = finder.castView(view, R.id.ll_add_except, "field 'll_add_except'");
    view = finder.findRequiredView(source, R.id.ll_except, "field 'll_except'");
    target.ll_except = finder.castView(view, R.id.ll_except, "field 'll_except'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'");
    target.et_amount = finder.castView(view, R.id.et_amount, "field 'et_amount'");
    view = finder.findRequiredView(source, R.id.et_except, "field 'et_except'");
    target.et_except = finder.castView(view, R.id.et_except, "field 'et_except'");
    view = finder.findRequiredView(source, R.id.tv_discount_type, "field 'tv_discount_type'");
    target.tv_discount_type = finder.castView(view, R.id.tv_discount_type, "field 'tv_discount_type'");
    view = finder.findRequiredView(source, R.id.tv_discount_sub_price, "field 'tv_discount_sub_price'");
    target.tv_discount_sub_price = finder.castView(view, R.id.tv_discount_sub_price, "field 'tv_discount_sub_price'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tv_discount_price'");
    target.tv_discount_price = finder.castView(view, R.id.tv_discount_price, "field 'tv_discount_price'");
    view = finder.findRequiredView(source, R.id.tv_use_integral, "field 'tv_use_integral'");
    target.tv_use_integral = finder.castView(view, R.id.tv_use_integral, "field 'tv_use_integral'");
    view = finder.findRequiredView(source, R.id.tv_user_integral, "field 'tv_user_integral'");
    target.tv_user_integral = finder.castView(view, R.id.tv_user_integral, "field 'tv_user_integral'");
    view = finder.findRequiredView(source, R.id.ll_confirm_msg, "field 'll_confirm_msg'");
    target.ll_confirm_msg = finder.castView(view, R.id.ll_confirm_msg, "field 'll_confirm_msg'");
    view = finder.findRequiredView(source, R.id.ll_confirm_parssword, "field 'll_confirm_parssword'");
    target.ll_confirm_parssword = finder.castView(view, R.id.ll_confirm_parssword, "field 'll_confirm_parssword'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.rl_input_amount, "field 'rl_input_amount'");
    target.rl_input_amount = finder.castView(view, R.id.rl_input_amount, "field 'rl_input_amount'");
    view = finder.findRequiredView(source, R.id.rl_input_msg, "field 'rl_input_msg'");
    target.rl_input_msg = finder.castView(view, R.id.rl_input_msg, "field 'rl_input_msg'");
    view = finder.findRequiredView(source, R.id.v_editable, "field 'v_editable'");
    target.v_editable = finder.castView(view, R.id.v_editable, "field 'v_editable'");
    view = finder.findRequiredView(source, R.id.et_editable, "field 'et_editable'");
    target.et_editable = finder.castView(view, R.id.et_editable, "field 'et_editable'");
    // castView infers the target class from the field, so the keyboard, password and progress
    // widgets bind the same way as platform widgets. A layout view of a different class fails here
    // instead of at first use.
    view = finder.findRequiredView(source, R.id.virtualKeyboardView, "field 'virtualKeyboardView'");
    target.virtualKeyboardView = finder.castView(view, R.id.virtualKeyboardView, "field 'virtualKeyboardView'");
    view = finder.findRequiredView(source, R.id.pt_password, "field 'pt_password'");
    target.pt_password = finder.castView(view, R.id.pt_password, "field 'pt_password'");
    view = finder.findRequiredView(source, R.id.pw_pay_loding, "field 'pw_pay_loding'");
    target.pw_pay_loding = finder.castView(view, R.id.pw_pay_loding, "field 'pw_pay_loding'");
    view = finder.findRequiredView(source, R.id.rl_password, "field 'rl_password'");
    target.rl_password = finder.castView(view, R.id.rl_password, "field 'rl_password'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned. After this, any code that still touches them, such
    // as a delayed handler runnable, reads null.
    target.tv_description = null;
    target.tv_input_tips = null;
    target.ll_amount = null;
    target.ll_add_except = null;
    target.ll_except = null;
    target.et_amount = null;
    target.et_except = null;
    target.tv_discount_type = null;
    target.tv_discount_sub_price = null;
    target.tv_discount_price = null;
    target.tv_use_integral = null;
    target.tv_user_integral = null;
    target.ll_confirm_msg = null;
    target.ll_confirm_parssword = null;
    target.ll_back = null;
    target.tv_time = null;
    target.rl_input_amount = null;
    target.rl_input_msg = null;
    target.v_editable = null;
    target.et_editable = null;
    target.virtualKeyboardView = null;
    target.pt_password = null;
    target.pw_pay_loding = null;
    target.rl_password = null;
  }
}
