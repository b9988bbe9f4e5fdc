/*
 * Builds fixed share requests as Bundles and passes them to one Tencent object, which is created
 * with the Context of the first getIns call and reused afterwards. shareToQQ sends a title,
 * summary, link, single image URL and app name; shareToQzone sends a title, summary, link and a
 * one-entry list of image URLs. When the caller passes no listener, each share method substitutes
 * one whose callbacks do nothing, so the SDK always gets a non-null listener.
 */
package com.norleria.userapp.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShareTools {
	private static QQShareTools ins;
	private Tencent mTencent;

	private QQShareTools(Context context) {
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
	}

	/**
	 * Creates the instance only on first use; a different Context passed on later calls is
	 * ignored, so the Tencent object keeps the first one.
	 */
	public static QQShareTools getIns(Context context) {
		if (ins == null) {
			ins = new QQShareTools(context);
		}
		return ins;
	}

	public void shareToQQ(Activity activity, IUiListener uiListener) {

		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "要分享的标题");
		params.putString("summary", "要分享的摘要");
		params.putString("targetUrl", "http://share.example/?iframe=1");
		params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
		params.putString("appName", "测试应用222222");
		params.putInt("cflag", 0x00);
		if (uiListener==null){
			uiListener = new IUiListener() {
				@Override
				public void onComplete(Object o) {

				}

				@Override
				public void onError(UiError uiError) {

				}

				@Override
				public void onCancel() {

				}
			};
		}
		mTencent.shareToQQ(activity, params, uiListener);
	}

	public void shareToQzone(Activity activity, IUiListener uiListener) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "测试");
		params.putString("summary", "contenttext");
		// req_type was set to 1 two lines above, so this check passes and targetUrl is always set.
		if (params.getInt("req_type") != 6) {
			params.putString("targetUrl", "http://share.example/?iframe=1");
		}
		ArrayList<String> imgs = new ArrayList<String>();
		imgs.add("http://media-cdn.tripadvisor.com/media/photo-s/01/3e/05/40/the-sandbar-that-links.jpg");
		// Qzone takes its images as a String list under imageUrl, where shareToQQ puts one String
		// under the same key.
		params.putStringArrayList("imageUrl",imgs);
        if (uiListener==null){
			uiListener = new IUiListener() {
				@Override
				public void onComplete(Object o) {

				}

				@Override
				public void onError(UiError uiError) {

				}

				@Override
				public void onCancel() {

				}
			};
		}
		mTencent.shareToQzone(activity, params,uiListener);
	}

	private void sfds(){
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", "测试");
		params.putString("summary", "contenttext");
		if (params.getInt("req_type") != 6) {
			params.putString("targetUrl", "http://www.shop.example");
		}
		ArrayList<String> imgs = new ArrayList<String>();
		imgs.add("http://media-cdn.tripadvisor.com/media/photo-s/01/3e/05/40/the-sandbar-that-links.jpg");
		params.putStringArrayList("imageUrl",imgs);
	}
}
