/*
 * Binds the balance-to-points screen's four text views and its amount input to the activity's
 * fields, and clears them in unbind.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

public class BalanceToIntegralAct$$ViewBinder<T extends BalanceToIntegralAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required and cast to its field's type. et_money must be an EditText in the
     * layout, because the activity attaches a text watcher to it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
		//可用余额
		view = finder.findRequiredView(source, R.id.tv_tips_money, "field 'tv_tips_money'");
		target.tv_tips_money = finder.castView(view, R.id.tv_tips_money, "field 'tv_tips_money'");

		//可兑换积分
		view = finder.findRequiredView(source, R.id.tv_tips_integral, "field 'tv_tips_integral'");
		target.tv_tips_integral = finder.castView(view, R.id.tv_tips_integral, "field 'tv_tips_integral'");

		//换算后的积分
		view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
		target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");

		//确认按钮
		view = finder.findRequiredView(source, R.id.tv_btn, "field 'tv_btn'");
		target.tv_btn = finder.castView(view, R.id.tv_btn, "field 'tv_btn'");

        view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
        target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    }

    /**
     * Nulls every field bound above, including et_money, so no view is referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
		target.tv_tips_money = null;
		target.tv_tips_integral = null;
		target.tv_integral = null;
		target.tv_btn = null;
        target.et_money = null;

    }

}
