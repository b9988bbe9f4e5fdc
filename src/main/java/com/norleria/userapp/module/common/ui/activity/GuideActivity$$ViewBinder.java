/*
 * Binds GuideActivity's page pager and indicator container to its fields, and nulls them on
 * unbind. bind finds each required view by id in the source and casts it to the field's type, so
 * the guide layout must already be in place.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

@SuppressWarnings("unchecked")
public class GuideActivity$$ViewBinder<T extends com.norleria.userapp.module.common.ui.activity.GuideActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.vp_advertisement, "field 'vp_advertisement'");
		target.vp_advertisement = finder.castView(view, R.id.vp_advertisement, "field 'vp_advertisement'");
		view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
		target.ll_container = finder.castView(view, R.id.ll_container, "field 'll_container'");
	}

	@Override
	public void unbind(T target) {

		target.vp_advertisement = null;
		target.ll_container = null;
	}
}
