/*
 * Shows a screen listing featured welfare items. initData shows a blocking progress dialog and
 * starts a request through ConnectHelper, passing mHandler and the code GET_ACTION_LIST. mHandler
 * receives the reply as a JSON string, parses it, checks its result field and then cancels the
 * dialog. initView gives the list a centred text view as its empty view, so that message fills the
 * list area while the list has no rows.
 */
package com.norleria.userapp.welfare;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精品福利
 */
public class BoutiqueWelfareAct extends BaseAct {

	private ProgressDialog progressDialog;
	private ListView listView;

	private static final int GET_ACTION_LIST = 1;
	/**
	 * Built with the callback-only constructor, so it runs on the looper of the thread that
	 * creates the activity; msg.obj is cast to String, so the reply must arrive as text.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case GET_ACTION_LIST: {
					try {
						JSONObject resultObj = new JSONObject((String) msg.obj);
						if ("SUCCESS".equals(resultObj.optString("result"))) {
							resultObj.optJSONArray("data");

						}
					} catch (JSONException e) {
						e.printStackTrace();
					} finally {
						// Sits in finally so a malformed reply that throws JSONException still
						// closes the dialog.
						progressDialog.cancel();
					}
					break;
				}
			}
			return false;
		}
	});

	@Override
	protected int getLayout() {
		return R.layout.act_boutique_welfare;
	}

	@Override
	protected void initData() {
		super.initData();
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("请稍候...");
		progressDialog.show();

		ConnectHelper.doGetBoutiqueWelfare(mHandler, "2000", GET_ACTION_LIST);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		title.setText("精品福利");
		save.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		super.initView();
		listView = (ListView) findViewById(R.id.Lv_welfare);

		TextView textView = new TextView(this);
		textView.setText("目前木有福利");
		textView.setTextColor(Color.parseColor("#282828"));
		textView.setTextSize(18);
		textView.setGravity(Gravity.CENTER);
		// setEmptyView only toggles the view's visibility, so the view must also be in the window;
		// addContentView below puts it there at full size.
		listView.setEmptyView(textView);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(textView, layoutParams);
	}
}
