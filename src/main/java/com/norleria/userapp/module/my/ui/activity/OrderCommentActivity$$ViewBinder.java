/*
 * Connects OrderCommentActivity's seven view fields to the inflated layout. bind looks up each id
 * in source through the finder, casts the found view to the field's declared type and stores it on
 * target. unbind sets the same fields back to null. bind has to run before the activity touches
 * these fields, because initView uses them directly.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats every id as mandatory, and the quoted description names the field in
    // the error raised when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.rv_imgs, "field 'rv_imgs'");
    target.rv_imgs = finder.castView(view, R.id.rv_imgs, "field 'rv_imgs'");
    view = finder.findRequiredView(source, R.id.iv_store_img, "field 'iv_store_img'");
    target.iv_store_img = finder.castView(view, R.id.iv_store_img, "field 'iv_store_img'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.ll_comment_order_stars, "field 'll_comment_order_stars'");
    target.ll_comment_order_stars = finder.castView(view, R.id.ll_comment_order_stars, "field 'll_comment_order_stars'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the target no longer holds views from a
    // torn-down layout.
    target.tv_publish = null;
    target.et_content = null;
    target.rv_imgs = null;
    target.iv_store_img = null;
    target.iv_share = null;
    target.ll_comment_order_stars = null;
    target.ll_share = null;
  }
}
