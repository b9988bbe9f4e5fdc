/*
 * Looks up each order-detail view in a source by resource id and stores it in the matching field
 * of a StoreOrderInfoAct, then clears those fields again on unbind. bind goes through the fields
 * in a fixed order. For each one it does a required lookup and then a cast, so the first id
 * missing from the layout stops the binding at that point. unbind sets the same twenty-three
 * fields to null, which drops the activity's references to views of a layout it no longer uses.
 * The generic bound lets one binder serve StoreOrderInfoAct and its subclasses.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

/**
 * Fields are written directly on target, so every bound field in StoreOrderInfoAct must stay
 * non-private. The type bound on T is what makes those fields visible here.
 */
public class StoreOrderInfoAct$$ViewBinder<T extends StoreOrderInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and source decide where each id is resolved, and target receives the views. Each pair
   * of lines must name the same id in both calls. The description string is what the finder
   * reports in its error when a required view is absent.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // into castView.
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    // castView is typed by inference from the field it is assigned to: ImageView here and TextView
    // for the tv_ fields. A layout view of another class therefore fails at this point rather than
    // at first use.
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_stutas, "field 'tv_stutas'");
    target.tv_stutas = finder.castView(view, R.id.tv_stutas, "field 'tv_stutas'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tv_timer'");
    target.tv_timer = finder.castView(view, R.id.tv_timer, "field 'tv_timer'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tv_order_amount'");
    target.tv_order_amount = finder.castView(view, R.id.tv_order_amount, "field 'tv_order_amount'");
    view = finder.findRequiredView(source, R.id.tv_order_promote, "field 'tv_order_promote'");
    target.tv_order_promote = finder.castView(view, R.id.tv_order_promote, "field 'tv_order_promote'");
    view = finder.findRequiredView(source, R.id.tv_limit_amount, "field 'tv_limit_amount'");
    target.tv_limit_amount = finder.castView(view, R.id.tv_limit_amount, "field 'tv_limit_amount'");
    view = finder.findRequiredView(source, R.id.tv_favorable_money, "field 'tv_favorable_money'");
    target.tv_favorable_money = finder.castView(view, R.id.tv_favorable_money, "field 'tv_favorable_money'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
    target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
    view = finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.tv_service, "field 'tv_service'");
    view = finder.findRequiredView(source, R.id.tv_refund_tips, "field 'tv_refund_tips'");
    target.tv_refund_tips = finder.castView(view, R.id.tv_refund_tips, "field 'tv_refund_tips'");
    view = finder.findRequiredView(source, R.id.ll_refund_count, "field 'll_refund_count'");
    // ll_refund_count is the only LinearLayout among the fields. Its declared type in the activity
    // and its element in the layout must change together, or this cast fails.
    target.ll_refund_count = finder.castView(view, R.id.ll_refund_count, "field 'll_refund_count'");
    view = finder.findRequiredView(source, R.id.tv_btn_left, "field 'tv_btn_left'");
    target.tv_btn_left = finder.castView(view, R.id.tv_btn_left, "field 'tv_btn_left'");
    view = finder.findRequiredView(source, R.id.tv_btn_center, "field 'tv_btn_center'");
    target.tv_btn_center = finder.castView(view, R.id.tv_btn_center, "field 'tv_btn_center'");
    view = finder.findRequiredView(source, R.id.tv_btn_right, "field 'tv_btn_right'");
    target.tv_btn_right = finder.castView(view, R.id.tv_btn_right, "field 'tv_btn_right'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'tv_refund_time'");
    target.tv_refund_time = finder.castView(view, R.id.tv_refund_time, "field 'tv_refund_time'");
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'tv_refund_status'");
    target.tv_refund_status = finder.castView(view, R.id.tv_refund_status, "field 'tv_refund_status'");
    view = finder.findRequiredView(source, R.id.tv_refund_num, "field 'tv_refund_num'");
    target.tv_refund_num = finder.castView(view, R.id.tv_refund_num, "field 'tv_refund_num'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'tv_refund_money'");
    target.tv_refund_money = finder.castView(view, R.id.tv_refund_money, "field 'tv_refund_money'");
    view = finder.findRequiredView(source, R.id.tv_refund_integral, "field 'tv_refund_integral'");
    target.tv_refund_integral = finder.castView(view, R.id.tv_refund_integral, "field 'tv_refund_integral'");
  }

  /**
   * Must list exactly the fields that bind sets. A field left out would keep its view reachable
   * after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_stutas = null;
    target.tv_time = null;
    target.tv_timer = null;
    target.tv_order_no = null;
    target.tv_discount = null;
    target.tv_order_amount = null;
    target.tv_order_promote = null;
    target.tv_limit_amount = null;
    target.tv_favorable_money = null;
    target.tv_integral = null;
    target.tv_service = null;
    target.tv_refund_tips = null;
    target.ll_refund_count = null;
    target.tv_btn_left = null;
    target.tv_btn_center = null;
    target.tv_btn_right = null;
    target.tv_refund_time = null;
    target.tv_refund_status = null;
    target.tv_refund_num = null;
    target.tv_refund_money = null;
    target.tv_refund_integral = null;
  }
}
