/*
 * Looks up the three required views in the bound source, casts each one to its field's type and
 * assigns it to the IntegralRecordAct target; unbind then clears the same three fields.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class IntegralRecordAct$$ViewBinder<T extends IntegralRecordAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails if the id is absent, and the quoted field name is the
    // description it reports.
    view = finder.findRequiredView(source, R.id.rv_record, "field 'rv_record'");
    target.rv_record = finder.castView(view, R.id.rv_record, "field 'rv_record'");
    view = finder.findRequiredView(source, R.id.reflashLayout, "field 'reflashLayout'");
    target.reflashLayout = finder.castView(view, R.id.reflashLayout, "field 'reflashLayout'");
    view = finder.findRequiredView(source, R.id.ll_data_null, "field 'll_data_null'");
    target.ll_data_null = finder.castView(view, R.id.ll_data_null, "field 'll_data_null'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references drops the target's hold on views that belong to a layout that is
    // going away.
    target.rv_record = null;
    target.reflashLayout = null;
    target.ll_data_null = null;
  }
}
