/*
 * Connects MyFriendsInvitedFragment's fields to the views in its inflated layout and wires the
 * invite button. bind looks up each id in source through the finder, casts the view to the field's
 * type and stores it on the target; unbind clears the same seven fields. bind must run before the
 * fragment touches any of these fields.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyFriendsInvitedFragment$$ViewBinder<T extends com.norleria.userapp.module.my.ui.fragment.MyFriendsInvitedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field in its message, when the id is absent from
    // source, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_null_tips, "field 'll_null_tips'");
    target.ll_null_tips = finder.castView(view, R.id.ll_null_tips, "field 'll_null_tips'");
    view = finder.findRequiredView(source, R.id.iv_null_tips, "field 'iv_null_tips'");
    target.iv_null_tips = finder.castView(view, R.id.iv_null_tips, "field 'iv_null_tips'");
    view = finder.findRequiredView(source, R.id.tv_null_tips, "field 'tv_null_tips'");
    target.tv_null_tips = finder.castView(view, R.id.tv_null_tips, "field 'tv_null_tips'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    target.store_house_ptr_frame = finder.castView(view, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.tv_friends_tips, "field 'tv_friends_tips'");
    target.tv_friends_tips = finder.castView(view, R.id.tv_friends_tips, "field 'tv_friends_tips'");
    // The one looked-up view both fills tv_invite_now and gets the click listener, so a tap
    // reaches target.invite with that view; the debouncing listener filters rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.tv_invite_now, "field 'tv_invite_now' and method 'invite'");
    target.tv_invite_now = finder.castView(view, R.id.tv_invite_now, "field 'tv_invite_now'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite(p0);
      }
    });
  }

  /**
   * After unbind the fields are null and unusable until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.ll_null_tips = null;
    target.iv_null_tips = null;
    target.tv_null_tips = null;
    target.store_house_ptr_frame = null;
    target.rv_list = null;
    target.tv_friends_tips = null;
    target.tv_invite_now = null;
  }
}
