/*
 * Supplies RecyclerView rows from a JSONArray in which each object's "type" picks its layout: 1
 * for a coupon, 2 for a goods item. getItemViewType reads that field, and onCreateViewHolder
 * inflates the matching layout into a CouponViewHolder or GoodsViewHolder. onBindViewHolder then
 * reads the same object again to fill in the image, texts and prices. Row taps are passed to an
 * optional ItemClickListener as the row's adapter position, and the caller resolves that position
 * against its own copy of the data.
 */
package com.norleria.userapp.activity;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.userapp.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;

public class GoodsInStoreListAdt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These equal the values of each item's "type" field, because getItemViewType returns that
     * field directly.
     */
    private static final int TYPE_COUPON = 1;
    private static final int TYPE_GOODS = 2;

    /**
     * Held as given; a null array gives an item count of zero.
     */
    private JSONArray datas;
    private Context context;
    /**
     * Optional; rows tapped while it is null do nothing.
     */
    private ItemClickListener itemClickListener;

    public GoodsInStoreListAdt(Context context, JSONArray datas){
        this.datas = datas;
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType) {
        //创建view
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_COUPON:
                View voucherView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_coupon_in_shop, viewGroup, false);
                // Replaces the inflated params with wrap-content in both directions and a 1 pixel
                // top margin; the goods branch below does the same.
                RecyclerView.LayoutParams voucherLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                voucherLayoutParams.setMargins(0, 1, 0, 0);
                voucherView.setLayoutParams(voucherLayoutParams);
                holder = new CouponViewHolder(voucherView);
                break;
            case TYPE_GOODS:
                View goodsView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_goods_in_shop, viewGroup, false);
                RecyclerView.LayoutParams goodsLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                goodsLayoutParams.setMargins(0, 1, 0, 0);
                goodsView.setLayoutParams(goodsLayoutParams);
                holder = new GoodsViewHolder(goodsView);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // optInt gives 0 when "type" is missing or not a number, and 0 matches neither constant.
        return datas.optJSONObject(position).optInt("type");
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Reads the type from the data again rather than from the holder. The cast below holds
        // only while the item at this position keeps the type it had when its holder was created.
        switch (getItemViewType(position)) {
            case TYPE_COUPON:
                CouponViewHolder couponViewHolder = (CouponViewHolder) viewHolder;
                JSONObject couponData = datas.optJSONObject(position);
                x.image().bind(couponViewHolder.Iv_pic,couponData.optString("couponImg"));
                couponViewHolder.Tv_title.setText(couponData.optString("couponsContent"));
                couponViewHolder.Tv_time.setText(couponData.optString("endDate"));
                break;
            case TYPE_GOODS:
                GoodsViewHolder goodsViewHolder = (GoodsViewHolder) viewHolder;
                JSONObject goodsData = datas.optJSONObject(position);
                x.image().bind(goodsViewHolder.Iv_pic, goodsData.optString("goodIconUrl"));
                goodsViewHolder.Tv_title.setText(goodsData.optString("goodsName"));
                // Prices are shown as the raw strings with a currency sign in front; for example,
                // a goodsSellPrice of "9.9" shows as "￥9.9".
                goodsViewHolder.Tv_new_price.setText("￥" + goodsData.optString("goodsSellPrice"));
                goodsViewHolder.Tv_old_price.setText("￥" + goodsData.optString("goodsPrice"));
                // setFlags replaces the paint's flags with the strike-through flag alone, so the
                // original price is drawn crossed out.
                goodsViewHolder.Tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                break;
        }
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return (datas != null) ? datas.length() : 0;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView Iv_pic;
        public TextView Tv_title;
        public TextView Tv_time;

        public CouponViewHolder(View view){
            super(view);
            Iv_pic = (ImageView) view.findViewById(R.id.Iv_pic);
            Tv_title = (TextView) view.findViewById(R.id.Tv_title);
            Tv_time = (TextView) view.findViewById(R.id.Tv_time);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getAdapterPosition gives the row's position at tap time. It can be
                        // RecyclerView.NO_POSITION (-1) while the adapter is being updated.
                        itemClickListener.onCouponClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView Iv_pic;
        public TextView Tv_title;
        public TextView Tv_new_price;
        public TextView Tv_old_price;

        public GoodsViewHolder(View view) {
            super(view);
            Iv_pic = (ImageView) view.findViewById(R.id.Iv_pic);
            Tv_title = (TextView) view.findViewById(R.id.Tv_title);
            Tv_new_price = (TextView) view.findViewById(R.id.Tv_new_price);
            Tv_old_price = (TextView) view.findViewById(R.id.Tv_old_price);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onGoodsClick(getAdapterPosition());
                    }
                }
            });
        }

    }

    /**
     * Package-private, so only classes in this package can implement it. StoreListAdt uses it to
     * open detail screens.
     */
    interface ItemClickListener {
        void onGoodsClick(int position);

        void onCouponClick(int position);
    }

}
