/*
 * Assigns StoreTypeListAct's tab strip, pager, back button, title and area selector from the
 * source by id, checking each field's type on cast. unbind resets all five fields to null. A
 * layout missing any of these ids makes bind throw, with the field named in the message.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class StoreTypeListAct$$ViewBinder<T extends com.norleria.userapp.module.home.ui.activity.StoreTypeListAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
        target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    }

    /**
     * Clears only the fields that bind assigned, so the activity stops holding its views.
     */
    @Override public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
        target.back = null;
        target.title = null;
        target.tv_area = null;
    }
}
