/*
 * Binds the five views of the publishing screen from the layout into the activity's fields through
 * ButterKnife's finder, and clears them again on unbind. Every lookup uses findRequiredView, so a
 * layout lacking any of these ids fails during binding instead of later. bind has to run before
 * the activity touches ll_address, tv_address, tv_publish, et_content or rv_imgs.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class PublishActionAct$$ViewBinder<T extends com.norleria.userapp.module.discovery.ui.activity.PublishActionAct> implements ButterKnife.ViewBinder<T> {

  /**
   * Looks up each id in source, then casts the view to the declared field type before storing it
   * on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
    target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish'");
    target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.rv_imgs, "field 'rv_imgs'");
    target.rv_imgs = finder.castView(view, R.id.rv_imgs, "field 'rv_imgs'");
  }

  /**
   * Nulls the same five fields that bind filled, so the activity no longer refers to those views.
   */
  @Override public void unbind(T target) {
    target.ll_address = null;
    target.tv_address = null;
    target.tv_publish = null;
    target.et_content = null;
    target.rv_imgs = null;
  }
}
