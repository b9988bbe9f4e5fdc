/*
 * Feeds a RecyclerView with shop entries from a JSON array, showing each shop's name and a
 * center-cropped round picture that falls back to a default drawable while loading or on failure.
 * Row taps are forwarded to an OnItemClickLinserner together with the adapter position. The
 * constructor also builds a wrapped copy of the data, with the last item in front and the first at
 * the end.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.tools.Tools;
import com.views.CircleImageView;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HomeShopAdt extends RecyclerView.Adapter<HomeShopAdt.ViewHolder> {
    public Context mContext;
    private RecyclerView recyclerView;
    /**
     * Filled once in the constructor from the initial data; setmData does not rebuild it.
     */
    private LinkedList<JSONObject> circleDatas = new LinkedList<>();
    private JSONArray mData;
    private OnItemClickLinserner clickLinserner;
    int distance;


    public HomeShopAdt(Context mContext, RecyclerView recyclerView , JSONArray data) {
        this.mContext = mContext;
        this.mData = data;
        this.recyclerView = recyclerView;
        this.circleDatas = getCircleDatas(data);
        distance = Tools.dip2px(MyApp.getIns(),20);
    }

    public void setClickLinserner(OnItemClickLinserner clickLinserner) {
        this.clickLinserner = clickLinserner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_shop, parent, false);
        Tools.getPhoneWidth(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        // Each row gets a one-pixel top margin inside wrap-content bounds.
        lp.setMargins(0,1,0,0);
        v.setLayoutParams(lp);
        ViewHolder vh = new ViewHolder(v, mContext);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getJSONObject and getString throw when the entry or storePic is missing; the catch only
        // logs, so a missing storePic leaves the new name beside whatever picture the view showed
        // before.
        try {
            String storeName= mData.getJSONObject(position).optString("storeName");
            holder.tvName.setText(storeName);
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setLoadingDrawableId(R.drawable.bg_default_1x1)
                    .setFailureDrawableId(R.drawable.bg_default_1x1)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setIgnoreGif(false)
                    .build();
            x.image().bind(holder.ivPic,mData.getJSONObject(position).getString("storePic"),imageOptions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.length() :0;
    }

    // Copies the items and, for more than one, wraps them with the last item in front and the first at the end
    private  LinkedList<JSONObject> getCircleDatas(JSONArray data){
        // For items A, B, C the result is C, A, B, C, A; a single item A stays A alone, and null
        // gives an empty list.
        LinkedList<JSONObject> circleDatas = new LinkedList<>();
        if(data!=null){
            for(int i =0 ;i<data.length();i++){
                circleDatas.add(data.optJSONObject(i));
            }
            if(data.length()>1){
                circleDatas.addFirst(data.optJSONObject(data.length()-1));
                circleDatas.addLast(data.optJSONObject(0));
            }
        }
        return circleDatas;
    }

    public JSONArray getmData() {
        return mData;
    }

    /**
     * Swaps the array without notifying observers, so the caller must trigger a refresh.
     */
    public void setmData(JSONArray mData) {
        this.mData = mData;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivPic;
        public TextView tvName;
        public TextView tvAddress;

        public ViewHolder(View view,Context mContext) {
            super(view);
            ivPic = (CircleImageView) view.findViewById(R.id.Iv_pic);
            tvName= (TextView) view.findViewById(R.id.Tv_name);
            tvAddress= (TextView) view.findViewById(R.id.Tv_address);

            // The listener is attached only if one was set before this holder was created, so
            // setClickLinserner must be called before the list first lays out rows.
            if(clickLinserner!=null)
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getPosition gives the holder's position at the moment of the tap, not
                        // the one it had when bound.
                        clickLinserner.onItemClick(view, getPosition());
                    }
                });
        }

    }

    public interface OnItemClickLinserner {
        public void onItemClick(View view, int pos);

    }
}
