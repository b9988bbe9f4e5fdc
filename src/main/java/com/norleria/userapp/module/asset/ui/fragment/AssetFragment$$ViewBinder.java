/*
 * Binds the four views that AssetFragment declares with @Bind: each id is looked up in the source
 * view with findRequiredView and cast to the field's type, and unbind sets the same four fields
 * back to null so the fragment drops its references to them.
 */
package com.norleria.userapp.module.asset.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AssetFragment$$ViewBinder<T extends AssetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text passed with each id only names the field in the error ButterKnife raises when a
    // required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_login_tips, "field 'tv_login_tips'");
    target.tv_login_tips = (TextView) finder.castView(view, R.id.tv_login_tips, "field 'tv_login_tips'");
    view = finder.findRequiredView(source, R.id.iv_help, "field 'iv_help'");
    target.iv_help = (ImageView) finder.castView(view, R.id.iv_help, "field 'iv_help'");
    view = finder.findRequiredView(source, R.id.reflashLayout, "field 'refreshlayout'");
    target.refreshlayout = (PtrClassicFrameLayout) finder.castView(view, R.id.reflashLayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
  }

  @Override
  public void unbind(T target) {
    target.tv_login_tips = null;
    target.iv_help = null;
    target.refreshlayout = null;
    target.rv_list = null;
  }
}
