/*
 * Lists point-of-interest search results in a plain ListView adapter, with row 0 set aside as a
 * fixed label rather than data. Callers hand in the whole list through setDatas, which triggers a
 * redraw. getView then reuses a holder stored in each row view's tag.
 */
package com.norleria.userapp.module.discovery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.norleria.userapp.R;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    /**
     * Null until setDatas is called. While null, getCount reports 0, so getView is never asked for
     * a row.
     */
    private List<PoiInfo> datas;

    private Context context;

    public LocationAdapter(Context context) {

        this.context = context;

    }

    public List<PoiInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<PoiInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count includes index 0 even though that row never shows its PoiInfo, so a list of 4
        // entries yields 4 rows: one label and three places.
        return null != datas ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != datas ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable across setDatas calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoler viewHoler = null;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_location, null);
            viewHoler = new ViewHoler();

            viewHoler.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            viewHoler.addrTv = (TextView) convertView.findViewById(R.id.addrTv);

        } else {
            viewHoler = (ViewHoler) convertView.getTag();
        }
        // Row 0 always shows a fixed label with the address hidden, whatever datas.get(0) holds.
        if (position == 0) {
            viewHoler.nameTv.setText("不显示地址");
            viewHoler.addrTv.setVisibility(View.GONE);
        } else {
            PoiInfo poiInfo = datas.get(position);
            viewHoler.nameTv.setText(poiInfo.name);
            viewHoler.addrTv.setText(poiInfo.address);
            // Recycled views may come from row 0 with the address hidden, so visibility must be
            // restored here.
            viewHoler.addrTv.setVisibility(View.VISIBLE);
        }
        // Storing the holder on every bind keeps the tag present for the next reuse of this view.
        convertView.setTag(viewHoler);
        return convertView;
    }

    class ViewHoler {
        TextView nameTv;
        TextView addrTv;
    }

}
