/*
 * Shows the user's welfare items filtered by state, which three radio buttons select. Each check
 * change maps the checked button to a state code, shows the progress dialog and requests the list
 * with code GET_MY_WELFARE. mHandler fills the adapter, keeps the array in dataList and cancels
 * the dialog in finally. initView checks the not-used button at its end, and that fires the
 * listener and makes the first request, so initData must already have created the dialog.
 */
package com.norleria.userapp.welfare;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.MyWelfareAdt;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.coupon.MyCouponDetailAct;
import com.norleria.userapp.net.ConnectHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的福利
 */
public class MyWelfareAct extends BaseAct {
	private MyWelfareAdt adapter;
	private RadioGroup radioGroup;
	private RadioButton rbNotUsed,rbUsed,rbTimeOut;
	private ListView listView;

	private static final int GET_MY_WELFARE = 1;
	private ProgressDialog progressDialog;
	/**
	 * Sent with each request, set from the checked button: "1" for not used, "2" for used, "3" for
	 * timed out.
	 */
	private String state;
	private JSONArray dataList;
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case GET_MY_WELFARE: {
					try {
						JSONObject resultObj = new JSONObject((String) msg.obj);
						if("SUCCESS".equals(resultObj.optString("result"))){
							if(resultObj.optJSONArray("data")!=null) {
								// The adapter field is read at reply time, so the list shows
								// whichever instance the field holds then.
								listView.setAdapter(adapter);
								dataList=resultObj.optJSONArray("data");
								adapter.setData(resultObj.optJSONArray("data"));
							}else{
								// With no data array the adapter is still attached and cleared, so
								// a tab with no items falls back to the empty text view.
								listView.setAdapter(adapter);
								adapter.setData(null);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}finally {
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
		return R.layout.act_my_welfare;
	}

	@Override
	protected void initData() {
		super.initData();
		adapter = new MyWelfareAdt(this);
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("请稍候...");
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		title.setText("我的福利");
		save.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		super.initView();
		// Replaces the adapter made in initData; because mHandler reads the field when a reply
		// arrives, this second instance is the one the list uses.
		adapter=new MyWelfareAdt(this);
		listView=(ListView)findViewById(R.id.Lv_my_welfare);
		radioGroup=(RadioGroup)findViewById(R.id.Rg_state);
		rbNotUsed=(RadioButton)findViewById(R.id.Rb_not_used);
		rbUsed=(RadioButton)findViewById(R.id.Rb_used);
		rbTimeOut=(RadioButton)findViewById(R.id.Rb_time_out);
		TextView textView=new TextView(this);
		textView.setText("目前没有消息");
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(18);
		textView.setGravity(Gravity.CENTER);
		listView.setEmptyView(textView);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(textView, layoutParams);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId){
					case R.id.Rb_not_used:
					{
						state="1";
						break;
					}
					case R.id.Rb_used:
					{
						state="2";
						break;
					}
					case R.id.Rb_time_out:
					{
						state="3";
						break;
					}
				}
				// A checked id matching no case leaves state unchanged, and the previous state is
				// sent again.
				progressDialog.show();
				ConnectHelper.doGetCollectWelfare(mHandler,"1", "100",state,GET_MY_WELFARE);
			}
		});
		// The listener is registered first so this programmatic check fires it and loads the list
		// with state "1" when the screen opens.
		rbNotUsed.setChecked(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent couponIntent=new Intent(MyWelfareAct.this,MyCouponDetailAct.class);
				// Rows are read from dataList by position; both codes are passed so the detail
				// screen can identify the exact coupon held.
				couponIntent.putExtra("couponCode",dataList.optJSONObject(position).optString("couponCode"));
				couponIntent.putExtra("uniqueCode",dataList.optJSONObject(position).optString("uniqueCode"));
				startActivity(couponIntent);
			}
		});
	}
}
