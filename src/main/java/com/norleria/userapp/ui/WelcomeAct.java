/*
 * Shows the view_face3 layout through BaseAct and adds no behaviour of its own.
 */
package com.norleria.userapp.ui;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;

public class WelcomeAct extends BaseAct {

	@Override
	protected int getLayout() {
		return R.layout.view_face3;
	}

}
