/*
 * Binds the segment control and the frame container of an ActivitysOrderFragment to its fields by
 * view id, and clears them again on unbind.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.norleria.userapp.R;

public class ActivitysOrderFragment$$ViewBinder<T extends ActivitysOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so a
    // renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.segment_control, "field 'mSegmentHorzontal'");
    target.mSegmentHorzontal = finder.<SegmentControl>castView(view, R.id.segment_control, "field 'mSegmentHorzontal'");
    view = finder.findRequiredView(source, R.id.fl_fragment, "field 'fl_fragment'");
    target.fl_fragment = finder.<FrameLayout>castView(view, R.id.fl_fragment, "field 'fl_fragment'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the destroyed view hierarchy.
    target.mSegmentHorzontal = null;
    target.fl_fragment = null;
  }
}
