/*
 * Lists the shop's coupons, which arrive in the launching intent as a JSON string under
 * couponList, with shopIndex defaulting to 0. ShopCouponAdt renders the rows, and the adapter, not
 * this activity, sets the result and finishes once a coupon is chosen. A centered text view shows
 * when the list has no rows.
 */
package com.norleria.userapp.shoppingCart;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;

import org.json.JSONArray;
import org.json.JSONException;

public class ShopCouponAct extends BaseAct {

	private ListView lvCoupon;
	private JSONArray mCouponList;
	private int shopIndex;
	private ShopCouponAdt adapter;
	private String uniqueCode;

	@Override
	protected void initData() {
		super.initData();
		String list = getIntent().getStringExtra("couponList");
		shopIndex = getIntent().getIntExtra("shopIndex", 0);
		try {
			// On malformed JSON, mCouponList stays null, so the adapter reports zero rows and the
			// empty view shows.
			mCouponList = new JSONArray(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		title.setText("可用福利券");
		save.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		super.initView();
		lvCoupon = (ListView) findViewById(R.id.Lv_coupon);
		adapter = new ShopCouponAdt(this);
		lvCoupon.setAdapter(adapter);
		adapter.setData(mCouponList, shopIndex);
		TextView tv = new TextView(this);
		tv.setText("暂无本店优惠券");
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(18);
		tv.setGravity(Gravity.CENTER);
		lvCoupon.setEmptyView(tv);
		// An empty view is drawn only when it is part of the window, so it is added as extra
		// content filling the screen.
		addContentView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected int getLayout() {
		return R.layout.act_shop_coupon;
	}


}
