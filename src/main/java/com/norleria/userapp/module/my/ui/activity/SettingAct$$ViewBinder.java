/*
 * Binds the settings screen's six view fields from their layout ids and clears them again. bind
 * looks up each id in source through the finder and casts the view to the field's type. unbind
 * sets every field back to null so the activity no longer holds the views.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class SettingAct$$ViewBinder<T extends SettingAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup uses findRequiredView, so a layout missing one of these ids fails here, with
        // the quoted field name in the error, rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.ll_update_pass, "field 'll_update_pass'");
        target.ll_update_pass = finder.castView(view, R.id.ll_update_pass, "field 'll_update_pass'");
        view = finder.findRequiredView(source, R.id.ll_pay_pass, "field 'll_pay_pass'");
        target.ll_pay_pass = finder.castView(view, R.id.ll_pay_pass, "field 'll_pay_pass'");
        view = finder.findRequiredView(source, R.id.ll_help_center, "field 'll_help_center'");
        target.ll_help_center = finder.castView(view, R.id.ll_help_center, "field 'll_help_center'");
        view = finder.findRequiredView(source, R.id.ll_about_us, "field 'll_about_us'");
        target.ll_about_us = finder.castView(view, R.id.ll_about_us, "field 'll_about_us'");
        view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit'");
        target.tv_exit = finder.castView(view, R.id.tv_exit, "field 'tv_exit'");
        view = finder.findRequiredView(source, R.id.ll_pass, "field 'll_pass'");
        target.ll_pass = finder.castView(view, R.id.ll_pass, "field 'll_pass'");
    }

    @Override
    public void unbind(T target) {
        target.ll_update_pass = null;
        target.ll_pay_pass = null;
        target.ll_help_center = null;
        target.ll_about_us = null;
        target.tv_exit = null;
        target.ll_pass = null;
    }
}
