/*
 * Lists the user's coupons from a JSONArray, showing each one's content, end date and store name,
 * and loads the store picture through xUtils. Rows are recycled through a ViewHolder stored in the
 * view tag. setData swaps the array and refreshes the list.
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
import com.views.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MyWelfareAdt extends BaseAdapter {
	
	private Context mContext;
	private JSONArray mLists;
	public MyWelfareAdt(Context context) {
		mContext=context;
	}

	@Override
	public int getCount() {
		return mLists!=null?mLists.length():0;
	}
	
	public void setData(JSONArray Lists){
		this.mLists=Lists;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHoder viewHoder;
		if(view==null){
			// Inflating with a null parent means the root layout params written in the row XML are
			// not applied.
			view=LayoutInflater.from(mContext).inflate(R.layout.item_my_welfare, null);
			viewHoder=new ViewHoder(view);
		}else{
			viewHoder=(ViewHoder)view.getTag();
		}
		// getString throws on a missing key, so binding stops at the first missing field. A row
		// without "storeName" gets its title and date, but its name and picture stay as they were
		// in the recycled view.
		try {
			viewHoder.tvTitle.setText(mLists.optJSONObject(position).getString("couponsContent"));
			viewHoder.tvDate.setText(mLists.optJSONObject(position).getString("endDate"));
			viewHoder.tvName.setText(mLists.optJSONObject(position).getString("storeName"));
			// Loading and failure both show the same square placeholder, center-cropped like the
			// final image.
			ImageOptions options = new ImageOptions.Builder()
			.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
			.setLoadingDrawableId(R.drawable.bg_default_1x1)
			.setFailureDrawableId(R.drawable.bg_default_1x1)
			.setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
			.setIgnoreGif(false).build();	
			x.image().bind(viewHoder.ivPic, mLists.optJSONObject(position).getString("storePic"),options);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		view.setTag(viewHoder);
		return view;
	}
	
	public class ViewHoder{
		public TextView tvTitle;
		public TextView tvName;
		public TextView tvDate;
		public CircleImageView ivPic;
		public ViewHoder(View view){
			tvTitle=(TextView)view.findViewById(R.id.Tv_title);
			tvName=(TextView)view.findViewById(R.id.Tv_name);
			tvDate=(TextView)view.findViewById(R.id.Tv_date_valid);
			ivPic=(CircleImageView)view.findViewById(R.id.Iv_pic);
		}
	}
}
