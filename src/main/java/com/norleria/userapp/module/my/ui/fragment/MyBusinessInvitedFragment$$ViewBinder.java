/*
 * Binds the seven views of the invited-merchants fragment into its fields by id: the empty-state
 * container with its image and text, the pull-to-refresh frame, the list, the summary text and the
 * invite button. unbind clears the same seven fields. Every lookup uses findRequiredView, so a
 * layout missing any of these ids stops binding with an error naming the field.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyBusinessInvitedFragment$$ViewBinder<T extends MyBusinessInvitedFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each pair first finds the view and then casts it to the field's declared type, for example
     * TextView for tv_null_tips. A view of the wrong type in the layout fails at the cast with the
     * field name in the message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View llNullTipsView = (View) finder.findRequiredView(source, R.id.ll_null_tips, "field 'll_null_tips'");
        target.ll_null_tips = finder.castView(llNullTipsView, R.id.ll_null_tips, "field 'll_null_tips'");

        View ivNullTipsView = (View) finder.findRequiredView(source, R.id.iv_null_tips, "field 'iv_null_tips'");
        target.iv_null_tips = finder.castView(ivNullTipsView, R.id.iv_null_tips, "field 'iv_null_tips'");

        View tvNullTipsView = (View) finder.findRequiredView(source, R.id.tv_null_tips, "field 'tv_null_tips'");
        target.tv_null_tips = finder.castView(tvNullTipsView, R.id.tv_null_tips, "field 'tv_null_tips'");

        View storeHousePtrFrameView = (View) finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");
        target.store_house_ptr_frame = finder.castView(storeHousePtrFrameView, R.id.store_house_ptr_frame, "field 'store_house_ptr_frame'");

        View rvListView = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
        target.rv_list = finder.castView(rvListView, R.id.rv_list, "field 'rv_list'");

        View tvFriendsTipsView = (View) finder.findRequiredView(source, R.id.tv_friends_tips, "field 'tv_friends_tips'");
        target.tv_friends_tips = finder.castView(tvFriendsTipsView, R.id.tv_friends_tips, "field 'tv_friends_tips'");

        View tvInviteNowView = (View) finder.findRequiredView(source, R.id.tv_invite_now, "field 'tv_invite_now'");
        target.tv_invite_now = finder.castView(tvInviteNowView, R.id.tv_invite_now, "field 'tv_invite_now'");
    }

    /**
     * Clearing all seven fields keeps the fragment from holding views of a destroyed layout; after
     * this, code touching them sees null.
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
