/*
 * RecyclerView adapter over a list of JSON objects that renders each item either as a coupon or as
 * a goods offer, both in the item_shop_goods layout. onBindViewHolder picks the form from the
 * "type" field and shows either the price section or the date section. The ViewHolder forwards row
 * taps to the listener with the item's adapter position. The listener is read when a holder is
 * created, so setItemClickLinserner must be called before the list builds its rows; holders made
 * earlier get no click handler.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norleria.userapp.R;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.x;

public class ShopCouponAdt extends RecyclerView.Adapter<ShopCouponAdt.ViewHolder> {
    private Context context;
    private ArrayList<JSONObject> datas;
    private AdtItemClickLinserner itemClickLinserner;
    /**
     * Returns the list the adapter reads, so a caller who changes it must call
     * notifyDataSetChanged itself.
     */
    public ArrayList<JSONObject> getDatas() {
        return datas;
    }

    public void setItemClickLinserner(AdtItemClickLinserner itemClickLinserner) {
        this.itemClickLinserner = itemClickLinserner;
    }

    public ShopCouponAdt(Context context, ArrayList<JSONObject> datas){
        this.datas=datas;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shop_goods,viewGroup,false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        JSONObject json = datas.get(i);
        // Only the exact string "1" selects the coupon form. A missing "type" gives an empty
        // string, which falls into the goods form.
        if(json.optString("type").equals("1")) {
            // Both sections are set in each branch because a recycled holder may last have shown
            // an item of the other form.
            viewHolder.llPrice.setVisibility(View.GONE);
            viewHolder.llDate.setVisibility(View.VISIBLE);
            x.image().bind(viewHolder.iconIv,json.optString("couponImg"));
            viewHolder.nameTv.setText(json.optString("couponsContent"));
            // For coupons, the name comes from "couponsContent" and the picture from "couponImg".
            viewHolder.tvDate.setText(json.optString("endDate"));
        }else{
            viewHolder.llPrice.setVisibility(View.VISIBLE);
            viewHolder.llDate.setVisibility(View.GONE);
            x.image().bind(viewHolder.iconIv,json.optString("goodIconUrl"));
            viewHolder.nameTv.setText(json.optString("goodsName"));
            viewHolder.priceTv.setText(json.optString("goodsSellPrice"));
            viewHolder.oldPriceTv.setText(json.optString("goodsPrice"));
            // The original price and its label are struck through on every goods bind, so recycled
            // holders keep the mark as well.
            viewHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.oldPriceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return datas!=null?datas.size():0;
    }

    public void setDatas(ArrayList<JSONObject> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView priceTv;
        public TextView oldPriceTv;
        public TextView oldPriceLabel;
        public ImageView iconIv;
        public LinearLayout llPrice;
        public LinearLayout llDate;
        public TextView tvDate;
        public ViewHolder(View v) {
            super(v);
            nameTv = (TextView) v.findViewById(R.id.nameTv);
            iconIv=(ImageView) v.findViewById(R.id.itemIv);
            priceTv=(TextView) v.findViewById(R.id.priceTv);
            tvDate=(TextView) v.findViewById(R.id.Tv_date);
            oldPriceTv=(TextView) v.findViewById(R.id.oldPriceTv);
            oldPriceLabel=(TextView) v.findViewById(R.id.oldPriceLabel);
            llPrice=(LinearLayout)v.findViewById(R.id.Ll_price);
            llDate=(LinearLayout)v.findViewById(R.id.Ll_date);
            // The listener is checked once, at holder creation, and not at click time. A listener
            // set after this holder exists is never attached to it.
            if(itemClickLinserner!=null){
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition gives the item's index at the moment of the tap,
                        // which can differ from the index bound earlier, and is -1 while the item
                        // is being removed.
                        itemClickLinserner.onItemClick(v,getAdapterPosition());
                    }
                });
                v.findFocus();
            }
        }
    }
}
