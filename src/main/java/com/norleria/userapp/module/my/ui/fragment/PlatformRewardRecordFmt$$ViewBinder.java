/*
 * Connects a PlatformRewardRecordFmt to its views. bind finds the record list and the empty-record
 * layout by id in the source and casts each one into the matching target field. unbind sets both
 * fields back to null.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class PlatformRewardRecordFmt$$ViewBinder<T extends PlatformRewardRecordFmt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_record_null, "field 'll_record_null'");
    target.ll_record_null = finder.castView(view, R.id.ll_record_null, "field 'll_record_null'");
  }

  @Override public void unbind(T target) {
    target.rv_list = null;
    target.ll_record_null = null;
  }
}
