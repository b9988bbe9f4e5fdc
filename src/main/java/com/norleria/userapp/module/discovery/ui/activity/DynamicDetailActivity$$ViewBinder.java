/*
 * Copies the five views that DynamicDetailActivity declares with @Bind from the inflated layout
 * into its fields, and clears them again. bind looks up each id in source and casts it to the
 * field's type; unbind sets the same five fields back to null.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from source,
        // so every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.rv_reply, "field 'rv_reply'");
        target.rv_reply = finder.castView(view, R.id.rv_reply, "field 'rv_reply'");
        view = finder.findRequiredView(source, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
        target.pcfl_pull_to_refresh = finder.castView(view, R.id.pcfl_pull_to_refresh, "field 'pcfl_pull_to_refresh'");
        view = finder.findRequiredView(source, R.id.ll_reply, "field 'll_reply'");
        target.ll_reply = finder.castView(view, R.id.ll_reply, "field 'll_reply'");
        view = finder.findRequiredView(source, R.id.et_reply_content, "field 'et_reply_content'");
        target.et_reply_content = finder.castView(view, R.id.et_reply_content, "field 'et_reply_content'");
        view = finder.findRequiredView(source, R.id.tv_reply, "field 'tv_reply'");
        target.tv_reply = finder.castView(view, R.id.tv_reply, "field 'tv_reply'");
    }

    @Override
    public void unbind(T target) {
        target.rv_reply = null;
        target.pcfl_pull_to_refresh = null;
        target.ll_reply = null;
        target.et_reply_content = null;
        target.tv_reply = null;
    }
}
