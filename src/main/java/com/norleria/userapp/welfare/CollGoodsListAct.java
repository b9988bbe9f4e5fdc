/*
 * Lists the user's collected goods in a swipe-menu list. initData creates the adapter, requests
 * the list with code GET_COLL_GOODSCLASS and shows a progress dialog. mHandler fills the adapter
 * from the reply's data array and keeps the same array in goodsData. The click and swipe listeners
 * index goodsData by row position. Swiping a row offers one item that sends a request with code
 * COLLECT_GOODS; a SUCCESS reply re-sends the list request, and that reply dismisses the dialog.
 */
package com.norleria.userapp.welfare;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.CollGoodsListAdt;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.coupon.GoodsDetailAct;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.view.swipelistview.SwipeMenu;
import com.norleria.userapp.view.swipelistview.SwipeMenuCreator;
import com.norleria.userapp.view.swipelistview.SwipeMenuItem;
import com.norleria.userapp.view.swipelistview.SwipeMenuListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏商品
 */
public class CollGoodsListAct extends BaseAct {
	private ProgressDialog progressDialog;

	private SwipeMenuListView lvGoods;
	private static final int GET_COLL_GOODSCLASS = 1;
	private static final int COLLECT_GOODS = 2;
	/**
	 * Row positions in the listeners are used directly as indexes here, so this array has to match
	 * what the adapter was last given.
	 */
	private JSONArray goodsData;
	private CollGoodsListAdt adt;
	private String goodsId;
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case GET_COLL_GOODSCLASS: {
					try {
						JSONObject resultObj = new JSONObject((String) msg.obj);
						if("SUCCESS".equals(resultObj.optString("result"))){
							if(resultObj.optJSONArray("data")!=null) {
								// The adapter is attached only when a data array arrives, so until
								// then the list has no adapter and shows the empty text view.
								lvGoods.setAdapter(adt);
								goodsData=resultObj.optJSONArray("data");
								adt.setData(goodsData);
							}else{
								adt.setData(null);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}finally {
						// In finally, so it runs for parse failures as well; the COLLECT_GOODS
						// branch shows the dialog but has no dismiss of its own and relies on the
						// reload reaching this line.
						progressDialog.dismiss();
					}
					break;
				}
				case COLLECT_GOODS:{
					try {
						JSONObject jsonObject=new JSONObject((String)msg.obj);
						if("SUCCESS".equals(jsonObject.optString("result"))){
							// Uses the same arguments as initData, so the list is reloaded as
							// first requested and the removed goods drop out.
							ConnectHelper.doGetCollGoodsList(mHandler, "1", "20",GET_COLL_GOODSCLASS);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
			return false;
		}
	});
	@Override
	protected int getLayout() {
		return R.layout.act_coll_goods;
	}

	@Override
	protected void initData() {
		super.initData();
		// Created before the request goes out because mHandler calls setData on this field when
		// the reply is handled.
		adt=new CollGoodsListAdt(this);
		ConnectHelper.doGetCollGoodsList(mHandler, "1", "20",GET_COLL_GOODSCLASS);
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("请稍候");
		progressDialog.show();
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		title.setText("收藏商品");
		save.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		super.initView();
		lvGoods=(SwipeMenuListView)findViewById(R.id.Lv_goods);
		TextView textView=new TextView(this);
		textView.setText("目前还未收藏商品");
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(18);
		textView.setGravity(Gravity.CENTER);
		lvGoods.setEmptyView(textView);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(textView, layoutParams);
		lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent GoodsIntent=new Intent(CollGoodsListAct.this, GoodsDetailAct.class);
				GoodsIntent.putExtra("goodsId", goodsData.optJSONObject(position).optString("goodsId"));
				startActivity(GoodsIntent);
			}
		});
		SwipeMenuCreator creator=new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem=new SwipeMenuItem(getApplicationContext());
				deleteItem.setTitle("取消收藏");
				deleteItem.setIcon(R.drawable.icon_cancel_collect);
				deleteItem.setTitleSize(17);
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3B, 0x3B)));
				// The 90 dp width becomes pixels for this screen through dp2px.
				deleteItem.setWidth(dp2px(90));
				menu.addMenuItem(deleteItem);
			}
		};
		lvGoods.setMenuCreator(creator);
		lvGoods.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index){
					case 0:
					{
						// Index 0 is the only item the creator adds; the goodsId is read from
						// goodsData at the swiped row, the same lookup the item-click listener
						// uses.
						ConnectHelper.doCollGoods(mHandler,goodsData.optJSONObject(position).optString("goodsId"),"0",COLLECT_GOODS);
						progressDialog.show();
						break;
					}
				}
				return false;
			}
		});
		// A ListView holds one item-click listener, so this registration replaces the one set
		// earlier and is the one that runs.
		lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent goodsIntent=new Intent(CollGoodsListAct.this, GoodsDetailAct.class);
				goodsIntent.putExtra("goodsId", goodsData.optJSONObject(position).optString("goodsId"));
				startActivity(goodsIntent);
			}
		});

	}
	/**
	 * Scales dp by the display density and truncates the float; at density 2.75, 90 dp gives
	 * 247.5, returned as 247.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}
}
