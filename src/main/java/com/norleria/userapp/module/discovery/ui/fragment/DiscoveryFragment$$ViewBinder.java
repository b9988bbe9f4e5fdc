/*
 * Looks up each view the discovery fragment uses by resource id and stores it in that fragment's
 * package-visible fields, then clears the same fields on unbind. bind calls findRequiredView,
 * which fails with the given description if an id is absent, and castView, which converts the view
 * to the field's declared type. unbind sets each field to null so the fragment stops holding views
 * once its layout is released.
 */
package com.norleria.userapp.module.discovery.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;
import com.views.CircleImageView;

/**
 * T is bounded by DiscoveryFragment so the fields can be assigned directly, which needs this class
 * in the fragment's package.
 */
public class DiscoveryFragment$$ViewBinder<T extends com.norleria.userapp.module.discovery.ui.fragment.DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is written to its field before the next
    // lookup replaces it.
    View view;
    // The quoted text names the field in the error raised when R.id.vp_discovery is missing from
    // the source.
    view = finder.findRequiredView(source, R.id.vp_discovery, "field 'vp_discovery'");
    target.vp_discovery = finder.castView(view, R.id.vp_discovery, "field 'vp_discovery'");
    view = finder.findRequiredView(source, R.id.ll_my_portrait, "field 'll_my_portrait'");
    target.ll_my_portrait = finder.castView(view, R.id.ll_my_portrait, "field 'll_my_portrait'");
    view = finder.findRequiredView(source, R.id.ll_publish, "field 'll_publish'");
    target.ll_publish = finder.castView(view, R.id.ll_publish, "field 'll_publish'");
    view = finder.findRequiredView(source, R.id.ll_events, "field 'll_events'");
    target.ll_events = finder.castView(view, R.id.ll_events, "field 'll_events'");
    view = finder.findRequiredView(source, R.id.ll_dynamic, "field 'll_dynamic'");
    target.ll_dynamic = finder.castView(view, R.id.ll_dynamic, "field 'll_dynamic'");
    view = finder.findRequiredView(source, R.id.civ_my_portrait, "field 'civ_my_portrait'");
    target.civ_my_portrait = finder.castView(view, R.id.civ_my_portrait, "field 'civ_my_portrait'");
    view = finder.findRequiredView(source, R.id.tv_events, "field 'tv_events'");
    target.tv_events = finder.castView(view, R.id.tv_events, "field 'tv_events'");
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tv_dynamic'");
    target.tv_dynamic = finder.castView(view, R.id.tv_dynamic, "field 'tv_dynamic'");
    // v_events_line and v_dynamic_line are declared as plain View, so the found view is stored
    // without castView.
    view = finder.findRequiredView(source, R.id.v_events_line, "field 'v_events_line'");
    target.v_events_line = view;
    view = finder.findRequiredView(source, R.id.v_dynamic_line, "field 'v_dynamic_line'");
    target.v_dynamic_line = view;
    view = finder.findRequiredView(source, R.id.iv_icon_club, "field 'iv_icon_club'");
    target.iv_icon_club = finder.castView(view, R.id.iv_icon_club, "field 'iv_icon_club'");
    view = finder.findRequiredView(source, R.id.iv_icon_dynamics, "field 'iv_icon_dynamics'");
    target.iv_icon_dynamics = finder.castView(view, R.id.iv_icon_dynamics, "field 'iv_icon_dynamics'");
  }

  @Override
  public void unbind(T target) {
    // This must null the same twelve fields that bind sets; a field set in bind but not cleared
    // here keeps its view after unbind.
    target.vp_discovery = null;
    target.ll_my_portrait = null;
    target.ll_publish = null;
    target.ll_events = null;
    target.ll_dynamic = null;
    target.civ_my_portrait = null;
    target.tv_events = null;
    target.tv_dynamic = null;
    target.v_events_line = null;
    target.v_dynamic_line = null;
    target.iv_icon_club = null;
    target.iv_icon_dynamics = null;
  }
}
