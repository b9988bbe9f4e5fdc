/*
 * Shows one shop, identified by the shopId intent extra. onCreate sets up the map view, then
 * loadData shows the progress dialog and asks ConnectHelper for the shop detail; the reply comes
 * back to myHandler as a JSON string in a message. The handler fills the header views, the collect
 * checkbox and a fixed map marker, and splits the combined item list into goods and coupons for
 * two horizontal RecyclerViews. Fields such as phone, latitude and longitude are written by that
 * handler and read later by the call and walking-navigation buttons. The collect checkbox and the
 * share popup send further requests or hand off to the share helpers, and the lifecycle methods
 * pass each stage on to the MapView.
 */
package com.norleria.userapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.account.LoginAct;
import com.norleria.userapp.adapter.AdapterCycle;
import com.norleria.userapp.adapter.AdtItemClickLinserner;
import com.norleria.userapp.adapter.ShopCouponAdt;
import com.norleria.userapp.adapter.ShopGoodsAdt;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.coupon.CouponDetailAct;
import com.norleria.userapp.coupon.GoodsDetailAct;
import com.norleria.userapp.map.BasicNaviActivity;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.share.QQShareTools;
import com.norleria.userapp.share.WXHelper;
import com.norleria.userapp.tools.StringTools;
import com.norleria.userapp.tools.Tools;
import com.norleria.userapp.view.AutoScrollViewPager;
import com.norleria.userapp.welfare.MoreWelfareListAct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class ShopDetailAct extends BaseAct implements View.OnClickListener,
		AdtItemClickLinserner {
	/**
	 * Message codes: each request passes one of these to ConnectHelper and the handler switches on
	 * it, so the three values (0, 1 and 2) must stay distinct.
	 */
	private static final int ACTION_GET_SHOP_DETAIL = 0;
	private TextView shopNameTv, detailTv, phoneTv, timeTv;
	private RecyclerView recyclerViewGoods, recyclerViewWalfare;
	private ImageView shopImgIv;
	private LinearLayoutManager layoutManager, layoutManager1;
	private Button btGetMore;
	private View viewContainer;
	private ImageView followBtn, ivCall;
	private LinearLayout pointView, shopTitleView, llCoupon;
	private CheckBox cbColl;
	private ImageView telBtn;
	private AutoScrollViewPager autoScrollViewPager;
	private AdapterCycle adapterCycle;
	private TextView addressTv;
	private ShopGoodsAdt shopGoodsAdt;
	private ShopCouponAdt shopCouponAdt;
	private String shopId;
	private static final int COLLECT_SHOP = 1;
	private static final int DELECT_COLLECT_SHOP = 2;

	/**
	 * Created on the thread that builds the activity, so every view update below runs on the UI
	 * thread; each case parses msg.obj as a JSON string and treats only a result of SUCCESS as
	 * success.
	 */
	private Handler myHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case ACTION_GET_SHOP_DETAIL:
				try {
					JSONObject resultObj = new JSONObject((String) msg.obj);
					// On any other result the server's msg is shown as a long toast and nothing on
					// screen changes.
					if ("SUCCESS".equals(resultObj.optString("result"))) {
						JSONObject dataObj = resultObj.optJSONObject("data");
						if (dataObj != null) {
							// The shop itself and its goods/coupon list arrive as two sibling keys
							// of data; either may be absent, and each is handled on its own.
							JSONObject shopObj = dataObj
									.optJSONObject("jsonCouponsAndGoodsBean");
							JSONArray couponAndGoodsList = dataObj
									.optJSONArray("jsonCouponsAndGoodsBeanList");
							if (shopObj != null) {
								String shopName = shopObj
										.optString("storeName");
								String shopDetail = shopObj
										.optString("storeDescribe");
								phone = shopObj.optString("phone");
								String shopImg = shopObj.optString("storePic");
								String address = shopObj.optString("address");
								String businessHours = shopObj
										.optString("businessHours");
								// Any flag other than "0" shows the shop as collected.
								if (dataObj.optString("flag").equals("0")) {
									cbColl.setChecked(false);
								} else {
									cbColl.setChecked(true);
								}

								x.image().bind(shopImgIv, shopImg);
								shopNameTv.setText(shopName);
								detailTv.setText(shopDetail);
								phoneTv.setText(phone);
								addressTv.setText(address);
								timeTv.setText(businessHours);
								shopTitleView.setVisibility(View.VISIBLE);
								// The coordinates are kept in fields because the walking-route
								// button in onClick reads them after this message has been
								// handled.
								latitude = shopObj.optDouble("latitude");
								longitude = shopObj.optDouble("longitude");
								initMap(shopName, address, latitude, longitude);
							}
							// All four coupon and goods sections are shown or hidden together
							// here; the coupon section may be hidden again below when no entry has
							// type "1".
							if (couponAndGoodsList == null || couponAndGoodsList.length() == 0) {
								findViewById(R.id.Rl_coupon).setVisibility(View.GONE);
								findViewById(R.id.Ll_coupon).setVisibility(View.GONE);
								findViewById(R.id.Rl_goods).setVisibility(View.GONE);
								findViewById(R.id.Ll_goods).setVisibility(View.GONE);
							} else {
								findViewById(R.id.Rl_coupon).setVisibility(View.VISIBLE);
								findViewById(R.id.Ll_coupon).setVisibility(View.VISIBLE);
								findViewById(R.id.Rl_goods).setVisibility(View.VISIBLE);
								findViewById(R.id.Ll_goods).setVisibility(View.VISIBLE);
							}
						}
						// The same key is read again so the list work can run outside the shopObj
						// block; a missing data object or an empty array leaves both adapters
						// untouched.
						JSONArray goodsArray = dataObj != null ? dataObj
								.optJSONArray("jsonCouponsAndGoodsBeanList") : null;
						if (goodsArray != null && goodsArray.length() > 0) {
							// Both horizontal layout managers are created only when there are
							// items, and they are recreated on each successful load.
							layoutManager = new LinearLayoutManager(
									ShopDetailAct.this);
							layoutManager
									.setOrientation(LinearLayoutManager.HORIZONTAL);
							recyclerViewGoods.setItemAnimator(new DefaultItemAnimator());
							recyclerViewGoods.setLayoutManager(layoutManager);

							layoutManager1 = new LinearLayoutManager(
									ShopDetailAct.this);
							layoutManager1
									.setOrientation(LinearLayoutManager.HORIZONTAL);
							recyclerViewWalfare.setItemAnimator(new DefaultItemAnimator());
							recyclerViewWalfare.setLayoutManager(layoutManager1);

							ArrayList<JSONObject> goodsList = new ArrayList<JSONObject>();
							ArrayList<JSONObject> couponList = new ArrayList<JSONObject>();

							// Entries with type "1" are coupons and every other entry is goods;
							// for example, entries typed "1", "2" and "3" give one coupon and two
							// goods.
							for (int i = 0; i < goodsArray.length(); i++) {
								if ("1".equals(goodsArray.optJSONObject(i)
										.optString("type"))) {
									couponList.add(goodsArray.optJSONObject(i));
								} else {
									goodsList.add(goodsArray.optJSONObject(i));
								}
							}
							// This runs after the section was made visible above, so Ll_coupon
							// (the same view as llCoupon) ends up hidden when the list holds only
							// goods.
							if (couponList.size() == 0) {
								recyclerViewWalfare.setVisibility(View.GONE);
								llCoupon.setVisibility(View.GONE);
							}
							// The adapters get new lists on every load; their item click listeners
							// read back from getDatas by position.
							shopGoodsAdt.setDatas(goodsList);
							shopCouponAdt.setDatas(couponList);
						}

					} else {
						Toast.makeText(ShopDetailAct.this,
								resultObj.optString("msg"), Toast.LENGTH_LONG)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// The finally block dismisses the dialog shown by loadData whether parsing
					// succeeded, the result was a failure or the JSON was malformed.
					progressDialog.dismiss();
				}
				break;
			// Collect and un-collect replies only toast the server's msg on success; a missing msg
			// makes getString throw, and that exception is caught and printed.
			case COLLECT_SHOP:
				try {
					JSONObject resultObj = new JSONObject((String) msg.obj);
					if ("SUCCESS".equals(resultObj.optString("result"))) {
						Toast.makeText(ShopDetailAct.this,
								resultObj.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case DELECT_COLLECT_SHOP:
				try {
					JSONObject resultObj = new JSONObject((String) msg.obj);
					if ("SUCCESS".equals(resultObj.optString("result"))) {
						Toast.makeText(ShopDetailAct.this,
								resultObj.getString("msg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			}
			// Returning false lets the Handler's own handleMessage run as well, and this Handler
			// does not override it.
			return false;
		}
	});
	private MapView mapView;
	private AMap aMap;
	private String phone;
	private double latitude;
	private double longitude;

	@Override
	protected int getLayout() {
		return R.layout.act_shop_detail;
	}

	@Override
	protected void initData() {
		super.initData();
		// A null or missing extra is passed unchanged to every request and intent that uses
		// shopId.
		shopId = getIntent().getStringExtra("shopId");
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		// The share button's clicks go to this activity's onClick, which opens the share popup.
		shareBtn.setVisibility(View.VISIBLE);
		save.setVisibility(View.GONE);
		shareBtn.setOnClickListener(this);

		// shopTitleView is made visible by the detail handler once the shop object has been
		// parsed.
		shopTitleView = (LinearLayout) findViewById(R.id.shopTitleView);
		shopNameTv = (TextView) findViewById(R.id.shopNameTv);
		timeTv = (TextView) findViewById(R.id.timeTv);
	}

	@Override
	protected void initView() {
		super.initView();
		autoScrollViewPager = (AutoScrollViewPager) findViewById(R.id.detailViewPager);
		pointView = (LinearLayout) findViewById(R.id.pointView);
		shopImgIv = (ImageView) findViewById(R.id.shopImgIv);
		telBtn = (ImageView) findViewById(R.id.telBtn);
		// Dials the number in phone, which the detail handler fills in; Iv_call in onClick builds
		// the same tel: intent.
		telBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("tel:" + phone));
				startActivity(intent);
			}
		});
		detailTv = (TextView) findViewById(R.id.detailTv);

		addressTv = (TextView) findViewById(R.id.addressTv);
		phoneTv = (TextView) findViewById(R.id.phoneTv);
		followBtn = (ImageView) findViewById(R.id.followBtn);
		btGetMore = (Button) findViewById(R.id.Bt_get_more);
		cbColl = (CheckBox) findViewById(R.id.favBtn);
		ivCall = (ImageView) findViewById(R.id.Iv_call);
		llCoupon = (LinearLayout) findViewById(R.id.Ll_coupon);
		btGetMore.setOnClickListener(this);
		followBtn.setOnClickListener(this);
		ivCall.setOnClickListener(this);

		// Six empty objects give the pager six entries, and the loop below adds one indicator dot
		// per entry, so the dot count follows datas.length().
		JSONArray datas = new JSONArray();
		datas.put(new JSONObject());
		datas.put(new JSONObject());
		datas.put(new JSONObject());
		datas.put(new JSONObject());
		datas.put(new JSONObject());
		datas.put(new JSONObject());

		for (int i = 0; i < datas.length(); i++) {
			CheckBox c = (CheckBox) LayoutInflater.from(this).inflate(
					R.layout.layout_point, null);
			// Every dot is 10dp square; all dots but the first get a 3dp left margin, so the row
			// starts flush.
			if (i == 0) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						Tools.dip2px(this, 10), Tools.dip2px(this, 10));
				pointView.addView(c, params);
			} else {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						Tools.dip2px(this, 10), Tools.dip2px(this, 10));
				params.leftMargin = Tools.dip2px(this, 3);
				pointView.addView(c, params);
			}
		}

		adapterCycle = new AdapterCycle(this, autoScrollViewPager, datas,
				pointView);
		autoScrollViewPager.setAdapter(adapterCycle);
		autoScrollViewPager.startAutoScroll();

		recyclerViewGoods = (RecyclerView) findViewById(R.id.my_recycler_view_goods);
		recyclerViewWalfare = (RecyclerView) findViewById(R.id.my_recycler_view_welfare);
		// Both adapters start without data and are filled by the detail handler.
		shopGoodsAdt = new ShopGoodsAdt(this, null);
		shopGoodsAdt.setItemClickLinserner(new AdtItemClickLinserner() {

			@Override
			public void onItemClick(View v, int position) {
				// The position indexes the list last passed to setDatas, whose elements are
				// JSONObjects; the goodsId goes on to GoodsDetailAct.
				JSONObject goodsData = (JSONObject) shopGoodsAdt.getDatas().get(position);
				Intent goodsIntent = new Intent(ShopDetailAct.this,
						GoodsDetailAct.class);
				String goodId = goodsData.optString("goodsId");
				goodsIntent.putExtra("goodsId", goodId);
				startActivity(goodsIntent);
			}
		});
		shopCouponAdt = new ShopCouponAdt(this, null);
		shopCouponAdt.setItemClickLinserner(new AdtItemClickLinserner() {

			@Override
			public void onItemClick(View v, int position) {
				// The coupon detail screen gets both the coupon code and this shop's id.
				JSONObject couponData = (JSONObject) shopCouponAdt.getDatas().get(position);
				Intent couponIntent = new Intent(ShopDetailAct.this,
						CouponDetailAct.class);
				String couponCode = couponData.optString("couponCode");
				couponIntent.putExtra("couponCode", couponCode);
				couponIntent.putExtra("shopId", shopId);
				startActivity(couponIntent);
			}
		});
		recyclerViewGoods.setAdapter(shopGoodsAdt);
		recyclerViewWalfare.setAdapter(shopCouponAdt);
		// A CheckBox toggles before its click listener runs, so isChecked here is the new state:
		// checking collects the shop and unchecking removes it.
		cbColl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cbColl.isChecked()) {
					// Collecting needs a login token; without one the tick is undone at once and
					// the login screen opens.
					if (MyApp.getIns().token != null) {
						ConnectHelper.doCollShop(myHandler, shopId, COLLECT_SHOP);
					} else {
						cbColl.setChecked(false);
						Intent loginIntent = new Intent(
								ShopDetailAct.this, LoginAct.class);
						startActivity(loginIntent);
						Toast.makeText(ShopDetailAct.this, "请登录帐号",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// Removal is sent without checking the token.
					ConnectHelper.doDelectCollShop(myHandler, shopId,
							DELECT_COLLECT_SHOP);
				}
			}
		});
		this.viewContainer = findViewById(R.id.viewContainer);
	}

	/**
	 * Sets up a fixed map: gestures, zoom controls and the location button are switched off, the
	 * camera centres on the shop at zoom level 15, and one non-draggable marker is added with its
	 * info window opened at once. It is called from the handler each time a shop object arrives
	 * and uses aMap, which onCreate assigns.
	 */
	private void initMap(String title, String addr, double latitude,
			double longitude) {
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setAllGesturesEnabled(false);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setScrollGesturesEnabled(false);
		aMap.moveCamera(com.amap.api.maps2d.CameraUpdateFactory
				.newLatLngZoom(new LatLng(latitude, longitude), 15));
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(new LatLng(latitude, longitude));
		// The marker title is the shop name, and its snippet is the address passed through
		// StringTools.getShortStr with a limit of 10.
		markerOption.title(title).snippet(StringTools.getShortStr(addr, 10));
		markerOption.draggable(false);
		markerOption.visible(true);
		markerOption.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.icon_to_location));
		Marker marker = aMap.addMarker(markerOption);
		marker.showInfoWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// aMap must be assigned here before the detail reply reaches initMap, and mapView.onCreate
		// receives the saved state as the AMap MapView requires.
		mapView = (MapView) findViewById(R.id.mapView);
		aMap = mapView.getMap();
		mapView.onCreate(savedInstanceState);
		// The request starts only after the map is ready, so the handler can place the marker as
		// soon as the reply arrives.
		loadData();
	}

	private void loadData() {
		// The dialog stays up until the ACTION_GET_SHOP_DETAIL case dismisses it in its finally
		// block.
		progressDialog.show();
		ConnectHelper.doGetShopDetail(myHandler, shopId, ACTION_GET_SHOP_DETAIL);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Iv_call:
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"
					+ phone));
			startActivity(intent);
			break;
		case R.id.Bt_get_more:
			Intent getMoreIntent = new Intent(this,
					MoreWelfareListAct.class);
			getMoreIntent.putExtra("shopId", shopId);
			startActivity(getMoreIntent);
			break;
		case R.id.followBtn:
			// Asks AMapNavi for a walking route from the location stored in MyApp to the shop's
			// coordinates; the navigation screen opens only when the call returns true, and
			// otherwise a long toast is shown.
			boolean result = AMapNavi.getInstance(this).calculateWalkRoute(
					new NaviLatLng(MyApp.getIns().lat, MyApp.getIns().lng),
					new NaviLatLng(latitude, longitude));
			System.out.println("result === " + result);
			if (result) {
				Intent intent1 = new Intent(this, BasicNaviActivity.class);
				startActivity(intent1);
			} else {
				Toast.makeText(this, "找不到过去的路", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.shareBtn:
			// The popup shows itself in its constructor, anchored to viewContainer.
			new PopupWindows(this, viewContainer);
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(View v, int position) {
		switch (v.getId()) {
		}

	}

	// 分享的窗口
	public class PopupWindows extends PopupWindow {
		public static final int TAKE_FROM_CAMERA = 25;
		public static final int TAKE_FROM_STOCK = 26;

		/**
		 * Builds and shows a full-screen popup in one step: the content fades in and the ll_popup
		 * panel slides in from the bottom. The background drawable, together with the focusable
		 * and outside-touchable settings, lets the window close on a touch outside it or on back.
		 */
		@SuppressWarnings("deprecation")
		public PopupWindows(Context mContext, View parent) {
			View view = View.inflate(mContext, R.layout.item_share_windows,
					null);
			view.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.fade_ins));
			LinearLayout ll_popup = (LinearLayout) view
					.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
					R.anim.push_bottom_in_2));
			setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
			setBackgroundDrawable(new BitmapDrawable());
			setFocusable(true);
			setOutsideTouchable(true);
			setContentView(view);
			showAtLocation(parent, Gravity.BOTTOM, 0, 0);
			update();

			// A touch that no share button consumes reaches the root view and closes the popup;
			// returning false leaves the event unconsumed.
			view.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					PopupWindows.this.dismiss();
					return false;
				}
			});

			LinearLayout btWechat = (LinearLayout) view
					.findViewById(R.id.wechatMomentView);
			btWechat.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The two WeChat buttons make the same call and differ only in the integer
					// argument, 1 here and 0 below; the result listener is empty, and the popup
					// closes right after the call.
					WXHelper.asyncSendTextAndUrl(ShopDetailAct.this, "", "", 1, "",
							new WXHelper.OnCustomListener() {
								@Override
								public void onResult(
										WXHelper.ShareStatus result) {
								}
							});

					PopupWindows.this.dismiss();
				}

			});

			LinearLayout btWeTimeLine = (LinearLayout) view
					.findViewById(R.id.wechatView);
			btWeTimeLine.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					WXHelper.asyncSendTextAndUrl(ShopDetailAct.this, "", "", 0, "",
							new WXHelper.OnCustomListener() {
								@Override
								public void onResult(
										WXHelper.ShareStatus result) {
								}
							});

					PopupWindows.this.dismiss();
				}

			});

			LinearLayout qqFriend = (LinearLayout) view
					.findViewById(R.id.qqView);
			qqFriend.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The QQ and Qzone buttons call QQShareTools with a null second argument and
					// leave the popup open.
					QQShareTools.getIns(
							ShopDetailAct.this).shareToQQ(
							ShopDetailAct.this, null);
				}

			});

			LinearLayout qqZone = (LinearLayout) view
					.findViewById(R.id.qqZoneView);
			qqZone.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					QQShareTools.getIns(
							ShopDetailAct.this).shareToQzone(
							ShopDetailAct.this, null);
				}

			});
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The AMap MapView must receive each lifecycle call from its activity, so onResume,
		// onPause, onSaveInstanceState and onDestroy all pass it on.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

}
