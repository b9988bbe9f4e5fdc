/*
 * Connects the five address-screen views in the inflated layout to the activity's fields when bind
 * is called, and clears those fields again in unbind, so the activity can use them only between
 * the two calls.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

/**
 * 地址管理 视图绑定
 */
public class AddressManageAct$$ViewBinder<T extends AddressManageAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by id in source and then cast to the type of its field. Every lookup
     * is required, so a layout missing any of these ids cannot be bound.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
		//新增
		view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
		target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");

		//地址列表
		view = finder.findRequiredView(source, R.id.rv_add, "field 'rv_add'");
		target.rv_add = finder.castView(view, R.id.rv_add, "field 'rv_add'");

		//返回按钮
		view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
		target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");

		//编辑
		view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
		target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");

        //列表为空布局
        view = finder.findRequiredView(source, R.id.ll_null_layout, "field 'll_null_layout'");
        target.ll_null_layout = finder.castView(view, R.id.ll_null_layout, "field 'll_null_layout'");

    }

    /**
     * Nulls every field that bind set, so the activity holds no view references afterwards. The
     * fields must not be used after this call.
     */
    @Override
    public void unbind(T target) {
        target.tv_add = null;
        target.rv_add = null;

        target.iv_back = null;
        target.tv_edit = null;
        target.ll_null_layout = null;
    }

}
