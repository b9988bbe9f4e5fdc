/*
 * Lists the user's orders, filtered by the tab chosen in a radio group. Each tab change stores a
 * state code in indentState, shows a progress dialog and requests the list, and the GET_ORDER_LIST
 * reply binds the adapter. The adapter receives mHandler, so a DELECT_ORDER message carrying a
 * String[] pair can start a deletion. After a successful deletion the list is requested again with
 * the current indentState, so the reload keeps the chosen filter.
 */
package com.norleria.userapp.indent;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.IndentManageAdt;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单管理界面
 * 
 */
public class IndentManageAct extends BaseAct {
	private RadioGroup radioGroup;
	private RadioButton rbAll, rbNotPay, tvNotDeliver, tvComplete;
	private ListView lvIndent;
	private IndentManageAdt adapter;
	/**
	 * Shared by the tab listener and the post-delete reload; it starts as "0" to match the default
	 * "all" tab.
	 */
	private String indentState = "0";
	private ProgressDialog progressDialog;
	private static final int GET_ORDER_LIST = 1;
	/**
	 * Public, unlike the other codes, so code outside this class that holds mHandler can post
	 * deletion requests.
	 */
	public static final int DELECT_ORDER = 2;
	private static final int DELECT_ORDER_OK = 3;

	@Override
	protected int getLayout() {
		return R.layout.act_indent_manage;
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		title.setText("订单管理");
		save.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		super.initView();
		progressDialog = new ProgressDialog(IndentManageAct.this,
				ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("请稍候...");
		lvIndent = (ListView) findViewById(R.id.Lv_indent);
		radioGroup = (RadioGroup) findViewById(R.id.Rg_state);
		rbAll = (RadioButton) findViewById(R.id.Rb_all);

		// The adapter gets mHandler so it can post messages such as DELECT_ORDER back here.
		adapter = new IndentManageAdt(IndentManageAct.this, mHandler);
		// 对RadioGroup中选项改变进行监听
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup radioGroup,
							int checkedId) {
						// An unmatched id keeps the previous indentState but still triggers a
						// fetch.
						switch (checkedId) {
						case R.id.Rb_all:
							// 全部
							indentState = "0";
							break;
						case R.id.Rb_not_pay:
							// 未付款
							indentState = "1";
							break;
						case R.id.Rb_not_deliver:
							// 待核销
							indentState = "2";
							break;
						case R.id.Rb_complete:
							// 已完成
							indentState = "4";
							break;
						}
						progressDialog.show();
						// 获取订单列表（订单状态 0全部 1未付款 2未核销 4已完成）
						ConnectHelper.doGetOrderList(mHandler, indentState,
								GET_ORDER_LIST);

					}
				});
		// 无订单时显示的文本‘目前没有订单’
		TextView emptyView = new TextView(this);
		emptyView.setText("目前没有订单");
		emptyView.setTextColor(Color.BLACK);
		emptyView.setTextSize(18);
		emptyView.setGravity(Gravity.CENTER);
		// ListView shows this view whenever its adapter is unset or empty, so the text is visible
		// until the first successful reply.
		lvIndent.setEmptyView(emptyView);
		ViewGroup.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The empty view only shows once it is attached to the window; MATCH_PARENT centres it
		// over the whole content area.
		addContentView(emptyView, params);

		// 默认选中“全部”，触发首次加载订单列表
		rbAll.setChecked(true);

	}

	Handler mHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GET_ORDER_LIST:
				JSONObject resultObj;
				try {
					resultObj = new JSONObject((String) msg.obj);
					if ("SUCCESS".equals(resultObj.optString("result"))) {
						// The same adapter instance is set again on each successful load, and
						// setData then replaces its contents.
						lvIndent.setAdapter(adapter);
						if (resultObj.optJSONArray("data") != null) {
							adapter.setData(resultObj.optJSONArray("data"));
						} else {
							adapter.setData(null);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs after any outcome, including a failed parse or a non-SUCCESS result, so
					// the dialog never stays open after a reply.
					progressDialog.dismiss();
				}

				break;
			case DELECT_ORDER:
				// Expects a two-element String[]; both values go unchanged to the delete request.
				final String[] order = (String[]) msg.obj;
				ConnectHelper.doDelectOrder(mHandler, order[0], order[1],
						DELECT_ORDER_OK);
				break;
			case DELECT_ORDER_OK:

				try {
					resultObj = new JSONObject((String) msg.obj);
					if ("SUCCESS".equals(resultObj.optString("result"))) {
						// The dialog covers only the reload, not the delete request itself.
						progressDialog.show();
						// 获取订单列表（订单状态 0全部 1未付款 2未核销 4已完成）
						ConnectHelper.doGetOrderList(mHandler, indentState,
								GET_ORDER_LIST);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

}
