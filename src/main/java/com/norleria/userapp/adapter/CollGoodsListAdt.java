/*
 * Lists collected goods from a JSON array, each row showing the goods name, price, store name and
 * icon. setData replaces the array and refreshes the list. getView reuses a recycled row's holder
 * when given one and fills it from the item at that position.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.userapp.R;

import org.json.JSONArray;
import org.xutils.x;

public class CollGoodsListAdt extends BaseAdapter {
	private Context mContext;
	private JSONArray mData;

	public CollGoodsListAdt(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {

		return mData != null ? mData.length() : 0;
	}

	@Override
	public long getItemId(int i) {

		return 0;
	}

	@Override
	public Object getItem(int i) {

		return mData != null ? mData.optJSONObject(i) : null;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_coll_goods, null);
			viewHolder = new ViewHolder(view);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		if (mData != null) {
			viewHolder.tvTitle.setText(mData.optJSONObject(i).optString(
					"goodsName"));
			// The sell price string is shown after a yuan sign, e.g. "12.50" becomes "￥12.50".
			viewHolder.tvPrice.setText("￥"
					+ mData.optJSONObject(i).optString("goodsSellPrice"));
			viewHolder.tvShop.setText(mData.optJSONObject(i).optString("storeName"));
			x.image().bind(viewHolder.ivPic, mData.optJSONObject(i).optString("goodIconUrl"));
		}
		// Storing the holder on the view lets the recycled branch above read it back through
		// getTag.
		view.setTag(viewHolder);
		return view;
	}

	public void setData(JSONArray data) {
		mData = data;
		notifyDataSetChanged();
	}

	/**
	 * Caches the row's child views found by id, so a reused row skips the lookups.
	 */
	public class ViewHolder {
		public TextView tvTitle;
		public TextView tvPrice;
		public TextView tvShop;
		public ImageView ivPic;

		public ViewHolder(View view) {
			ivPic = (ImageView) view.findViewById(R.id.Iv_pic);
			tvTitle = (TextView) view.findViewById(R.id.Tv_title);
			tvPrice = (TextView) view.findViewById(R.id.Tv_price);
			tvShop = (TextView) view.findViewById(R.id.Tv_shop);
		}
	}
}
