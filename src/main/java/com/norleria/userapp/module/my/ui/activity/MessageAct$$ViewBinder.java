/*
 * Binds the four required views of MessageAct: the refresh layout, the message RecyclerView, the
 * clear button and the empty-state layout. Each view is found by id and cast to its field's type,
 * and unbind nulls the same four fields.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MessageAct$$ViewBinder<T extends MessageAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, reporting the quoted field name.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_message, "field 'rv_message'");
    target.rv_message = finder.castView(view, R.id.rv_message, "field 'rv_message'");
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'tv_clean'");
    target.tv_clean = finder.castView(view, R.id.tv_clean, "field 'tv_clean'");
    view = finder.findRequiredView(source, R.id.ll_null, "field 'll_null'");
    target.ll_null = finder.castView(view, R.id.ll_null, "field 'll_null'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references stops the activity from holding views after its layout is
    // released.
    target.refreshLayout = null;
    target.rv_message = null;
    target.tv_clean = null;
    target.ll_null = null;
  }
}
