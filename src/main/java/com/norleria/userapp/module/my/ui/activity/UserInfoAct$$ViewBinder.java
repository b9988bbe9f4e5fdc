/*
 * Wires each view field of a UserInfoAct to the view found under its matching resource id in the
 * given source, and clears those fields again on unbind. For each field, bind first looks the view
 * up as required and then casts it to the field's declared type. It passes a field description
 * that the finder uses in its error message. unbind sets the same nineteen fields back to null, so
 * bind has to run again before the activity touches any of them.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

/**
 * The type parameter lets one binder serve UserInfoAct or any subclass, since it only writes
 * fields declared on UserInfoAct.
 */
public class UserInfoAct$$ViewBinder<T extends UserInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view by id, then casts it
    // into its field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    // castView checks the found view against the field's type, so an id that points at a different
    // widget class fails here, naming the field in the error.
    target.iv_pic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = (View) finder.findRequiredView(source, R.id.rl_back, "field 'rl_back'");
    target.rl_back = (RelativeLayout) finder.castView(view, R.id.rl_back, "field 'rl_back'");
    view = (View) finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
    target.ll_address = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'll_address'");
    view = (View) finder.findRequiredView(source, R.id.ll_level, "field 'll_level'");
    target.ll_level = (LinearLayout) finder.castView(view, R.id.ll_level, "field 'll_level'");
    view = (View) finder.findRequiredView(source, R.id.ll_regist_time, "field 'll_regist_time'");
    target.ll_regist_time = (LinearLayout) finder.castView(view, R.id.ll_regist_time, "field 'll_regist_time'");
    view = (View) finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex'");
    target.ll_sex = (LinearLayout) finder.castView(view, R.id.ll_sex, "field 'll_sex'");
    view = (View) finder.findRequiredView(source, R.id.ll_agreement, "field 'll_agreement'");
    target.ll_agreement = (LinearLayout) finder.castView(view, R.id.ll_agreement, "field 'll_agreement'");
    view = (View) finder.findRequiredView(source, R.id.ll_more_info, "field 'll_more_info'");
    target.ll_more_info = (LinearLayout) finder.castView(view, R.id.ll_more_info, "field 'll_more_info'");
    view = (View) finder.findRequiredView(source, R.id.ll_pic, "field 'll_pic'");
    target.ll_pic = (LinearLayout) finder.castView(view, R.id.ll_pic, "field 'll_pic'");
    view = (View) finder.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday'");
    target.ll_birthday = (LinearLayout) finder.castView(view, R.id.ll_birthday, "field 'll_birthday'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = (View) finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = (EditText) finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = (TextView) finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view = (View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view = (View) finder.findRequiredView(source, R.id.tv_regist, "field 'tv_regist'");
    target.tv_regist = (TextView) finder.castView(view, R.id.tv_regist, "field 'tv_regist'");
    view = (View) finder.findRequiredView(source, R.id.tv_vip_type, "field 'tv_vip_type'");
    target.tv_vip_type = (TextView) finder.castView(view, R.id.tv_vip_type, "field 'tv_vip_type'");
    view = (View) finder.findRequiredView(source, R.id.tv_login_time, "field 'tv_login_time'");
    target.tv_login_time = (TextView) finder.castView(view, R.id.tv_login_time, "field 'tv_login_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target keeps no view references
   * after it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.iv_pic = null;
    target.rl_back = null;
    target.ll_address = null;
    target.ll_level = null;
    target.ll_regist_time = null;
    target.ll_sex = null;
    target.ll_agreement = null;
    target.ll_more_info = null;
    target.ll_pic = null;
    target.ll_birthday = null;
    target.tv_address = null;
    target.et_nickname = null;
    target.tv_save = null;
    target.tv_birthday = null;
    target.tv_regist = null;
    target.tv_vip_type = null;
    target.tv_login_time = null;
    target.tv_sex = null;
    target.tv_phone = null;
  }
}
