/*
 * Connects the views of LimitedGoodsActivity's layout to its fields. bind looks up each id in the
 * given source, checks the view's type and assigns it, and unbind sets the same seven fields back
 * to null. The fields stay null until bind has run.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class LimitedGoodsActivity$$ViewBinder<T extends com.norleria.userapp.module.home.ui.activity.LimitedGoodsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a missing id makes the finder throw, and the quoted text names
     * the field in the message. castView takes its target type from the field being assigned, so a
     * view of the wrong type fails here and not at first use.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_limit_1, "field 'll_limit_1'");
        target.ll_limit_1 = finder.castView(view, R.id.ll_limit_1, "field 'll_limit_1'");
        view = finder.findRequiredView(source, R.id.ll_limit_2, "field 'll_limit_2'");
        target.ll_limit_2 = finder.castView(view, R.id.ll_limit_2, "field 'll_limit_2'");
        view = finder.findRequiredView(source, R.id.tv_limit_1, "field 'tv_limit_1'");
        target.tv_limit_1 = finder.castView(view, R.id.tv_limit_1, "field 'tv_limit_1'");
        view = finder.findRequiredView(source, R.id.tv_limit_2, "field 'tv_limit_2'");
        target.tv_limit_2 = finder.castView(view, R.id.tv_limit_2, "field 'tv_limit_2'");
        // The two underline views are stored as plain View, so they are assigned without a cast.
        view = finder.findRequiredView(source, R.id.v_limit_line_1, "field 'v_limit_line_1'");
        target.v_limit_line_1 = view;
        view = finder.findRequiredView(source, R.id.v_limit_line_2, "field 'v_limit_line_2'");
        target.v_limit_line_2 = view;
        view = finder.findRequiredView(source, R.id.vp_web, "field 'vp_web'");
        target.vp_web = finder.castView(view, R.id.vp_web, "field 'vp_web'");
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity stops holding references to
     * its views.
     */
    @Override public void unbind(T target) {
        target.ll_limit_1 = null;
        target.ll_limit_2 = null;
        target.tv_limit_1 = null;
        target.tv_limit_2 = null;
        target.v_limit_line_1 = null;
        target.v_limit_line_2 = null;
        target.vp_web = null;
    }
}
