/*
 * Binds the eleven required views of MyFriendsActivity: the filter row with its text and arrow,
 * two tab headers, their labels and underline views, the ViewPager and the description text. Nine
 * of them are cast to their field types. The two underline views are stored as plain View, so no
 * cast is needed. unbind then nulls every one of the eleven fields in turn. If any id is missing,
 * ButterKnife's findRequiredView fails and reports the quoted field name, so the layout must
 * contain all eleven ids.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class MyFriendsActivity$$ViewBinder<T extends MyFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.ll_select = finder.castView(view, R.id.ll_select, "field 'll_select'");
    view = finder.findRequiredView(source, R.id.tv_selecet, "field 'tv_selecet'");
    target.tv_selecet = finder.castView(view, R.id.tv_selecet, "field 'tv_selecet'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.ll_my_invited_friends, "field 'll_my_invited_friends'");
    target.ll_my_invited_friends = finder.castView(view, R.id.ll_my_invited_friends, "field 'll_my_invited_friends'");
    view = finder.findRequiredView(source, R.id.ll_my_invited_business, "field 'll_my_invited_business'");
    target.ll_my_invited_business = finder.castView(view, R.id.ll_my_invited_business, "field 'll_my_invited_business'");
    view = finder.findRequiredView(source, R.id.tv_invited_friends, "field 'tv_invited_friends'");
    target.tv_invited_friends = finder.castView(view, R.id.tv_invited_friends, "field 'tv_invited_friends'");
    view = finder.findRequiredView(source, R.id.tv_invited_business, "field 'tv_invited_business'");
    target.tv_invited_business = finder.castView(view, R.id.tv_invited_business, "field 'tv_invited_business'");
    // v_friends_line is declared as View, so the found view is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.v_friends_line, "field 'v_friends_line'");
    target.v_friends_line = view;
    view = finder.findRequiredView(source, R.id.v_business_line, "field 'v_business_line'");
    target.v_business_line = view;
    view = finder.findRequiredView(source, R.id.vp_friends, "field 'vp_friends'");
    target.vp_friends = finder.castView(view, R.id.vp_friends, "field 'vp_friends'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
  }

  @Override
  public void unbind(T target) {
    // Each bound field is cleared so the activity no longer refers to views of a released layout.
    target.ll_select = null;
    target.tv_selecet = null;
    target.iv_right = null;
    target.ll_my_invited_friends = null;
    target.ll_my_invited_business = null;
    target.tv_invited_friends = null;
    target.tv_invited_business = null;
    target.v_friends_line = null;
    target.v_business_line = null;
    target.vp_friends = null;
    target.tv_description = null;
  }
}
