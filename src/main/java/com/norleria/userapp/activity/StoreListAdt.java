/*
 * Renders each store entry as an item_store row: the store picture, which opens ShopDetailAct with
 * its storeId, and a horizontal RecyclerView of that store's coupons and goods shown through
 * GoodsInStoreListAdt. Each entry holds the store under "jsonCouponsAndGoodsBean" and its coupons
 * and goods under "jsonCouponsAndGoodsBeanList". Taps in the nested list come back by position and
 * open GoodsDetailAct with a goodsId or CouponDetailAct with a couponCode.
 */
package com.norleria.userapp.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.MyBaseAdatper;
import com.norleria.userapp.coupon.CouponDetailAct;
import com.norleria.userapp.coupon.GoodsDetailAct;
import com.norleria.userapp.ui.ShopDetailAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;

public class StoreListAdt extends MyBaseAdatper {
    /**
     * A single holder reused for every row. initItem re-finds its views each call, so it only
     * reflects the row bound last.
     */
    ThisViewHolder viewHolder = new ThisViewHolder();

    public StoreListAdt(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_store;
    }

    @Override
    protected void initItem(View localView, int index) {
        viewHolder.storeIv = (ImageView) localView.findViewById(R.id.storeIv);
        viewHolder.goodsList = (RecyclerView) localView.findViewById(R.id.my_recycler_view_welfare);

        JSONObject data = (JSONObject) datas.optJSONObject(index);
        // shopData is dereferenced below without a check, so every entry needs the store object
        // under this key.
        final JSONObject shopData = data.optJSONObject("jsonCouponsAndGoodsBean");
        JSONArray goodsData = data.optJSONArray("jsonCouponsAndGoodsBeanList");

        String goodIconUrl = shopData.optString("storePic");
        // Final so the picture's click listener keeps this row's store id.
        final String shopId = shopData.optString("storeId");
        x.image().bind(viewHolder.storeIv, goodIconUrl);
        viewHolder.storeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailAct.class);
                intent.putExtra("shopId", shopId);
                context.startActivity(intent);
            }
        });

        // A new adapter, listener and layout manager are built on every call. They replace
        // whatever the row's RecyclerView held before, which matters when a row view is reused for
        // another store.
        GoodsInStoreListAdt goodsInStoreListAdt = new GoodsInStoreListAdt(context, goodsData);
        goodsInStoreListAdt.setItemClickListener(new GoodsInStoreListAdt.ItemClickListener() {
            @Override
            public void onGoodsClick(int position) {
                // Looks the entry up again in datas at tap time, using the captured row index and
                // the nested position. It therefore reads the same array the nested adapter shows
                // unless datas has been replaced since.
                JSONObject goodsObj = datas.optJSONObject(index).optJSONArray("jsonCouponsAndGoodsBeanList").optJSONObject(position);
                Intent intent = new Intent(context, GoodsDetailAct.class);
                intent.putExtra("goodsId", goodsObj.optString("goodsId"));
                context.startActivity(intent);
            }

            @Override
            public void onCouponClick(int position) {
                JSONObject couponObj = datas.optJSONObject(index).optJSONArray("jsonCouponsAndGoodsBeanList").optJSONObject(position);
                Intent intent = new Intent(context, CouponDetailAct.class);
                intent.putExtra("couponCode", couponObj.optString("couponCode"));
                context.startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // HORIZONTAL makes the store's coupons and goods scroll sideways inside the row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.goodsList.setLayoutManager(layoutManager);
        viewHolder.goodsList.setAdapter(goodsInStoreListAdt);
        viewHolder.goodsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected ViewHolder getViewHolder() {
        return viewHolder;
    }

    class ThisViewHolder extends ViewHolder {
        public ImageView storeIv;
        public RecyclerView goodsList;
    }

}
