/*
 * Adapts a JSONArray of shop objects to a list view, one row per element. Each row shows the
 * storeName and address strings and loads the storePic URL into an image through xUtils. setData
 * replaces the array and refreshes the list, and until it is called the list has no rows. Recycled
 * rows reuse a ViewHolder stored as the view's tag.
 */
package com.norleria.userapp.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.userapp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 功能： 搜索列表
 */

public class SearchListAdt extends BaseAdapter {
    private Context mContext;
    private JSONArray mData;

    public SearchListAdt(Context context) {
        mContext = context;
    }

    public void setData(JSONArray Data) {
        mData = Data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array, before setData is called, gives an empty list instead of an exception.
        return mData == null ? 0 : mData.length();
    }

    @Override
    public JSONObject getItem(int position) {
        return mData.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder vh;
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // The row is inflated without a parent, so the layout's root layout params are not
            // applied.
            v = inflater.inflate(R.layout.item_search_shop, null);
            vh = new ViewHolder(v);
        } else {
            vh = (ViewHolder) v.getTag();
        }
        // optString gives a blank value for a missing key, so an absent field shows no text
        // instead of failing.
        vh.tvTitle.setText(mData.optJSONObject(position).optString("storeName"));
        vh.tvAddress.setText(mData.optJSONObject(position).optString("address"));
        x.image().bind(vh.ivPic,mData.optJSONObject(position).optString("storePic"));//显示图片
        // The tag is set on every call, which keeps the holder attached to both new and recycled
        // rows.
        v.setTag(vh);
        return v;
    }


    class ViewHolder {
        private TextView tvTitle;
        private TextView tvAddress;
        private ImageView ivPic;

        private ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.Tv_title);
            tvAddress = (TextView) view.findViewById(R.id.Tv_address);
            ivPic = (ImageView) view.findViewById(R.id.Iv_pic);
        }

    }
}
