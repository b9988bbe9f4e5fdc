/*
 * Copies the views of MyFragment's layout into the fragment's fields and later clears them. bind
 * works through nineteen ids in a fixed sequence. For each id, the Finder looks it up in source
 * and then casts the found view to the declared type of the matching field. unbind sets the same
 * nineteen fields back to null. bind must run before the fragment touches any of these fields, and
 * after unbind every one of them is null again.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;
import com.views.CircleImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * T is bounded by MyFragment so that bind and unbind can reach its package-private fields
 * directly. This class must therefore stay in the fragment's package for those assignments to
 * compile.
 */
public class MyFragment$$ViewBinder<T extends com.norleria.userapp.module.my.ui.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field text when the id is absent
    // from source, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'll_invite'");
    // castView takes its target type from the field, so a view of a mismatched class fails here
    // and the error names the same field text.
    target.ll_invite = finder.castView(view, R.id.ll_invite, "field 'll_invite'");
    view = finder.findRequiredView(source, R.id.ll_top_up, "field 'll_top_up'");
    target.ll_top_up = finder.castView(view, R.id.ll_top_up, "field 'll_top_up'");
    view = finder.findRequiredView(source, R.id.ll_call_vip_line, "field 'll_call_vip_line'");
    target.ll_call_vip_line = finder.castView(view, R.id.ll_call_vip_line, "field 'll_call_vip_line'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'll_message'");
    // ll_message is declared as a RelativeLayout, unlike the LinearLayout entries around it, so
    // the layout must use that class for this id or the cast fails.
    target.ll_message = finder.castView(view, R.id.ll_message, "field 'll_message'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'll_setting'");
    target.ll_setting = finder.castView(view, R.id.ll_setting, "field 'll_setting'");
    view = finder.findRequiredView(source, R.id.ll_invite_list, "field 'll_invite_list'");
    target.ll_invite_list = finder.castView(view, R.id.ll_invite_list, "field 'll_invite_list'");
    view = finder.findRequiredView(source, R.id.ll_order_manage, "field 'll_order_manage'");
    target.ll_order_manage = finder.castView(view, R.id.ll_order_manage, "field 'll_order_manage'");
    view = finder.findRequiredView(source, R.id.ll_address_manage, "field 'll_address_manage'");
    target.ll_address_manage = finder.castView(view, R.id.ll_address_manage, "field 'll_address_manage'");
    view = finder.findRequiredView(source, R.id.ll_contact_us, "field 'll_contact_us'");
    target.ll_contact_us = finder.castView(view, R.id.ll_contact_us, "field 'll_contact_us'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_bulletin, "field 'tv_bulletin'");
    target.tv_bulletin = finder.castView(view, R.id.tv_bulletin, "field 'tv_bulletin'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_top_up, "field 'tv_top_up'");
    target.tv_top_up = finder.castView(view, R.id.tv_top_up, "field 'tv_top_up'");
    view = finder.findRequiredView(source, R.id.reflashLayout, "field 'reflashLayout'");
    target.reflashLayout = finder.castView(view, R.id.reflashLayout, "field 'reflashLayout'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info'");
    target.ll_user_info = finder.castView(view, R.id.ll_user_info, "field 'll_user_info'");
    view = finder.findRequiredView(source, R.id.ll_bulletin, "field 'll_bulletin'");
    target.ll_bulletin = finder.castView(view, R.id.ll_bulletin, "field 'll_bulletin'");
    view = finder.findRequiredView(source, R.id.iv_tip_gone, "field 'iv_tip_gone'");
    target.iv_tip_gone = finder.castView(view, R.id.iv_tip_gone, "field 'iv_tip_gone'");
    view = finder.findRequiredView(source, R.id.redPoint, "field 'redPoint'");
    // redPoint is declared as a plain View, so the found view is assigned without a cast and any
    // view class is accepted.
    target.redPoint = view;
  }

  /**
   * Drops every view reference taken in bind so the fragment no longer holds the old hierarchy.
   * Any code that reads these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.ll_invite = null;
    target.ll_top_up = null;
    target.ll_call_vip_line = null;
    target.ll_message = null;
    target.ll_setting = null;
    target.ll_invite_list = null;
    target.ll_order_manage = null;
    target.ll_address_manage = null;
    target.ll_contact_us = null;
    target.iv_pic = null;
    target.tv_level = null;
    target.tv_bulletin = null;
    target.tv_nickname = null;
    target.tv_top_up = null;
    target.reflashLayout = null;
    target.ll_user_info = null;
    target.ll_bulletin = null;
    target.iv_tip_gone = null;
    target.redPoint = null;
  }
}
