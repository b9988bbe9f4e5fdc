/*
 * Binds the six views of the assets screen to the activity's fields, including the pull-to-refresh
 * frame and the share button of the library ButtonStyle type. unbind clears them again.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lai.library.ButtonStyle;
import com.norleria.userapp.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AssetsInfoAct$$ViewBinder<T extends AssetsInfoAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, and each view is cast to its field's declared type. The layout's
     * view at each id must therefore match; for example, reflashLayout must be a
     * PtrClassicFrameLayout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
		//标题
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");

		//下拉刷新布局
		view = finder.findRequiredView(source, R.id.reflashLayout, "field 'reflashLayout'");
		target.reflashLayout = finder.castView(view, R.id.reflashLayout, "field 'reflashLayout'");

		//列表
		view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
		target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");

		//帮助
		view = finder.findRequiredView(source, R.id.iv_help, "field 'iv_help'");
		target.iv_help = finder.castView(view, R.id.iv_help, "field 'iv_help'");

		//列表为空布局
		view = finder.findRequiredView(source, R.id.ll_list_null, "field 'll_list_null'");
		target.ll_list_null = finder.castView(view, R.id.ll_list_null, "field 'll_list_null'");

		//邀请好友
		view = finder.findRequiredView(source, R.id.bts_share, "field 'bts_share'");
		target.bts_share = finder.castView(view, R.id.bts_share, "field 'bts_share'");

    }

    /**
     * Releases every field that bind set. hideProgress and getAssetsInfoDone rely on these fields
     * being set, so they must not run after this.
     */
    @Override
    public void unbind(T target) {
		target.title = null;
		target.reflashLayout = null;
		target.rv_list = null;
		target.iv_help = null;
		target.ll_list_null = null;
		target.bts_share = null;

    }

}
