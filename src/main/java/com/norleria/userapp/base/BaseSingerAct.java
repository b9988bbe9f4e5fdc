/*
 * Adds each instance to a second list, tmpActStack, on top of BaseAct's tracking, so closeAll can
 * finish every activity of this kind still open; onDestroy takes it off again.
 */
package com.norleria.userapp.base;

import android.app.Activity;
import android.os.Bundle;

import com.norleria.userapp.MyApp;

public abstract class BaseSingerAct extends BaseAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.getIns().tmpActStack.push(this);
	}

	@Override
	protected void onDestroy() {
		MyApp.getIns().tmpActStack.remove(this);
		super.onDestroy();
	}

	protected void closeAll() {
		for (Activity act : MyApp.getIns().tmpActStack) {
			act.finish();
		}
	}
}
