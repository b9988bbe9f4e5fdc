/*
 * Lists the shops the user follows in a swipe-menu list. initData creates the adapter, requests
 * the list with code GET_COLLECT_SHOP and shows a progress dialog. mHandler fills the adapter from
 * the reply's data array and stores it in lists. The swipe and click listeners look up storeId at
 * the row position in lists. Swiping offers one item that sends a cancel request with code
 * CANCEL_COLLECT_SHOP; on SUCCESS the list is requested again and a toast confirms. Tapping a row
 * opens ShopDetailAct for that store.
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
import android.widget.Toast;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.CollShopAdt;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.ui.ShopDetailAct;
import com.norleria.userapp.view.swipelistview.SwipeMenu;
import com.norleria.userapp.view.swipelistview.SwipeMenuCreator;
import com.norleria.userapp.view.swipelistview.SwipeMenuItem;
import com.norleria.userapp.view.swipelistview.SwipeMenuListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏店铺
 */
public class CollectShopsAct extends BaseAct {

	private ProgressDialog progressDialog;

	private SwipeMenuListView lvShops;

	private CollShopAdt adapter;
	private static final int GET_COLLECT_SHOP = 1;
	private static final int CANCEL_COLLECT_SHOP = 2;
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case GET_COLLECT_SHOP: {
					try {
						// On SUCCESS without a data array, the server's msg is toasted and the
						// adapter cleared. getString throws if msg is absent, which skips the
						// clearing and goes to the catch.
						JSONObject resulrObj = new JSONObject((String) msg.obj);
						if ("SUCCESS".equals(resulrObj.optString("result"))) {
							if (resulrObj.optJSONArray("data") != null) {
								// Assigned before setData so the listeners, which index lists by
								// row position, see the same rows the adapter shows.
								lists = resulrObj.optJSONArray("data");
								lvShops.setAdapter(adapter);
								adapter.setData(lists);
							} else {
								Toast.makeText(CollectShopsAct.this, resulrObj.getString("msg"), Toast.LENGTH_SHORT).show();
								adapter.setData(null);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} finally {
						// Both branches cancel in finally, so the dialog shown by a swipe action
						// closes once its reply is handled, whether the cancel succeeded or the
						// reply failed to parse.
						progressDialog.cancel();
					}
					break;
				}
				case CANCEL_COLLECT_SHOP: {
					try {
						JSONObject resultObj = new JSONObject((String) msg.obj);
						if ("SUCCESS".equals(resultObj.optString("result"))) {
							// Same arguments as initData, so the unfollowed shop disappears on
							// reload; this reload shows no dialog of its own.
							ConnectHelper.doGetCollectShop(mHandler, "1", "20", GET_COLLECT_SHOP);
							Toast.makeText(CollectShopsAct.this, "已取消关注", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} finally {
						progressDialog.cancel();
					}
					break;
				}
			}
			return false;
		}
	});
	/**
	 * Declared after mHandler but only read inside handleMessage, which runs after construction,
	 * so the declaration order does not matter.
	 */
	private JSONArray lists;

	@Override
	protected int getLayout() {
		return R.layout.act_collect_shop;
	}

	@Override
	protected void initData() {
		super.initData();
		// Must exist before any reply is handled, since mHandler calls setData on it.
		adapter = new CollShopAdt(this);
		ConnectHelper.doGetCollectShop(mHandler, "1", "20", GET_COLLECT_SHOP);
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage("请稍候...");
		progressDialog.show();
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		title.setText("收藏的店铺");
		save.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		super.initView();
		lvShops = (SwipeMenuListView) findViewById(R.id.Lv_shops);
		TextView textView = new TextView(this);
		textView.setText("还未关注店铺");
		textView.setTextColor(Color.BLACK);
		textView.setTextSize(18);
		textView.setGravity(Gravity.CENTER);
		lvShops.setEmptyView(textView);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(textView, layoutParams);

		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				deleteItem.setTitle("取消关注");
				deleteItem.setIcon(R.drawable.icon_cancel_collect);
				deleteItem.setTitleSize(17);
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3B, 0x3B)));
				deleteItem.setWidth(dp2px(90));
				menu.addMenuItem(deleteItem);
			}
		};
		lvShops.setMenuCreator(creator);
		lvShops.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				switch (index) {
					case 0:
						try {
							// getString throws when the row has no storeId; then no request is
							// sent and the dialog is not shown.
							ConnectHelper.doCancelCollectShop(mHandler, lists.optJSONObject(position).getString("storeId"), CANCEL_COLLECT_SHOP);
							progressDialog.show();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
				}

				return false;
			}
		});
		lvShops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					Intent shopDetailIntent = new Intent(CollectShopsAct.this, ShopDetailAct.class);
					// ShopDetailAct receives the store id under the key shopId.
					shopDetailIntent.putExtra("shopId", lists.optJSONObject(position).getString("storeId"));
					startActivity(shopDetailIntent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Converts dp to pixels with the display density and truncates; at density 1.5, 90 dp gives
	 * exactly 135.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}
}
