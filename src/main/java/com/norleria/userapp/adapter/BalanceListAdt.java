/*
 * Lists balance change records from a JSON array, one row per record with a title, an amount and a
 * creation date. setData swaps in a new array and refreshes the list. getView inflates a row or
 * reuses a recycled one with its holder, then fills it from the record at that position.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norleria.userapp.R;

import org.json.JSONArray;

public class BalanceListAdt extends BaseAdapter {
	private Context mContent;
	private JSONArray mDate;
	public BalanceListAdt(Context context){
		mContent = context;
	}
	public void setData(JSONArray date) {
		mDate = date;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return mDate != null ? mDate.length() : 0;
	}

	@Override
	public Object getItem(int i) {

		return mDate.optJSONObject(i);
	}

	@Override
	public long getItemId(int i) {

		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(mContent).inflate(
					R.layout.item_balance, null);
			viewHolder = new ViewHolder(view);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		if(mDate!=null) {
            // Records with changeType "1" show changeTypeName as the title. Any other type,
            // including a missing one, shows memo instead. Amount and date are bound the same way
            // in both branches.
            if(mDate.optJSONObject(i).optString("changeType").equals("1")) {
                viewHolder.tvTitle.setText(mDate.optJSONObject(i).optString("changeTypeName"));
                viewHolder.tvPrice.setText(mDate.optJSONObject(i).optString("amount"));
                viewHolder.tvDate.setText(mDate.optJSONObject(i).optString("createDate"));
            }
            else {
                viewHolder.tvTitle.setText(mDate.optJSONObject(i).optString("memo"));
                viewHolder.tvPrice.setText(mDate.optJSONObject(i).optString("amount"));
                viewHolder.tvDate.setText(mDate.optJSONObject(i).optString("createDate"));
            }
		}
		// The holder is stored on the view, so a recycled view reaches it through getTag instead
		// of looking its children up again.
		view.setTag(viewHolder);
		return view;
	}
	protected static class ViewHolder {
		public TextView tvTitle;
		public TextView tvDate;
		public TextView tvPrice;
		public TextView tvState;

		public ViewHolder(View view) {
			tvTitle = (TextView) view.findViewById(R.id.Tv_title);
			tvPrice = (TextView) view.findViewById(R.id.Tv_price);
			tvDate = (TextView) view.findViewById(R.id.Tv_date);
			tvState = (TextView) view.findViewById(R.id.Tv_state);
		}
	}
}
