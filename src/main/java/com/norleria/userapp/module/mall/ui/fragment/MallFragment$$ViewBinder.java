/*
 * Connects MallFragment's pull-to-refresh frame and list fields to views found by id in the given
 * source. Both fields are cleared again on unbind.
 */
package com.norleria.userapp.module.mall.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MallFragment$$ViewBinder<T extends MallFragment> implements ButterKnife.ViewBinder<T> {

	

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		// Because findRequiredView is used, a layout that lacks either id fails at bind time. The
		// string names the field in that error.
		view = finder.findRequiredView(source, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
		target.pcfl_pull_to_refresh = finder.castView(view, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");

		view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
		target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
	}

	@Override
	public void unbind(T target) {
		target.pcfl_pull_to_refresh = null;
		target.rv_list = null;
	}

}
