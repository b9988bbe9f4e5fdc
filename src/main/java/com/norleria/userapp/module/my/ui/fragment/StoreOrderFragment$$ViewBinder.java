/*
 * Looks up the segment control and the fragment container by id in the given source and stores
 * them in the target's fields, failing if either view is absent. unbind clears both fields so the
 * fragment no longer holds views after they are gone.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class StoreOrderFragment$$ViewBinder<T extends StoreOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.segment_control, "field 'mSegmentHorzontal'");
    target.mSegmentHorzontal = finder.castView(view, R.id.segment_control, "field 'mSegmentHorzontal'");
    view = finder.findRequiredView(source, R.id.fl_fragment, "field 'fl_fragment'");
    target.fl_fragment = finder.castView(view, R.id.fl_fragment, "field 'fl_fragment'");
  }

  @Override
  public void unbind(T target) {
    target.mSegmentHorzontal = null;
    target.fl_fragment = null;
  }
}
