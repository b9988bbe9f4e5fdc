/*
 * Butter Knife binder that looks up the gv_address grid, the tv_address text and the rl_address
 * layout in the source and assigns them to the matching ChooseCityActivity fields. unbind sets the
 * same three fields back to null.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;
import com.norleria.userapp.widget.WrapContentGridView;

// Generated code from Butter Knife. Do not modify!
public class ChooseCityActivity$$ViewBinder<T extends com.norleria.userapp.module.home.ui.activity.ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports a missing view using the given field description rather than
    // returning null. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.gv_address, "field 'gv_address'");
    target.gv_address = finder.castView(view, R.id.gv_address, "field 'gv_address'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rl_address'");
    target.rl_address = finder.castView(view, R.id.rl_address, "field 'rl_address'");
  }

  @Override public void unbind(T target) {
    target.gv_address = null;
    target.tv_address = null;
    target.rl_address = null;
  }
}
