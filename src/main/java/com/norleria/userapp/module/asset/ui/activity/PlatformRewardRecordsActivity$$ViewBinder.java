/*
 * Finds the fl_fragment container of PlatformRewardRecordsActivity by id and assigns it to its
 * field, then clears the field again on unbind.
 */
package com.norleria.userapp.module.asset.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class PlatformRewardRecordsActivity$$ViewBinder<T extends PlatformRewardRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_fragment, "field 'fl_fragment'");
    target.fl_fragment = finder.castView(view, R.id.fl_fragment, "field 'fl_fragment'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field releases the container view from the activity.
    target.fl_fragment = null;
  }
}
