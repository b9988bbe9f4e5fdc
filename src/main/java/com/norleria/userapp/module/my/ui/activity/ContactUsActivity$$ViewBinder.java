/*
 * Connects ContactUsActivity to its layout through Butter Knife: bind looks up the three contact
 * rows in the source, stores each in the activity field of the same name and gives it a click
 * listener that calls the activity's handler, while unbind clears the fields.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norleria.userapp.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying this description if the id is absent, so the
    // bound layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'll_weixin' and method 'showWeixin'");
    target.ll_weixin = finder.castView(view, R.id.ll_weixin, "field 'll_weixin'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWeixin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_call, "field 'll_call' and method 'callUs'");
    target.ll_call = finder.castView(view, R.id.ll_call, "field 'll_call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callUs(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_advice, "field 'll_advice' and method 'showAdviceDialog'");
    target.ll_advice = finder.castView(view, R.id.ll_advice, "field 'll_advice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAdviceDialog(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.ll_weixin = null;
    target.ll_call = null;
    target.ll_advice = null;
  }
}
