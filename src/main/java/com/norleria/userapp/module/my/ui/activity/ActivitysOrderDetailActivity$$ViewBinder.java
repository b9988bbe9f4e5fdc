/*
 * Binds the 24 view fields of the order detail screen to their layout views and clears them again.
 * bind runs a findRequiredView then castView pair for each field, and unbind sets the same fields
 * back to null. ActivitysOrderDetailActivity reads these fields directly, so its @Bind list and
 * the statements here must name the same ids and field types.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;
import com.views.ProgressWheel;

/**
 * Generic over any subclass of the activity, so the binder also serves subclasses that inherit
 * these package-visible fields. Each binding is required: none of them may be left unset.
 */
public class ActivitysOrderDetailActivity$$ViewBinder<T extends ActivitysOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves ids against source, which here is the activity's view hierarchy.
   * findRequiredView throws if an id is absent. The quoted "field '...'" text only goes into that
   * error message, so a layout that lacks any of these ids fails here and binds nothing after it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is needed only between its find and its
    // cast.
    View view;
    // castView casts the found View to the declared type of the target field. A layout view of a
    // different class, such as a TextView where an ImageView is declared, fails at this step
    // instead of later in the activity.
    view = finder.findRequiredView(source, R.id.icon_status_tips, "field 'icon_status_tips'");
    target.icon_status_tips = finder.castView(view, R.id.icon_status_tips, "field 'icon_status_tips'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code'");
    target.iv_qr_code = finder.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'");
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
    // The three info lists and the button row are containers the activity clears and refills with
    // child views, so only the containers themselves are bound.
    view = finder.findRequiredView(source, R.id.ll_oeder_inside_list_1, "field 'll_oeder_inside_list_1'");
    target.ll_oeder_inside_list_1 = finder.castView(view, R.id.ll_oeder_inside_list_1, "field 'll_oeder_inside_list_1'");
    view = finder.findRequiredView(source, R.id.ll_oeder_inside_list_2, "field 'll_oeder_inside_list_2'");
    target.ll_oeder_inside_list_2 = finder.castView(view, R.id.ll_oeder_inside_list_2, "field 'll_oeder_inside_list_2'");
    view = finder.findRequiredView(source, R.id.ll_buttons, "field 'll_buttons'");
    target.ll_buttons = finder.castView(view, R.id.ll_buttons, "field 'll_buttons'");
    view = finder.findRequiredView(source, R.id.ll_chargeback, "field 'll_chargeback'");
    target.ll_chargeback = finder.castView(view, R.id.ll_chargeback, "field 'll_chargeback'");
    view = finder.findRequiredView(source, R.id.ll_oeder_inside_list_3, "field 'll_oeder_inside_list_3'");
    target.ll_oeder_inside_list_3 = finder.castView(view, R.id.ll_oeder_inside_list_3, "field 'll_oeder_inside_list_3'");
    view = finder.findRequiredView(source, R.id.ll_qr_code_info, "field 'll_qr_code_info'");
    target.ll_qr_code_info = finder.castView(view, R.id.ll_qr_code_info, "field 'll_qr_code_info'");
    view = finder.findRequiredView(source, R.id.tv_pay_tips, "field 'tv_pay_tips'");
    target.tv_pay_tips = finder.castView(view, R.id.tv_pay_tips, "field 'tv_pay_tips'");
    view = finder.findRequiredView(source, R.id.tv_pay_count, "field 'tv_pay_count'");
    target.tv_pay_count = finder.castView(view, R.id.tv_pay_count, "field 'tv_pay_count'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_qr_code_tips, "field 'tv_qr_code_tips'");
    target.tv_qr_code_tips = finder.castView(view, R.id.tv_qr_code_tips, "field 'tv_qr_code_tips'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_phone_tips, "field 'tv_phone_tips'");
    target.tv_phone_tips = finder.castView(view, R.id.tv_phone_tips, "field 'tv_phone_tips'");
    // The loading wheel is cast to the custom ProgressWheel type, so the layout element must be of
    // that class.
    view = finder.findRequiredView(source, R.id.pw_loading, "field 'pw_loading'");
    target.pw_loading = finder.castView(view, R.id.pw_loading, "field 'pw_loading'");
  }

  /**
   * Releases every reference bind set, in the same order. Code that touches these fields after
   * this runs sees null, which is why the activity's QR callback checks iv_qr_code and pw_loading
   * before using them.
   */
  @Override
  public void unbind(T target) {
    target.icon_status_tips = null;
    target.iv_qr_code = null;
    target.iv_img = null;
    target.tv_order_status = null;
    target.tv_timer = null;
    target.tv_order_title = null;
    target.tv_subtitle = null;
    target.ll_oeder_inside_list_1 = null;
    target.ll_oeder_inside_list_2 = null;
    target.ll_buttons = null;
    target.ll_chargeback = null;
    target.ll_oeder_inside_list_3 = null;
    target.ll_qr_code_info = null;
    target.tv_pay_tips = null;
    target.tv_pay_count = null;
    target.tv_remark = null;
    target.tv_qr_code_tips = null;
    target.tv_order_number = null;
    target.tv_end_time = null;
    target.tv_phone = null;
    target.tv_start_time = null;
    target.tv_address = null;
    target.tv_phone_tips = null;
    target.pw_loading = null;
  }
}
