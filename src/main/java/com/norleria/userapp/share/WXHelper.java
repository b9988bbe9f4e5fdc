/*
 * Shares text or a web page to the WeChat client through the IWXAPI handle held by
 * Register4Wechat. asyncSendTextAndUrl does all its work on a new thread. With no picture it sends
 * a text object; otherwise it sends a page object whose thumbnail is downloaded by getImage and
 * readStream and then shrunk by compressBitmap. The outcome is reported as a ShareStatus to the
 * optional listener, on that worker thread.
 */
package com.norleria.userapp.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXHelper {

	public static final int TYPE_FRIEDN = 0;
	public static final int TYPE_TIMELINE = 1;
	private static final int WECHAT_THUMBIMAGE_MAX_SIZE = 32000;

	private WXHelper() {
	}

	/**
	 * @param activity
	 *            the activity where the wechat client to start from
	 * @param text
	 *            the text which is going to share, can be null or empty string
	 * @param picPath
	 *            the picture URL ("http://xxx/xxx.jpg"); if empty, only the
	 *            text is shared
	 * @param type
	 *            0 for friend, 1 for timeline
	 * @param url
	 *            the url which is going to share, can be null or empty string
	 * @param onCustomListener
	 *            listener for the result of wechat client
	 */
	public static void asyncSendTextAndUrl(final Activity activity,
			final String text, final String picPath, final int type,
			final String url, final OnCustomListener onCustomListener) {
		// Runs off the calling thread because getImage does blocking network I/O. The listener is
		// therefore invoked from this worker thread, not the UI thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				ShareStatus shareStatus = ShareStatus.FAILED;
				IWXAPI api = Register4Wechat.getInstance().getApi(activity);
				if (api.isWXAppInstalled()) {
					WXMediaMessage msg = new WXMediaMessage();
					SendMessageToWX.Req req = new SendMessageToWX.Req();

					// With a null or empty picPath, url is ignored and text reaches the message
					// twice: as the text object and as the description.
					if (TextUtils.isEmpty(picPath)) {
						// no picture
						WXTextObject textObj = new WXTextObject();
						textObj.text = text;
						msg.mediaObject = textObj;
						req.transaction = buildTransaction("text");
					} else {
						// url and picture
						WXWebpageObject webpage = new WXWebpageObject();
						webpage.webpageUrl = url;
						msg.mediaObject = webpage;
						req.transaction = buildTransaction("webpage");
						// A failed download or decode loses only the thumbnail; the page is still
						// sent.
						try {
							byte[] data = getImage(picPath);
							if (data != null && data.length > 0) {
								// 压缩缩略图
								compressBitmap(msg, data);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					msg.description = text;
					req.message = msg;
					// Any type other than TYPE_FRIEDN, not just TYPE_TIMELINE, posts to the
					// timeline.
					if (type == TYPE_FRIEDN) {
						req.scene = SendMessageToWX.Req.WXSceneSession;
					} else {
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
					}
					if (api.sendReq(req)) {
						shareStatus = ShareStatus.SUCCESS;
					} else {
						shareStatus = ShareStatus.FAILED;
					}
				} else {
					shareStatus = ShareStatus.NO_APP;
				}
				if (onCustomListener != null) {
					onCustomListener.onResult(shareStatus);
				}
			}
		}).start();
	}

	/**
	 * Returns the body only for HTTP 200 and null for any other status, so failures to connect or
	 * read propagate as exceptions. The read timeout is 6000 ms.
	 */
	public static byte[] getImage(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection httpURLconnection = (HttpURLConnection) url
				.openConnection();
		httpURLconnection.setRequestMethod("GET");
		httpURLconnection.setReadTimeout(6 * 1000);
		if (httpURLconnection.getResponseCode() == 200) {
			InputStream inputstream = httpURLconnection.getInputStream();
			byte[] data = readStream(inputstream);
			inputstream.close();
			return data;
		}
		return null;
	}

	public static byte[] readStream(InputStream input) throws Exception {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = input.read(buffer)) != -1) {
			bout.write(buffer, 0, len);
		}
		bout.close();
		input.close();
		byte[] data = bout.toByteArray();
		return data;
	}

	/**
	 * Starts with the raw download as thumbData. While the bytes exceed 32000, each pass decodes
	 * the latest bytes with inSampleSize 2, because rate stays 1, and re-encodes them, for at most
	 * 5 passes. For example, an 800×600 image becomes 400×300, then 200×150 if it is still too
	 * large.
	 */
	private static void compressBitmap(WXMediaMessage msg, byte[] data) {

		msg.thumbData = data;// 得到原始图
		int rate = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A decode with inJustDecodeBounds only fills in the dimensions and returns null, so bmp
		// holds no pixels until the loop decodes for real.
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		Bitmap bmp = BitmapFactory
				.decodeByteArray(data, 0, data.length, options);

		boolean bCompress = false;
		for (int i = 0; i < 5; i++) {
			if (data.length > WECHAT_THUMBIMAGE_MAX_SIZE) {
				options.inSampleSize = 2 * rate;
				options.inJustDecodeBounds = false;
				bmp = BitmapFactory
						.decodeByteArray(data, 0, data.length, options);
				if (bmp == null) {
					break;
				}
				data = Util4Wechat.bmpToByteArray(bmp, false);
				bCompress = true;
			} else {
				break;
			}
		}
		// The raw download stays as the thumbnail when it was small enough or the first real
		// decode failed.
		if (bCompress) {
			msg.setThumbImage(bmp);
		}
	}

	/**
	 * Appends the current time in milliseconds to type, so "webpage" at 12345 ms gives
	 * "webpage12345", and a null type gives just the digits.
	 */
	public static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	public enum ShareStatus {
		SUCCESS, FAILED, NO_APP
	}

	public interface OnCustomListener {
		/**
		 * @param shareStatus
		 *            How the share operation is or be going to end
		 */
		public void onResult(ShareStatus shareStatus);
	}
}
