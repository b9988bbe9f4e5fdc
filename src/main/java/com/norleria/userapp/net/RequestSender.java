/*
 * Sends HTTP POST and GET requests through one shared AsyncHttpClient and reports the outcome to
 * the caller's Handler as Messages. Each call starts a new thread that issues the request. The
 * client's response callbacks then post CONST_REQ_START when the request begins, CONST_REQ_FAILURE
 * with the response text on failure, and the caller's msgWhat with the response text on success.
 * Callers tell their replies apart only by msgWhat, so a msgWhat of 100 or 101 would look the same
 * as the start or failure codes.
 */
package com.norleria.userapp.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 功能： 网络请求方法
 */

public class RequestSender {

	/**
	 * Created on first use by either method and then reused by every later request.
	 */
	private static AsyncHttpClient mAsyncHttpClients = null;

    /**
     * Only the static methods are meant to be used, so the class is never instantiated.
     */
    private RequestSender() {

    }




	static final String TAG = "RequestSender";

	//请求网络
	public static void sendReqHttp(final String url, final RequestParams params, final Handler handler, final int msgWhat){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, url);
				if(mAsyncHttpClients == null) {
					mAsyncHttpClients = new AsyncHttpClient();
				}
				// 300 * 1000 = 300000 milliseconds, or five minutes. The client is shared, so once
				// a POST has run, later GETs also use this timeout.
				mAsyncHttpClients.setTimeout(300 * 1000);
				mAsyncHttpClients.post(url, params,  new TextHttpResponseHandler(){

					@Override
					public void onStart() {
						super.onStart();
						// A message built from a code alone has a null obj, so handlers must not
						// cast obj for this code.
						Message msg = handler.obtainMessage(Const.CONST_REQ_START);
						handler.sendMessage(msg);
					};
					
                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        Log.d(TAG, "request ===== "	+ url
                                + "\nresponse: ===== " + arg2);
                        // The failure body travels as obj, so the handler can show or parse it.
                        Message msg = handler.obtainMessage(Const.CONST_REQ_FAILURE, arg2);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String arg2) {
                        Log.d(TAG, "request ===== " + url + "\nresponse: ===== " + arg2);
                        // Success uses the caller's msgWhat with the body string as obj. Handlers
                        // cast obj to String, as AlterPassAct's handler does.
                        Message msg = handler.obtainMessage(msgWhat, arg2);
                        handler.sendMessage(msg);

                    }
                });
			}
		}).start();
		
	}


    /**
     * Follows the same flow as sendReqHttp but issues a GET, with params encoded into the query
     * string, and sets no timeout of its own.
     */
    public static void sendGetHttp(final String url, final RequestParams params, final Handler handler, final int msgWhat) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, url);
                if(mAsyncHttpClients == null) {
                    mAsyncHttpClients = new AsyncHttpClient();
                }
                mAsyncHttpClients.get(url, params,  new TextHttpResponseHandler(){

                    @Override
                    public void onStart() {
                        super.onStart();
                        Message msg = handler.obtainMessage(Const.CONST_REQ_START);
                        handler.sendMessage(msg);
                    };

                    @Override
                    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                        Log.d(TAG, "response: ===== " + arg2);
                        Message msg = handler.obtainMessage(Const.CONST_REQ_FAILURE, arg2);
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, String arg2) {
                    	Log.d(TAG, "url: ===== " + url + "\nresponse: ===== " + arg2);
                        Message msg = handler.obtainMessage(msgWhat, arg2);
                        handler.sendMessage(msg);
                    }
                });
            }
        }).start();


    }
}
