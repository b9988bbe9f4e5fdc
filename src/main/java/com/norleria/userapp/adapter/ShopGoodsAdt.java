/*
 * RecyclerView adapter over a list of JSON objects that shows each entry either as a discount or
 * as a goods offer, both in the item_shop_goods layout. The "type" field picks which of the price
 * and date sections is visible and which fields fill the row. Taps reach the listener through the
 * ViewHolder with the current adapter position. The listener must be set before rows are created,
 * because each holder attaches it only in its constructor.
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

public class ShopGoodsAdt extends RecyclerView.Adapter<ShopGoodsAdt.ViewHolder> {
    private Context context;
    private ArrayList<JSONObject> datas;
    private AdtItemClickLinserner itemClickLinserner;
    /**
     * Exposes the backing list itself; after changing its contents, a caller has to notify the
     * adapter for the rows to update.
     */
    public ArrayList<JSONObject> getDatas() {
        return datas;
    }

    public void setItemClickLinserner(AdtItemClickLinserner itemClickLinserner) {
        this.itemClickLinserner = itemClickLinserner;
    }

    public ShopGoodsAdt(Context context, ArrayList<JSONObject> datas){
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
        // Only the exact string "1" selects the discount form. Any other value, including an empty
        // string for a missing key, shows the goods form.
        if(json.optString("type").equals("1")) {
            // Visibility is set in both branches so a recycled holder never keeps the section from
            // its previous item.
            viewHolder.llPrice.setVisibility(View.GONE);
            viewHolder.llDate.setVisibility(View.VISIBLE);
            x.image().bind(viewHolder.iconIv,json.optString("couponImg"));
            // For discounts, the name comes from "discountName", the end date from "endDate" and
            // the picture from "couponImg".
            viewHolder.nameTv.setText(json.optString("discountName"));
            viewHolder.tvDate.setText(json.optString("endDate"));
        }else{
            viewHolder.llPrice.setVisibility(View.VISIBLE);
            viewHolder.llDate.setVisibility(View.GONE);
            x.image().bind(viewHolder.iconIv,json.optString("goodIconUrl"));
            viewHolder.nameTv.setText(json.optString("goodsName"));
            viewHolder.priceTv.setText(json.optString("goodsSellPrice"));
            viewHolder.oldPriceTv.setText(json.optString("goodsPrice"));
            // The strike-through is applied on each goods bind, so the original price and its
            // label stay marked on reused holders.
            viewHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.oldPriceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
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
            // The listener field is read only here, so holders created before
            // setItemClickLinserner stay without a click handler.
            if(itemClickLinserner!=null){
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition reports the item's index at tap time, or -1 while the
                        // item is being removed.
                        itemClickLinserner.onItemClick(v,getAdapterPosition());
                    }
                });
                v.findFocus();
            }
        }
    }
}
