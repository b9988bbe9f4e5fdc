/*
 * Lists collected stores from a JSON array, each row showing the store name, its description and
 * its picture. setData replaces the array and refreshes the list. getView inflates a row only when
 * no recycled view is given, and binds the item at that position through a cached holder.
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

public class CollShopAdt extends BaseAdapter {
	private Context mContext;
	private JSONArray mData;

	public CollShopAdt(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {

		return mData != null ? mData.length() : 0;
	}

	@Override
	public Object getItem(int i) {

		return null;
	}

	public void setData(JSONArray data) {
		mData = data;
		notifyDataSetChanged();
	}
	@Override
	public long getItemId(int i) {

		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_collect_shop, null);
			viewHolder = new ViewHolder(view);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		if (mData != null) {
			viewHolder.tvShopName.setText(mData.optJSONObject(i).optString("storeName"));
			viewHolder.tvShopContent.setText(mData.optJSONObject(i).optString("storeDescribe"));
            x.image().bind(viewHolder.ivPic, mData.optJSONObject(i).optString("storePic"));

		}
		// The holder goes on the view so the recycled branch can read it back with getTag.
		view.setTag(viewHolder);
		return view;
	}

	protected static class ViewHolder {
		public ImageView ivPic;
		public TextView tvShopName;
		public TextView tvShopContent;
		public ViewHolder(View view) {
			ivPic = (ImageView) view.findViewById(R.id.Iv_pic);
			// The store name is shown in the view with id Tv_title.
			tvShopName = (TextView) view.findViewById(R.id.Tv_title);
			tvShopContent = (TextView) view.findViewById(R.id.Tv_content);
		}
	}
}
