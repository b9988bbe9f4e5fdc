/*
 * Lists the welfare items of one shop, whose id comes from the shopId extra of the launching
 * intent. initData sends the request with code GET_ALL_WELFARE. mHandler acts only on a SUCCESS
 * reply that carries a data array: it builds a fresh adapter, stores the array in listData and
 * fills the list. Tapping a row opens either a goods detail or a coupon detail screen, chosen by
 * that row's type field.
 */
package com.norleria.userapp.welfare;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.GetMoreWelfareAdt;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.coupon.CouponDetailAct;
import com.norleria.userapp.coupon.GoodsDetailAct;
import com.norleria.userapp.net.ConnectHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多福利列表
 */
public class MoreWelfareListAct extends BaseAct {

	private GetMoreWelfareAdt adapter;
	private ListView lvWelfare;

	private static final int GET_ALL_WELFARE = 1;
	/**
	 * The click listener reads rows from here by position, so it holds the array the current
	 * adapter was given.
	 */
	private JSONArray listData;
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case GET_ALL_WELFARE: {
					try {
						JSONObject resultObj = new JSONObject((String) msg.obj);
						// Both conditions must hold; otherwise the list, adapter and listData keep
						// whatever they held before.
						if ("SUCCESS".equals(resultObj.optString("result")) && resultObj.optJSONArray("data") != null) {
							adapter = new GetMoreWelfareAdt(MoreWelfareListAct.this);
							lvWelfare.setAdapter(adapter);
							listData = resultObj.optJSONArray("data");
							adapter.setData(listData);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					break;
				}
			}
			return false;
		}
	});

	@Override
	protected int getLayout() {
		return R.layout.act_more_welfare;
	}

	@Override
	protected void initData() {
		super.initData();
		ConnectHelper.doGetAllWelfare(mHandler, getIntent().getStringExtra("shopId"), GET_ALL_WELFARE);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		title.setText("本店福利");
		save.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		super.initView();
		lvWelfare = (ListView) findViewById(R.id.Lv_more_welfare);
		lvWelfare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// type "2" opens GoodsDetailAct keyed by goodsId. Any other value, including a
				// missing type that optString returns as an empty string, opens CouponDetailAct
				// keyed by couponCode.
				if(listData.optJSONObject(position).optString("type").equals("2")){
					Intent goodsIntent=new Intent(MoreWelfareListAct.this,GoodsDetailAct.class);
					goodsIntent.putExtra("goodsId",listData.optJSONObject(position).optString("goodsId"));
					startActivity(goodsIntent);
				}else{
					Intent couponIntent=new Intent(MoreWelfareListAct.this,CouponDetailAct.class);
					couponIntent.putExtra("couponCode",listData.optJSONObject(position).optString("couponCode"));
					startActivity(couponIntent);
				}
			}
		});
	}
}
