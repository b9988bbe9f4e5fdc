/*
 * Binds OrderManageAct's back icon, ViewPager and TabLayout to their layout ids, casting each
 * found view to its field type. unbind clears the three fields. Each id must exist in the layout,
 * or binding fails.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class OrderManageAct$$ViewBinder<T extends OrderManageAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the three fields so the activity drops its view references.
    target.iv_back = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
