/*
 * Binds the seven views of the store search screen to HomeSearchAct's fields and releases them on
 * unbind. bind looks each view up by its id in the source, casts it to the declared field type and
 * stores it. The types are EditText, the pull-to-refresh frame, RecyclerView, the tag flow layout,
 * LinearLayout, ImageView and TextView. unbind sets each of these fields back to null. A missing
 * id makes findRequiredView fail, with the quoted field text in its message.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

@SuppressWarnings("unchecked")
public class HomeSearchAct$$ViewBinder<T extends com.norleria.userapp.module.common.ui.activity.HomeSearchAct>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
		target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
		target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
		view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
		target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
		view = finder.findRequiredView(source, R.id.ll_record, "field 'll_record'");
		target.ll_record = finder.castView(view, R.id.ll_record, "field 'll_record'");
		view = finder.findRequiredView(source, R.id.iv_delect, "field 'iv_delect'");
		target.iv_delect = finder.castView(view, R.id.iv_delect, "field 'iv_delect'");
		view = finder.findRequiredView(source, R.id.tv_exit, "field 'tv_exit'");
		target.tv_exit = finder.castView(view, R.id.tv_exit, "field 'tv_exit'");
	}

	@Override
	public void unbind(T target) {

		// After this the activity holds no reference to these views, so any use of them must come
		// before unbind.
		target.et_search = null;
		target.refreshLayout = null;
		target.rv_list = null;
		target.flowlayout = null;
		target.ll_record = null;
		target.iv_delect = null;
		target.tv_exit = null;
	}
}
