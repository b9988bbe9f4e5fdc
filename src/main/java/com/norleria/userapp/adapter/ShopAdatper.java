/*
 * Shows nearby shops with name, address, picture and straight-line distance from the position
 * stored on MyApp, using MyBaseAdatper for row recycling.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.map.MapUtil;
import com.norleria.userapp.view.RoundCornerImageView;

import org.json.JSONObject;
import org.xutils.x;

public class ShopAdatper extends MyBaseAdatper {
    /**
     * One holder instance serves every row. initItem looks up all four views again on each bind,
     * so the fields always point at the row being bound.
     */
    ThisViewHolder viewHolder=new ThisViewHolder();
    public ShopAdatper(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_shop;
    }

    @Override
    protected void initItem(View view, int position) {
        viewHolder.shopImgIv=(RoundCornerImageView)view.findViewById(R.id.shopImgIv);
        viewHolder.titleTv=(TextView)view.findViewById(R.id.titleTv);
        viewHolder.addressTv=(TextView) view.findViewById(R.id.addressTv);
        viewHolder.distanceTv=(TextView)view.findViewById(R.id.distanceTv);
        JSONObject json =datas.optJSONObject(position);
        String title=json.optString("storeName");
        String address=json.optString("address");
        String imgUrl=json.optString("storePic");
        // optDouble yields NaN when a coordinate is missing or not numeric.
        double lng = json.optDouble("longitude");
        double lat = json.optDouble("latitude");
        LatLng myLatLng = new LatLng(MyApp.getIns().lat, MyApp.getIns().lng);
        LatLng yourLatLng = new LatLng(lat, lng);
        // AMapUtils returns the distance in meters as a float. For 1234.7 m, the cast passes 1234
        // to getFriendlyLength and drops the fraction.
        float distance = AMapUtils.calculateLineDistance(myLatLng,yourLatLng);
        viewHolder.titleTv.setText(title);
        viewHolder.addressTv.setText(address);
        viewHolder.distanceTv.setText(MapUtil.getFriendlyLength((int)distance));
        x.image().bind(viewHolder.shopImgIv,imgUrl);
    }

    @Override
    protected ViewHolder getViewHolder() {
        // Returns the shared holder, which MyBaseAdatper stores as the tag of each newly inflated
        // row.
        return viewHolder;
    }
    class ThisViewHolder extends MyBaseAdatper.ViewHolder{
        public TextView distanceTv;
        public TextView addressTv;
        public TextView titleTv;
        public RoundCornerImageView shopImgIv;
    }
}
