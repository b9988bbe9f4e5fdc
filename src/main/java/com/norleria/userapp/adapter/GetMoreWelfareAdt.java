/*
 * Lists welfare entries from a JSON array, where each entry is either a goods offer or a coupon;
 * both use one row layout. getView reuses a recycled row's holder when given one and shows either
 * the price block or the date block depending on the entry's type. setData replaces the array and
 * refreshes the list.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norleria.userapp.R;

import org.json.JSONArray;
import org.xutils.x;

public class GetMoreWelfareAdt extends BaseAdapter {
	private Context mContext;
	private JSONArray mData;

	public GetMoreWelfareAdt(Context context) {
		mContext = context;
	}

	public void setData(JSONArray data) {
		mData = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		// Without data the list still reports five rows. getView then inflates them but skips all
		// binding, so they show the layout's defaults.
		return mData != null?mData.length():5;
	}

	@Override
	public Object getItem(int i) {

		return null;
	}

	@Override
	public long getItemId(int i) {

		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_more_welfare, null);
			viewHolder = new ViewHolder(view);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		if (mData != null) {
			// Type "2" is a goods entry: the price block shows and the date block hides, with the
			// sell price and the list price each after a yuan sign. Any other type is treated as a
			// coupon that shows its content, end date and image.
			if(mData.optJSONObject(i).optString("type").equals("2")) {
				viewHolder.llPrice.setVisibility(View.VISIBLE);
				viewHolder.llDate.setVisibility(View.GONE);
				viewHolder.tvTitle.setText(mData.optJSONObject(i).optString("goodsName"));
				viewHolder.tvNewPrice.setText("￥"+mData.optJSONObject(i).optString("goodsSellPrice"));
				viewHolder.tvOldPrice.setText("￥"+mData.optJSONObject(i).optString("goodsPrice"));
                x.image().bind(viewHolder.ivPic, mData.optJSONObject(i).optString("goodIconUrl"));
			}
			else {
				// Both blocks are set explicitly in each branch because a recycled row may have
				// been used for the other type.
				viewHolder.llPrice.setVisibility(View.GONE);
				viewHolder.llDate.setVisibility(View.VISIBLE);
				viewHolder.tvTitle.setText(mData.optJSONObject(i).optString("couponsContent"));
				viewHolder.tvdate.setText(mData.optJSONObject(i).optString("endDate"));
                x.image().bind(viewHolder.ivPic, mData.optJSONObject(i).optString("couponImg"));
			}
		} 
		view.setTag(viewHolder);
		return view;
	}

	protected static class ViewHolder {
		public ImageView ivPic;
		public TextView tvTitle;
		public TextView tvOldPrice;
		public TextView tvNewPrice;
		public TextView tvAmount;
		public TextView tvdate;
		public LinearLayout llPrice;
		public LinearLayout llDate;

		public ViewHolder(View view) {
			ivPic = (ImageView) view.findViewById(R.id.Iv_pic);
			tvTitle = (TextView) view.findViewById(R.id.Tv_title);
			tvAmount = (TextView) view.findViewById(R.id.Tv_get_amount);
			tvNewPrice = (TextView) view
					.findViewById(R.id.Tv_new_price);
			tvOldPrice = (TextView) view
					.findViewById(R.id.Tv_old_price);
			tvdate = (TextView) view.findViewById(R.id.Tv_date);
			llPrice = (LinearLayout) view.findViewById(R.id.Ll_price);
			llDate = (LinearLayout) view.findViewById(R.id.Ll_date);

		}
	}
}
