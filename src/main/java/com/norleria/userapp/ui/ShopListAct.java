/*
 * Lists the shops of one category. initData reads typeId, typeName and typeCode from the intent,
 * onCreate calls loadData, and loadData asks ConnectHelper for one page of shops near the location
 * held in MyApp. The reply reaches myHandler as a JSON string, and on success its data array
 * becomes the adapter's content. Tapping a row opens ShopDetailAct with that row's storeId as the
 * shopId extra.
 */
package com.norleria.userapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.adapter.ShopAdatper;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopListAct extends BaseAct implements AdapterView.OnItemClickListener {
	private static final int ACTION_GET_SHOPS = 0;
	private String typeId;
	private ShopAdatper shopAdatper;
	private ListView shopList;
	private String distance;
	private String typeName;
	private String typeCode;
	/**
	 * loadData sends index and SIZE as the page number and the page size, so the request asks for
	 * page 1 with 20 shops.
	 */
	private int index = 1;
	private static final int SIZE = 20;

	@Override
	protected int getLayout() {
		return R.layout.act_shop_list;
	}

	@Override
	protected void initData() {
		super.initData();
		typeId = getIntent().getStringExtra("typeId");
		typeName = getIntent().getStringExtra("typeName");
		typeCode = getIntent().getStringExtra("typeCode");
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		title.setText(typeName);
		save.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		super.initView();
		shopList = (ListView) findViewById(R.id.shopList);
		shopAdatper = new ShopAdatper(this);
		shopList.setAdapter(shopAdatper);
		shopList.setOnItemClickListener(this);

		// This TextView is laid over the content and registered as the list's empty view, so the
		// ListView shows it instead of rows while the adapter holds no items.
		TextView tv = new TextView(this);
		tv.setText("没有记录");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
		tv.setTextColor(getResources().getColor(R.color.about_grey));
		tv.setGravity(Gravity.CENTER);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(tv, params);
		shopList.setEmptyView(tv);
	}

	private Handler myHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case ACTION_GET_SHOPS:
				try {
					JSONObject resultObj = new JSONObject((String) msg.obj);
					// Only a SUCCESS result replaces the adapter data; other results leave the
					// list as it was, and the finally block dismisses the dialog on every path.
					if ("SUCCESS".equals(resultObj.optString("result"))) {
						JSONArray datas = resultObj.optJSONArray("data");
						shopAdatper.setDatas(datas);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					progressDialog.dismiss();
				}
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadData();
	}

	private void loadData() {
		progressDialog.show();
		// Longitude is passed before latitude, and typeCode, not typeId, selects the category.
		ConnectHelper.doGetShopList(myHandler, typeCode,
				index, SIZE, MyApp.getIns().lng, MyApp.getIns().lat, distance,
				ACTION_GET_SHOPS);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the same JSONArray the handler set, and the storeId becomes the shopId
		// that ShopDetailAct reads in initData.
		String shopId = shopAdatper.getDatas().optJSONObject(position)
				.optString("storeId");
		Intent intent = new Intent(this, ShopDetailAct.class);
		intent.putExtra("shopId", shopId);
		startActivity(intent);
	}
}
