/*
 * Connects a PlatformRewardFmt to its views. bind looks up the list, the empty-record layout and
 * the share text by id in the given source, and casts each one into the target's matching field.
 * unbind sets those same three fields back to null.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class PlatformRewardFmt$$ViewBinder<T extends PlatformRewardFmt> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.ll_record_null, "field 'll_record_null'");
    target.ll_record_null = finder.castView(view, R.id.ll_record_null, "field 'll_record_null'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
  }

  @Override public void unbind(T target) {
    target.rv_list = null;
    target.ll_record_null = null;
    target.tv_share = null;
  }
}
