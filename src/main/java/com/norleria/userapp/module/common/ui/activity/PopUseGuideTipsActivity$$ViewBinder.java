/*
 * Fills the guide popup's two image fields from the layout in bind, failing with the named field
 * when an id is missing, and sets both back to null in unbind.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class PopUseGuideTipsActivity$$ViewBinder<T extends PopUseGuideTipsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
        target.iv_close = (ImageView) finder.castView(view, R.id.iv_close, "field 'iv_close'");
        view = (View) finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
        target.iv_bg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity holds no references to its image views.
        target.iv_close = null;
        target.iv_bg = null;
    }
}
