/*
 * Fills MainActivity's view fields from its layout and clears them again. bind looks up each
 * required id in the source, casts the view to the field's declared type and assigns it on the
 * target. The string passed with each call names the field in the error ButterKnife raises when
 * the id is missing or the view has the wrong type. bind must run after the layout exists and
 * before any of these fields are read.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.norleria.userapp.R;
import com.views.NonSwipeableViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each found view is assigned to the target
        // before the next lookup.
        View view;
        view = (View) finder.findRequiredView(source, R.id.vp_main, "field 'vp_main'");
        target.vp_main = (NonSwipeableViewPager) finder.castView(view, R.id.vp_main, "field 'vp_main'");
        view = (View) finder.findRequiredView(source, R.id.rg_main, "field 'rg_main'");
        target.rg_main = (RadioGroup) finder.castView(view, R.id.rg_main, "field 'rg_main'");
        view = (View) finder.findRequiredView(source, R.id.rb_home, "field 'rb_home'");
        target.rb_home = (RadioButton) finder.castView(view, R.id.rb_home, "field 'rb_home'");
        view = (View) finder.findRequiredView(source, R.id.rb_find, "field 'rb_find'");
        target.rb_find = (RadioButton) finder.castView(view, R.id.rb_find, "field 'rb_find'");
        view = (View) finder.findRequiredView(source, R.id.rb_mall, "field 'rb_mall'");
        target.rb_mall = (RadioButton) finder.castView(view, R.id.rb_mall, "field 'rb_mall'");
        view = (View) finder.findRequiredView(source, R.id.rb_person, "field 'rb_person'");
        target.rb_person = (RadioButton) finder.castView(view, R.id.rb_person, "field 'rb_person'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all six fields drops the activity's references to the views, so any later use
        // of them fails with a NullPointerException rather than touching a stale view.
        target.vp_main = null;
        target.rg_main = null;
        target.rb_home = null;
        target.rb_find = null;
        target.rb_mall = null;
        target.rb_person = null;
    }
}
