/*
 * Binds the views of the goods order detail screen into the fields of a GoodsOrderDetailActivity
 * and releases them again, as a ButterKnife ViewBinder. bind looks up each view by its resource id
 * in the given source, casts it to the field's declared type and stores it on the target. unbind
 * sets the same fields back to null. The two methods must list the same fields, and each id must
 * match the @Bind annotation on the activity field it fills.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lai.library.ButtonStyle;
import com.norleria.userapp.R;

/**
 * The type bound is GoodsOrderDetailActivity or a subclass, so every field written here must be
 * visible from this package and keep the type it is cast to.
 */
public class GoodsOrderDetailActivity$$ViewBinder<T extends com.norleria.userapp.module.my.ui.activity.GoodsOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, and it only carries a view from the find call to
    // the cast call on the next line.
    View view;
    // findRequiredView fails with an exception naming the field when the layout has no view with
    // this id. A layout that drops one of these ids therefore breaks the screen at bind time, not
    // later at first use.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    // castView converts the found view to the field's type. It fails with the same field
    // description when the view in the layout is of a different class.
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_address_desc, "field 'tv_address_desc'");
    target.tv_address_desc = finder.castView(view, R.id.tv_address_desc, "field 'tv_address_desc'");
    view = finder.findRequiredView(source, R.id.tv_require, "field 'tv_require'");
    target.tv_require = finder.castView(view, R.id.tv_require, "field 'tv_require'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'tv_sold_count'");
    target.tv_sold_count = finder.castView(view, R.id.tv_sold_count, "field 'tv_sold_count'");
    // The progress bar comes from a third-party library, so the layout must declare that exact
    // class under rvpb_bar or the cast fails.
    view = finder.findRequiredView(source, R.id.rvpb_bar, "field 'rvpb_bar'");
    target.rvpb_bar = finder.castView(view, R.id.rvpb_bar, "field 'rvpb_bar'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.icon_status_tips, "field 'icon_status_tips'");
    target.icon_status_tips = finder.castView(view, R.id.icon_status_tips, "field 'icon_status_tips'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_order_title, "field 'tv_order_title'");
    target.tv_order_title = finder.castView(view, R.id.tv_order_title, "field 'tv_order_title'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_pay_count, "field 'tv_pay_count'");
    target.tv_pay_count = finder.castView(view, R.id.tv_pay_count, "field 'tv_pay_count'");
    view = finder.findRequiredView(source, R.id.ll_oeder_inside_list_1, "field 'll_oeder_inside_list_1'");
    target.ll_oeder_inside_list_1 = finder.castView(view, R.id.ll_oeder_inside_list_1, "field 'll_oeder_inside_list_1'");
    view = finder.findRequiredView(source, R.id.ll_oeder_inside_list_2, "field 'll_oeder_inside_list_2'");
    target.ll_oeder_inside_list_2 = finder.castView(view, R.id.ll_oeder_inside_list_2, "field 'll_oeder_inside_list_2'");
    view = finder.findRequiredView(source, R.id.ll_express_info, "field 'll_express_info'");
    target.ll_express_info = finder.castView(view, R.id.ll_express_info, "field 'll_express_info'");
    view = finder.findRequiredView(source, R.id.tv_express, "field 'tv_express'");
    target.tv_express = finder.castView(view, R.id.tv_express, "field 'tv_express'");
    view = finder.findRequiredView(source, R.id.tv_express_number, "field 'tv_express_number'");
    target.tv_express_number = finder.castView(view, R.id.tv_express_number, "field 'tv_express_number'");
    // The copy button is a ButtonStyle from an external library, not a plain Button, and the
    // activity registers its click listener after binding.
    view = finder.findRequiredView(source, R.id.bts_copy_number, "field 'bts_copy_number'");
    target.bts_copy_number = finder.castView(view, R.id.bts_copy_number, "field 'bts_copy_number'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_order_desc, "field 'tv_order_desc'");
    target.tv_order_desc = finder.castView(view, R.id.tv_order_desc, "field 'tv_order_desc'");
    view = finder.findRequiredView(source, R.id.ll_chargeback, "field 'll_chargeback'");
    target.ll_chargeback = finder.castView(view, R.id.ll_chargeback, "field 'll_chargeback'");
    view = finder.findRequiredView(source, R.id.ll_oeder_inside_list_3, "field 'll_oeder_inside_list_3'");
    target.ll_oeder_inside_list_3 = finder.castView(view, R.id.ll_oeder_inside_list_3, "field 'll_oeder_inside_list_3'");
    view = finder.findRequiredView(source, R.id.ll_buttons, "field 'll_buttons'");
    target.ll_buttons = finder.castView(view, R.id.ll_buttons, "field 'll_buttons'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target no longer holds references
   * to the views after unbinding. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tv_order_status = null;
    target.tv_timer = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_address_desc = null;
    target.tv_require = null;
    target.tv_sold_count = null;
    target.rvpb_bar = null;
    target.tv_end_time = null;
    target.icon_status_tips = null;
    target.iv_img = null;
    target.tv_order_title = null;
    target.tv_subtitle = null;
    target.tv_pay_count = null;
    target.ll_oeder_inside_list_1 = null;
    target.ll_oeder_inside_list_2 = null;
    target.ll_express_info = null;
    target.tv_express = null;
    target.tv_express_number = null;
    target.bts_copy_number = null;
    target.tv_remark = null;
    target.tv_order_desc = null;
    target.ll_chargeback = null;
    target.ll_oeder_inside_list_3 = null;
    target.ll_buttons = null;
  }
}
