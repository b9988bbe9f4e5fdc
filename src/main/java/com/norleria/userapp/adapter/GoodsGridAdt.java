/*
 * Fills a grid with goods type labels from a JSON array and opens GoodsListAct for the tapped
 * type. getView reuses a recycled cell's holder and reads the name and code of the item at that
 * position. It then sets a click listener that sends both to the list screen with type 1.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.ui.GoodsListAct;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsGridAdt extends BaseAdapter {
	private Context mContext;
	private JSONArray datas;

	public GoodsGridAdt(Context ctx) {
		mContext = ctx;
	}

	@Override
	public int getCount() {
		return datas != null ? datas.length() : 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_gridview_goods, null);
			viewHolder = new ViewHolder();
			viewHolder.labelNameTv = (TextView) view
					.findViewById(R.id.labelNameTv);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		final JSONObject data = (JSONObject) getItem(position);
		final String goodsTypeName = data.optString("goodTypeName");
		viewHolder.labelNameTv.setText(goodsTypeName);//大类型中文名称
		final String typeCode = data.optString("goodTypeCode");
		
		// The listener is replaced on every bind, so a recycled cell opens the list for the type
		// it now shows, not the one it showed before.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//商品列表
				Intent intent = new Intent(mContext, GoodsListAct.class);
				intent.putExtra("typeCode", typeCode);//大类型编码
				intent.putExtra("typeName", goodsTypeName);//大类型名字
				intent.putExtra("type", 1);
				mContext.startActivity(intent);
			}
		});
		
		view.setTag(viewHolder);
		return view;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public Object getItem(int i) {
		return datas != null ? datas.optJSONObject(i) : null;
	}

	/**
	 * Does not call notifyDataSetChanged, so a grid already showing rows keeps them until
	 * something else refreshes it.
	 */
	public void setDatas(JSONArray datas) {
		this.datas = datas;
	}

	class ViewHolder {
		public TextView labelNameTv;
	}

}
