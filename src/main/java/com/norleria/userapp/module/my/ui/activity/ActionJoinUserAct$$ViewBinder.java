/*
 * Binds the ll_list container of ActionJoinUserAct. bind looks it up as a required view and casts
 * it onto the target's field. unbind sets that field back to null so the target stops holding the
 * view.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

/**
 * ButterKnife生成的视图绑定类
 */
public class ActionJoinUserAct$$ViewBinder<T extends ActionJoinUserAct> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_list, "field 'll_list'");
        target.ll_list = finder.castView(view, R.id.ll_list, "field 'll_list'");

    }

    public void unbind(T target) {

        target.ll_list = null;

    }

}
