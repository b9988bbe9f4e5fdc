/*
 * Finds the name text, the amount text and the row container of AssetDetailDefaultActivity by
 * resource id and stores them in its fields; unbind sets them back to null.
 */
package com.norleria.userapp.module.asset.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class AssetDetailDefaultActivity$$ViewBinder<T extends AssetDetailDefaultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats the view as mandatory, and the quoted field name identifies which
    // one is missing if the id is not in source.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.ll_data_list, "field 'll_data_list'");
    target.ll_data_list = finder.castView(view, R.id.ll_data_list, "field 'll_data_list'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views so the activity no longer refers to them.
    target.tv_name = null;
    target.tv_number = null;
    target.ll_data_list = null;
  }
}
