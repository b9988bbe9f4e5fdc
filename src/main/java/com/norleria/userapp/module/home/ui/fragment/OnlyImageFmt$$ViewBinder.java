/*
 * Looks up the required iv_pic view in the given source and casts it into the fragment's field on
 * bind, then clears that field on unbind so the fragment keeps no stale view.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class OnlyImageFmt$$ViewBinder<T extends OnlyImageFmt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
  }

  @Override public void unbind(T target) {
    target.iv_pic = null;
  }
}
