/*
 * Renders coupons from a JSONArray and lets the user pick one for the shop at mShopIndex. A row
 * that already has a uniqueCode returns it at once as the activity result. Otherwise the coupon is
 * claimed through ConnectHelper.doGetCoupon, and a successful reply supplies the code before the
 * same result is set. Either path puts uniqueCode, shopIndex, couponPrice, couponParam and
 * couponType in the result and finishes the activity.
 */
package com.norleria.userapp.shoppingCart;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norleria.userapp.R;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.view.RoundCornerImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class ShopCouponAdt extends BaseAdapter {

	private JSONArray mData;
	private Activity mContext;
	/**
	 * mHandler acts only on messages whose what equals this value, so the reply must carry the
	 * code that was handed to doGetCoupon.
	 */
	private static final int GET_COUPON = 1;
	private int couponIndex;
	private int mShopIndex;

	public ShopCouponAdt(Activity context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		// Null data, as left by a failed parse in the activity, gives zero rows.
		return mData != null ? mData.length() : 0;
	}

	/**
	 * Handles the claim reply; couponIndex picks the row, and is set from the tapped row just before
	 * each reply is handled.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			switch (message.what) {
				case GET_COUPON:
					try {
						// Expects message.obj to hold the JSON reply as a String. A result of
						// SUCCESS means data holds the claimed code; any other result shows msg as
						// a toast.
						JSONObject obj = new JSONObject(((String) message.obj));
						if ("SUCCESS".equals(obj.optString("result"))) {
							// Unlike the opt calls, getString throws when data is absent, and the
							// catch then drops the reply with neither a result nor a toast.
							String code = obj.getString("data");
							String priceBefore = mData.optJSONObject(couponIndex).optString("discountParamBefore");
							String priceAfter = mData.optJSONObject(couponIndex).optString("discountParamAfter");
							String couponType = mData.optJSONObject(couponIndex).optString("couponsType");
							Intent intent = new Intent();
							intent.putExtra("uniqueCode", code);
							intent.putExtra("shopIndex", mShopIndex);
							intent.putExtra("couponPrice", priceBefore);
							intent.putExtra("couponParam", priceAfter);
							intent.putExtra("couponType", couponType);
							mContext.setResult(Activity.RESULT_OK, intent);
							mContext.finish();
						} else {
							Toast.makeText(ShopCouponAdt.this.mContext, obj.optString("msg"), Toast.LENGTH_SHORT).show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				default:
					break;
			}
			// Returning false lets the Handler fall through to its own handleMessage, which this
			// plain Handler leaves empty.
			return false;
		}
	});

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Stores the array reference and the shop index together, then redraws the list.
	 */
	public void setData(JSONArray data, int shopIndex) {
		mData = data;
		mShopIndex = shopIndex;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so a holder is made only for a freshly inflated view. The title,
		// image and click listener are reset on every bind, so a reused view shows its new row.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_coupon, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder tempHolder = (ViewHolder) convertView.getTag();
		tempHolder.tvTitle.setText(mData.optJSONObject(position).optString("couponsContent"));
		x.image().bind(tempHolder.ivPic,mData.optJSONObject(position).optString("couponImg"));

		// Each bind attaches a new listener that captures this call's position, so a recycled view
		// acts on the row it now shows.
		tempHolder.btUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// optString returns an empty string for a missing uniqueCode, so that row counts
				// as not yet claimed and goes to the network.
				if (!mData.optJSONObject(position).optString("uniqueCode").equals("")) {

					String code = mData.optJSONObject(position).optString("uniqueCode");
					String priceBefore = mData.optJSONObject(position).optString("discountParamBefore");
					String priceAfter = mData.optJSONObject(position).optString("discountParamAfter");
					String couponType = mData.optJSONObject(position).optString("couponsType");
					Intent intent = new Intent();
					intent.putExtra("uniqueCode", code);
					intent.putExtra("shopIndex", mShopIndex);
					intent.putExtra("couponPrice", priceBefore);
					intent.putExtra("couponParam", priceAfter);
					intent.putExtra("couponType", couponType);
					mContext.setResult(Activity.RESULT_OK, intent);
					mContext.finish();
				} else {
					// Each request gets its own handler, which sets couponIndex to this row when its
					// reply arrives.
					ConnectHelper.doGetCoupon(new Handler(new Handler.Callback() {
						@Override
						public boolean handleMessage(Message message) {
							couponIndex = position;
							// dispatchMessage runs mHandler's callback synchronously on this
							// thread, so couponIndex cannot change between the write above and its
							// use.
							mHandler.dispatchMessage(message);
							return true;
						}
					}),mData.optJSONObject(position).optString("couponCode"),GET_COUPON);
				}
			}
		});
		return convertView;
	}


	/**
	 * Caches the three row views so findViewById runs only once per inflated row.
	 */
	public class ViewHolder {
		Button btUse;
		TextView tvTitle;
		RoundCornerImageView ivPic;

		public ViewHolder(View convertView) {
			btUse = (Button) convertView.findViewById(R.id.Bt_use);
			tvTitle = (TextView) convertView.findViewById(R.id.Tv_title);
			ivPic  = (RoundCornerImageView)convertView.findViewById(R.id.Iv_pic);
		}
	}
}
