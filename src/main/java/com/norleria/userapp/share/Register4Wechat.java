/*
 * Holds one process-wide IWXAPI handle, built lazily from the first Context given to getApi and
 * reused by WXHelper for sending. resigter goes through getApi, so calling it also creates the
 * handle, and its static flag stops registerApp from being called again after the first run.
 */
package com.norleria.userapp.share;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class Register4Wechat {
	private static final String TAG = Register4Wechat.class.getSimpleName();
	private static Register4Wechat INSTANCE;
	private static boolean isResigter = false;
	private static IWXAPI api;
	
	private Register4Wechat() {
	}
	
	public static Register4Wechat getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new Register4Wechat();
			Log.d(TAG, "Init class Register4Wechat");
		}
		
		return INSTANCE;
	}
	
	public IWXAPI getApi(Context context) {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
			Log.d(TAG, "Init IWXAPI");
		}

		return api;
	}

	public void resigter(Context context) {
		if (!isResigter) {
			isResigter = getApi(context).registerApp("YOUR_WECHAT_APP_ID");
			isResigter = true;
			Log.d(TAG, "Resigter wechat");
		}
	}
}
