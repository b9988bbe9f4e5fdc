/*
 * Shows a list of stores from a JSON array in a RecyclerView, with one blank padding view at each
 * end. Each store row shows the store's name, description, hours and picture, plus the
 * straight-line distance from the location held in MyApp to the store. setDatas swaps in a new
 * array and redraws the list. The click listener must be set before rows are created, because each
 * ViewHolder reads it only in its constructor.
 */
package com.norleria.userapp.map;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.adapter.AdtItemClickLinserner;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;

public class MapItemAdt extends RecyclerView.Adapter<MapItemAdt.ViewHolder> {


    /**
     * Returns the live array, not a copy; its index 0 is shown at adapter position 1.
     */
    public JSONArray getDatas() {
        return datas;
    }

    /**
     * May be null, which gives an empty list with no padding views.
     */
    private JSONArray datas;
    private AdtItemClickLinserner itemClickLinserner;

    public void setItemClickLinserner(AdtItemClickLinserner itemClickLinserner) {
        this.itemClickLinserner = itemClickLinserner;
    }

    public MapItemAdt(JSONArray datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // The first and last positions are padding: with 3 stores, positions 0 and 4 are padding
        // and positions 1 to 3 show stores.
        if(position == 0 || position == getItemCount() -1) {
            return VIEW_TYPE_PADDING;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        ViewHolder holder;
        if (viewType == VIEW_TYPE_ITEM) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_map_item, viewGroup, false);
            holder = new ViewHolder(v);
        } else {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_map_null, viewGroup, false);

            holder = new ViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Padding views have no text fields, so only store rows are filled.
        if (getItemViewType(i) == VIEW_TYPE_ITEM) {
            // Adapter position i maps to array index i - 1 because of the leading padding; a
            // missing key gives empty text.
            viewHolder.nameTv.setText(datas.optJSONObject(i - 1).optString("storeName"));
            viewHolder.detailTv.setText(datas.optJSONObject(i - 1).optString("storeDescribe"));
            viewHolder.timeTv.setText(datas.optJSONObject(i - 1).optString("businessHours"));
            // Missing coordinates come back from optDouble as NaN.
            double shopLat = datas.optJSONObject(i - 1).optDouble("latitude");
            double shopLng = datas.optJSONObject(i - 1).optDouble("longitude");
            LatLng myLng = new LatLng(MyApp.getIns().lat, MyApp.getIns().lng);
            LatLng targetLng = new LatLng(shopLat, shopLng);
            // The distance is in meters, and the int cast drops the fraction before MapUtil
            // formats it; for example, 1534.7 becomes 1534 and shows as 1.5 with the kilometer
            // suffix.
            float distance = AMapUtils.calculateLineDistance(myLng, targetLng);
            viewHolder.distanceTv.setText(MapUtil.getFriendlyLength((int) distance));

            Log.e("juli", "lat=" + MyApp.getIns().lat + ",lng=" + MyApp.getIns().lng);

            String imgUrl = datas.optJSONObject(i - 1).optString("storePic");
            // Loads the storePic URL into the icon through xUtils' image loader.
            x.image().bind(viewHolder.iconIv, imgUrl);
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            // Two extra slots hold the padding views; a null array gives 0 items rather than two
            // empty padding views.
            return datas.length() + 2;
        }else {
            return 0;
        }
    }

    public void setDatas(JSONArray datas) {
        this.datas = datas;
        // A full refresh is used because the item count and every position may change.
        notifyDataSetChanged();
    }

    private LinkedList<JSONObject> getCircleDatas(JSONArray data) {
        LinkedList<JSONObject> linkedList = new LinkedList<>();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                linkedList.add(data.optJSONObject(i));
            }
            if (data.length() > 1) {
                linkedList.addFirst(data.optJSONObject(data.length() - 1));
                linkedList.addLast(data.optJSONObject(0));
            }
        }
        return linkedList;
    }


    private static final int VIEW_TYPE_PADDING = 1;

    private static final int VIEW_TYPE_ITEM = 2;


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;
        public TextView detailTv;
        public ImageView iconIv;
        public TextView distanceTv;
        public TextView timeTv;

        public ViewHolder(View v) {
            super(v);
            nameTv = (TextView) v.findViewById(R.id.nameTv);
            detailTv = (TextView) v.findViewById(R.id.detailTv);
            iconIv = (ImageView) v.findViewById(R.id.itemIv);
            distanceTv = (TextView) v.findViewById(R.id.distanceTv);
            timeTv = (TextView) v.findViewById(R.id.timeTv);
            
            // The listener is checked once, when the holder is created, so a listener set later
            // never reaches holders that already exist.
            if (itemClickLinserner!=null) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the adapter position, which counts the leading padding, so the
                        // store's array index is that position minus 1. Padding views get the
                        // listener too and report 0 or the last position.
                        itemClickLinserner.onItemClick(v, getAdapterPosition());
                    }
                });
            }
        }
    }
}
