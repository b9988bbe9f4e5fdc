/*
 * Connects the order-detail screen's layout to the view fields of its activity. bind looks up each
 * of the 25 views by resource id in the given source, checks its type, and stores it in the
 * matching field of the target. unbind sets those same fields back to null. bind must run after
 * the layout exists and before any of the fields is used. unbind is called when the target is done
 * with its views, so that the target no longer holds references to them.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

/**
 * Implements ButterKnife's ViewBinder contract for the given activity type or a subclass of it. It
 * writes the fields directly, which works only because those fields are package-private and this
 * class is in the same package.
 */
public class GoodsOrderInfoAct$$ViewBinder<T extends com.norleria.userapp.module.my.ui.activity.GoodsOrderInfoAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in two steps: a required lookup, then a checked cast. A missing id or a
   * view of the wrong class stops binding with an error that quotes the field description. Fields
   * after the failing one are then left unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, because each view is needed only long enough
    // to be cast and stored.
    View view;
    // The third argument describes the field and appears only in the error message, so it must
    // name the field that is being assigned.
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = (TextView) finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = (View) finder.findRequiredView(source, R.id.tv_post_code, "field 'tv_post_code'");
    target.tv_post_code = (TextView) finder.castView(view, R.id.tv_post_code, "field 'tv_post_code'");
    view = (View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_goods_content, "field 'tv_goods_content'");
    target.tv_goods_content = (TextView) finder.castView(view, R.id.tv_goods_content, "field 'tv_goods_content'");
    view = (View) finder.findRequiredView(source, R.id.tv_goods_size, "field 'tv_goods_size'");
    target.tv_goods_size = (TextView) finder.castView(view, R.id.tv_goods_size, "field 'tv_goods_size'");
    view = (View) finder.findRequiredView(source, R.id.tv_quantity, "field 'tv_quantity'");
    target.tv_quantity = (TextView) finder.castView(view, R.id.tv_quantity, "field 'tv_quantity'");
    // This is the only lookup cast to ImageView; the activity loads the goods picture into this
    // view.
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = (View) finder.findRequiredView(source, R.id.tv_btn_left, "field 'tv_btn_left'");
    target.tv_btn_left = (TextView) finder.castView(view, R.id.tv_btn_left, "field 'tv_btn_left'");
    view = (View) finder.findRequiredView(source, R.id.tv_btn_cancel, "field 'tv_btn_cancel'");
    target.tv_btn_cancel = (TextView) finder.castView(view, R.id.tv_btn_cancel, "field 'tv_btn_cancel'");
    view = (View) finder.findRequiredView(source, R.id.tv_btn_right, "field 'tv_btn_right'");
    target.tv_btn_right = (TextView) finder.castView(view, R.id.tv_btn_right, "field 'tv_btn_right'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_state, "field 'tv_order_state'");
    target.tv_order_state = (TextView) finder.castView(view, R.id.tv_order_state, "field 'tv_order_state'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_number, "field 'tv_order_number'");
    target.tv_order_number = (TextView) finder.castView(view, R.id.tv_order_number, "field 'tv_order_number'");
    view = (View) finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
    target.tv_integral = (TextView) finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_amount, "field 'tv_order_amount'");
    target.tv_order_amount = (TextView) finder.castView(view, R.id.tv_order_amount, "field 'tv_order_amount'");
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = (TextView) finder.castView(view, R.id.tv_money, "field 'tv_money'");
    // Cast to RelativeLayout because the activity shows or hides this whole waybill block at once.
    view = (View) finder.findRequiredView(source, R.id.rl_waybill, "field 'rl_waybill'");
    target.rl_waybill = (RelativeLayout) finder.castView(view, R.id.rl_waybill, "field 'rl_waybill'");
    view = (View) finder.findRequiredView(source, R.id.tv_waybill_null, "field 'tv_waybill_null'");
    target.tv_waybill_null = (TextView) finder.castView(view, R.id.tv_waybill_null, "field 'tv_waybill_null'");
    view = (View) finder.findRequiredView(source, R.id.tv_waybill_name, "field 'tv_waybill_name'");
    target.tv_waybill_name = (TextView) finder.castView(view, R.id.tv_waybill_name, "field 'tv_waybill_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_waybill_number, "field 'tv_waybill_number'");
    target.tv_waybill_number = (TextView) finder.castView(view, R.id.tv_waybill_number, "field 'tv_waybill_number'");
    view = (View) finder.findRequiredView(source, R.id.tv_copy_num, "field 'tv_copy_num'");
    target.tv_copy_num = (TextView) finder.castView(view, R.id.tv_copy_num, "field 'tv_copy_num'");
    view = (View) finder.findRequiredView(source, R.id.tv_service, "field 'tv_service'");
    target.tv_service = (TextView) finder.castView(view, R.id.tv_service, "field 'tv_service'");
  }

  /**
   * Nulls the same 25 fields that bind assigns, in the same order. A field added to bind needs a
   * matching line here, or the target keeps a reference to that view.
   */
  @Override
  public void unbind(T target) {
    target.tv_time = null;
    target.tv_state = null;
    target.tv_user_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_post_code = null;
    target.tv_goods_name = null;
    target.tv_goods_content = null;
    target.tv_goods_size = null;
    target.tv_quantity = null;
    target.iv_pic = null;
    target.tv_btn_left = null;
    target.tv_btn_cancel = null;
    target.tv_btn_right = null;
    target.tv_order_state = null;
    target.tv_order_number = null;
    target.tv_integral = null;
    target.tv_order_amount = null;
    target.tv_money = null;
    target.rl_waybill = null;
    target.tv_waybill_null = null;
    target.tv_waybill_name = null;
    target.tv_waybill_number = null;
    target.tv_copy_num = null;
    target.tv_service = null;
  }
}
