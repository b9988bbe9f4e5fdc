/*
 * Fills DrawOutAct's seven view fields from the bound source using Butter Knife, and unbind sets
 * them back to null. No listeners are attached here; DrawOutAct.initView adds the click and text
 * listeners to these fields itself, so they must be bound before it runs.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class DrawOutAct$$ViewBinder<T extends DrawOutAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is missing, so the layout must
    // contain all seven ids; castView then converts each view to its field's declared type, such
    // as EditText for et_money.
    view = finder.findRequiredView(source, R.id.tv_bankcard, "field 'tv_bankcard'");
    target.tv_bankcard = finder.castView(view, R.id.tv_bankcard, "field 'tv_bankcard'");
    view = finder.findRequiredView(source, R.id.tv_bulletin, "field 'tv_bulletin'");
    target.tv_bulletin = finder.castView(view, R.id.tv_bulletin, "field 'tv_bulletin'");
    view = finder.findRequiredView(source, R.id.tv_draw_out, "field 'tv_draw_out'");
    target.tv_draw_out = finder.castView(view, R.id.tv_draw_out, "field 'tv_draw_out'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.rl_select_bankcard, "field 'rl_select_bankcard'");
    target.rl_select_bankcard = finder.castView(view, R.id.rl_select_bankcard, "field 'rl_select_bankcard'");
    view = finder.findRequiredView(source, R.id.ll_drawout_info_list, "field 'll_drawout_info_list'");
    target.ll_drawout_info_list = finder.castView(view, R.id.ll_drawout_info_list, "field 'll_drawout_info_list'");
    view = finder.findRequiredView(source, R.id.ll_introductions, "field 'll_introductions'");
    target.ll_introductions = finder.castView(view, R.id.ll_introductions, "field 'll_introductions'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every one of these fields is null, so any later use of them from the activity
    // would fail.
    target.tv_bankcard = null;
    target.tv_bulletin = null;
    target.tv_draw_out = null;
    target.et_money = null;
    target.rl_select_bankcard = null;
    target.ll_drawout_info_list = null;
    target.ll_introductions = null;
  }
}
