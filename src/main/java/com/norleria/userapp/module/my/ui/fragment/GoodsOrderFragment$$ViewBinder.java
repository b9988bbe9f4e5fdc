/*
 * Binds the segment control and the fragment container of a GoodsOrderFragment to its fields by id
 * and nulls them on unbind.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.norleria.userapp.R;

public class GoodsOrderFragment$$ViewBinder<T extends GoodsOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the required lookup fail, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.segment_control, "field 'mSegmentHorzontal'");
    target.mSegmentHorzontal = finder.<SegmentControl>castView(view, R.id.segment_control, "field 'mSegmentHorzontal'");
    view = finder.findRequiredView(source, R.id.fl_fragment, "field 'fl_fragment'");
    target.fl_fragment = finder.<FrameLayout>castView(view, R.id.fl_fragment, "field 'fl_fragment'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the destroyed views be released.
    target.mSegmentHorzontal = null;
    target.fl_fragment = null;
  }
}
