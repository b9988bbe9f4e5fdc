/*
 * Binds goods rows on top of MyBaseAdatper: getItemLayout supplies the row layout, and initItem
 * binds one row from the inherited datas array. Each row reads the nested jsonCouponsAndGoodsBean
 * object and shows its icon, name, sell price, struck-through old price and distance from the
 * location stored in MyApp.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.tools.LocalTools;

import org.json.JSONObject;
import org.xutils.x;

public class GoodsAdapter extends MyBaseAdatper {

	/**
	 * One holder is shared by every row. Each initItem call overwrites its references with the
	 * current row's views, so they hold only until the next call.
	 */
	ThisViewHolder viewHolder = new ThisViewHolder();
	
	public GoodsAdapter(Context ctx) {
		super(ctx);
	}

	protected int getItemLayout() {
		return R.layout.item_goods;
	}
	
	protected void initItem(View localView, int index) {
		viewHolder.iconIv = (ImageView) localView.findViewById(R.id.iconIv);
		viewHolder.titleTv = (TextView) localView.findViewById(R.id.titleTv);
		viewHolder.distanceTv = (TextView) localView.findViewById(R.id.distanceTv);
		viewHolder.sellPriceTv = (TextView) localView.findViewById(R.id.sellPriceTv);
		viewHolder.oldPriceLabel = (TextView) localView.findViewById(R.id.oldPriceLabel);
		viewHolder.oldPriceTv = (TextView) localView.findViewById(R.id.oldPriceTv);
		viewHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.oldPriceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		// The row's fields live in the nested jsonCouponsAndGoodsBean object rather than at the
		// top level of the array element.
		JSONObject dataObj = datas.optJSONObject(index).optJSONObject("jsonCouponsAndGoodsBean");
		
		double latitude = dataObj.optDouble("latitude");
		double longitude = dataObj.optDouble("longitude");
		
		String goodIconUrl = dataObj.optString("goodIconUrl");
		x.image().bind(viewHolder.iconIv, goodIconUrl);//加载商品图标
		viewHolder.titleTv.setText(dataObj.optString("goodsName"));
		viewHolder.sellPriceTv.setText(dataObj.optString("goodsSellPrice"));
		viewHolder.oldPriceTv.setText(dataObj.optString("goodsPrice"));
		
		// The distance from the item's coordinates to MyApp's lat and lng is truncated to an int
		// before the m suffix is added, e.g. 123.9 becomes "123m".
		viewHolder.distanceTv.setText((int)LocalTools.getDistatce(latitude, longitude, MyApp.getIns().lat, MyApp.getIns().lng) + "m");
		
		
	}

	@Override
	protected ViewHolder getViewHolder() {
		return null;
	}
	
	class ThisViewHolder extends ViewHolder {
		public ImageView iconIv;
		public TextView titleTv;//标题
		public TextView distanceTv;//距离
		public TextView sellPriceTv;//销售价格
		public TextView oldPriceLabel;//原价标签
		public TextView oldPriceTv;//原价
	}
	
}
