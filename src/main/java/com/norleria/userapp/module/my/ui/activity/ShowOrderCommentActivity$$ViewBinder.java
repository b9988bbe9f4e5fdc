/*
 * Binds the comment-detail screen's text, image list, store image and star row fields from their
 * layout ids, and clears them on unbind.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class ShowOrderCommentActivity$$ViewBinder<T extends ShowOrderCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id and castView fails on a wrong type, each naming
        // the field in the error, so a layout change shows up here at bind time.
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.rv_imgs, "field 'rv_imgs'");
        target.rv_imgs = finder.castView(view, R.id.rv_imgs, "field 'rv_imgs'");
        view = finder.findRequiredView(source, R.id.iv_store_img, "field 'iv_store_img'");
        target.iv_store_img = finder.castView(view, R.id.iv_store_img, "field 'iv_store_img'");
        view = finder.findRequiredView(source, R.id.ll_comment_order_stars, "field 'll_comment_order_stars'");
        target.ll_comment_order_stars = finder.castView(view, R.id.ll_comment_order_stars, "field 'll_comment_order_stars'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views held by the activity after unbind.
        target.tv_content = null;
        target.rv_imgs = null;
        target.iv_store_img = null;
        target.ll_comment_order_stars = null;
    }
}
