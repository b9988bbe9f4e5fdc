/*
 * Connects the view fields of StoreOrderDetailActivity to the views in its layout. bind looks up
 * each id in source through the Finder, casts the view to the field's type and assigns it. unbind
 * sets the same fields back to null. The activity's fields stay null until bind has run. When a
 * view is missing or has the wrong type, findRequiredView or castView throws and puts the quoted
 * description in the message.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

/**
 * Generic over T so one binder serves StoreOrderDetailActivity or any subclass of it; it writes
 * the activity's package-private fields directly, which is why it lives in the same package.
 */
public class StoreOrderDetailActivity$$ViewBinder<T extends com.norleria.userapp.module.my.ui.activity.StoreOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds all 15 fields in a single pass; if any id is missing from source, the lookup throws and
   * every field after it stays unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; castView then narrows it to the field's declared type,
    // for example ImageView for icon_status_tips or LinearLayout for ll_buttons.
    View view;
    view = finder.findRequiredView(source, R.id.icon_status_tips, "field 'icon_status_tips'");
    target.icon_status_tips = finder.castView(view, R.id.icon_status_tips, "field 'icon_status_tips'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    view = finder.findRequiredView(source, R.id.tv_order_title, "field 'tv_order_title'");
    target.tv_order_title = finder.castView(view, R.id.tv_order_title, "field 'tv_order_title'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_pay_tips, "field 'tv_pay_tips'");
    target.tv_pay_tips = finder.castView(view, R.id.tv_pay_tips, "field 'tv_pay_tips'");
    view = finder.findRequiredView(source, R.id.tv_pay_count, "field 'tv_pay_count'");
    target.tv_pay_count = finder.castView(view, R.id.tv_pay_count, "field 'tv_pay_count'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    view = finder.findRequiredView(source, R.id.tv_tips_content, "field 'tv_tips_content'");
    target.tv_tips_content = finder.castView(view, R.id.tv_tips_content, "field 'tv_tips_content'");
    // ll_chargeback is bound separately from ll_oeder_inside_list_3 because the activity shows or
    // hides refund information by switching this view's visibility.
    view = finder.findRequiredView(source, R.id.ll_chargeback, "field 'll_chargeback'");
    target.ll_chargeback = finder.castView(view, R.id.ll_chargeback, "field 'll_chargeback'");
    view = finder.findRequiredView(source, R.id.ll_oeder_inside_list_1, "field 'll_oeder_inside_list_1'");
    target.ll_oeder_inside_list_1 = finder.castView(view, R.id.ll_oeder_inside_list_1, "field 'll_oeder_inside_list_1'");
    view = finder.findRequiredView(source, R.id.ll_oeder_inside_list_2, "field 'll_oeder_inside_list_2'");
    target.ll_oeder_inside_list_2 = finder.castView(view, R.id.ll_oeder_inside_list_2, "field 'll_oeder_inside_list_2'");
    view = finder.findRequiredView(source, R.id.ll_oeder_inside_list_3, "field 'll_oeder_inside_list_3'");
    target.ll_oeder_inside_list_3 = finder.castView(view, R.id.ll_oeder_inside_list_3, "field 'll_oeder_inside_list_3'");
    view = finder.findRequiredView(source, R.id.ll_buttons, "field 'll_buttons'");
    target.ll_buttons = finder.castView(view, R.id.ll_buttons, "field 'll_buttons'");
  }

  /**
   * Clears the same 15 fields that bind set, so the activity keeps no references to its views; any
   * later use of these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.icon_status_tips = null;
    target.iv_img = null;
    target.tv_order_status = null;
    target.tv_timer = null;
    target.tv_order_title = null;
    target.tv_subtitle = null;
    target.tv_pay_tips = null;
    target.tv_pay_count = null;
    target.tv_tips = null;
    target.tv_tips_content = null;
    target.ll_chargeback = null;
    target.ll_oeder_inside_list_1 = null;
    target.ll_oeder_inside_list_2 = null;
    target.ll_oeder_inside_list_3 = null;
    target.ll_buttons = null;
  }
}
