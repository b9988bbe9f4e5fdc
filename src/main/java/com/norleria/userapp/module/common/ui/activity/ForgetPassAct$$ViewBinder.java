/*
 * Binds the five views of the forgotten-password screen to the matching fields of ForgetPassAct,
 * and clears them again. bind looks each view up by its id in the source, casts it to the field's
 * type and stores it in the target. unbind sets the same fields back to null. bind has to run
 * after the layout holding these ids exists, and the fields are null after unbind.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norleria.userapp.R;

@SuppressWarnings("unchecked")
public class ForgetPassAct$$ViewBinder<T extends com.norleria.userapp.module.common.ui.activity.ForgetPassAct>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// findRequiredView fails for an id that is not in the source, and the quoted field text
		// names the field in that error.
		View view;
		view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
		target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
		view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
		target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
		view = finder.findRequiredView(source, R.id.et_verification_code, "field 'et_verification_code'");
		target.et_verification_code = finder.castView(view, R.id.et_verification_code, "field 'et_verification_code'");
		view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
		target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
		view = finder.findRequiredView(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'");
		target.tv_get_verification_code = finder.castView(view, R.id.tv_get_verification_code, "field 'tv_get_verification_code'");
	}

	@Override
	public void unbind(T target) {

		target.tv_send = null;
		target.et_phone = null;
		target.et_verification_code = null;
		target.et_password = null;
		target.tv_get_verification_code = null;
	}
}
