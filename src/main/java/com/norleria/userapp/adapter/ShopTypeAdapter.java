/*
 * RecyclerView adapter showing shop categories, each with an image from "storeTypeImg" loaded
 * through the app-wide image loader and a name from "storeTypeName". The click listener is handed
 * to each ViewHolder as it is created, so setClickLinserner must be called before the list builds
 * its rows; holders made earlier keep no click handler.
 */
package com.norleria.userapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.tools.ImageTools;

import org.json.JSONArray;

public class ShopTypeAdapter  extends RecyclerView.Adapter<ShopTypeAdapter.ViewHolder>{

    private JSONArray datas;
    private OnItemClickLinserner clickLinserner;

    /**
     * Receives the tapped row view and that row's position.
     */
    public interface OnItemClickLinserner{
        void onItemClick(View view ,int position);
    }
    public void setClickLinserner(OnItemClickLinserner clickLinserner) {
        this.clickLinserner = clickLinserner;
    }
    public JSONArray getDatas(){
        return this.datas;
    }

    public ShopTypeAdapter(JSONArray datas){
        this.datas=datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_type,viewGroup,false);
        ViewHolder vh = new ViewHolder(v, clickLinserner);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // optJSONObject returns null for an entry that is not a JSON object, so every entry is
        // expected to be an object.
        String imgUrl =datas.optJSONObject(i).optString("storeTypeImg");
        MyApp.getIns().getImageLoader().displayImage(imgUrl, viewHolder.iconIv, ImageTools.getImageOption());
        String nameTv = datas.optJSONObject(i).optString("storeTypeName");
        viewHolder.nameTv.setText(nameTv);
    }

    @Override
    public int getItemCount() {
        // No null check guards this count, so the array passed in must be non-null whenever the
        // list lays out.
        return datas.length();
    }

    /**
     * Replacing the array and notifying lets the list redraw all rows from the new data.
     */
    public void setDatas(JSONArray list) {
        this.datas = list;
        this.notifyDataSetChanged();
    }

    /**
     * Being static, the holder keeps no adapter reference and gets the listener through its
     * constructor instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public ImageView iconIv;
        public ViewHolder(View v,final OnItemClickLinserner linserner) {
            super(v);
            nameTv = (TextView) v.findViewById(R.id.nameTv);
            iconIv=(ImageView) v.findViewById(R.id.iconIv);
            if(linserner!=null){
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getPosition reports the holder's position in the current layout at the
                        // moment of the tap.
                        linserner.onItemClick(v,ViewHolder.this.getPosition());
                    }
                });
            }
        }
    }
}
