/*
 * Shows a list of delivery addresses from a JSONArray of objects and passes taps on a row's delete
 * icon to the handler given at construction. Rows are recycled through a ViewHolder kept in the
 * view tag. Each bind reads the array directly, so setData or setmData must replace the array
 * before the list redraws.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.userapp.R;

import org.json.JSONArray;

public class ManageAddressListAdapter extends BaseAdapter  {
	private Context mContext;
	private JSONArray mData;
	private Handler uHandler;
	private final static int DELECT_ADDRESS=1;
	/**
	 * Replaces the array without calling notifyDataSetChanged, so the list shows the change only
	 * on its next refresh; setData does both.
	 */
	public void setmData(JSONArray mData) {
		this.mData = mData;
	}

	public ManageAddressListAdapter(Context context,Handler uHandler) {
		this.mContext=context;
		this.uHandler=uHandler;
	}

	@Override
	public int getCount() {
		// A null array counts as zero rows, so the list can be attached before any data arrives.
		return mData!=null?mData.length():0;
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
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_address, viewGroup,false);
			viewHolder = new ViewHolder(view);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		viewHolder.tvName.setText(mData.optJSONObject(i).optString("receiver"));
		viewHolder.tvPhone.setText(mData.optJSONObject(i).optString("phone"));
		viewHolder.tvAddr.setText(mData.optJSONObject(i).optString("address"));
		// A new listener is set on every bind because a recycled row can move to a new position;
		// the captured index i picks the entry.
		viewHolder.ivDelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String addrId =mData.optJSONObject(i).optString("id");
				Message umessage = uHandler.obtainMessage();
				umessage.obj = addrId;
				// The handler gets what 3 with the row's "id" string as obj; a missing id gives an
				// empty string.
				umessage.what = 3;
				umessage.sendToTarget();
			}
		});
	     // 给View添加一个格外的数据
		view.setTag(viewHolder);
		return view;
	}
    
	public class ViewHolder{
		private TextView tvName;
		private TextView tvPhone;
		private TextView tvAddr;
		private CheckBox cbDefault;
		private ImageView ivDelect;
		public ViewHolder(View view) {
			tvName=(TextView) view.findViewById(R.id.Tv_name);
			tvPhone=(TextView) view.findViewById(R.id.Tv_phone);
			tvAddr=(TextView) view.findViewById(R.id.Tv_address);
			ivDelect=(ImageView) view.findViewById(R.id.Iv_delect);
			cbDefault=(CheckBox) view.findViewById(R.id.Cb_default);
		}
	}
	
	public void setData(JSONArray data){
		mData=data;
		notifyDataSetChanged();
	}
}
