/*
 * Renders each goods entry of the adapter's JSON data into an item_goods_activity row. Each row
 * has a button that opens GoodsDetailAct for that entry's goodsId. MyBaseAdatper supplies datas
 * and context and asks initItem to fill a row by index. getViewHolder returns the single
 * ThisViewHolder instance, which initItem refills for every row.
 */
package com.norleria.userapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.MyBaseAdatper;
import com.norleria.userapp.coupon.GoodsDetailAct;

import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GoodsListAdt extends MyBaseAdatper {
    /**
     * One holder shared by all rows. Each initItem call looks the views up again in the row it is
     * given, so the holder only ever points at the views of the row bound last.
     */
    ThisViewHolder viewHolder = new ThisViewHolder();

    public GoodsListAdt(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_goods_activity;
    }

    @Override
    protected void initItem(View localView, int index) {
        // Final so the button's listener reads this row's entry when tapped, not whichever row the
        // shared holder points at by then.
        final JSONObject dataObj = (JSONObject) datas.optJSONObject(index);
        viewHolder.goodsIv = (ImageView) localView.findViewById(R.id.goodsIv);
        viewHolder.sellPriceTv = (TextView) localView.findViewById(R.id.sellPriceTv);
        viewHolder.oldPriceTv = (TextView) localView.findViewById(R.id.oldPriceTv);
        viewHolder.issuedNumTv = (TextView) localView.findViewById(R.id.issuedNumTv);
        viewHolder.titleTv = (TextView) localView.findViewById(R.id.titleTv);
        viewHolder.detailTv = (TextView) localView.findViewById(R.id.detailTv);
        viewHolder.shopNameTv = (TextView) localView.findViewById(R.id.shopNameTv);
        viewHolder.remainingNumTv = (TextView) localView.findViewById(R.id.remainingNumTv);
        viewHolder.getBtn = (Button) localView.findViewById(R.id.getBtn);
        viewHolder.getBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailAct.class);
                intent.putExtra("goodsId", dataObj.optString("goodsId"));
                context.startActivity(intent);
            }
        });
        viewHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Images are centre-cropped and show bg_default_1x1 while loading and on failure; animated
        // GIFs are not ignored.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.bg_default_1x1)
                .setFailureDrawableId(R.drawable.bg_default_1x1)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .build();
        // goodsImgUrl may hold several URLs joined by "|", escaped here because split takes a
        // regex. For example, "a.jpg|b.jpg" gives two parts and only a.jpg is shown. A value of
        // just "|" splits to an empty array, which the length check skips.
        String[] imgs = dataObj.optString("goodsImgUrl").split("\\|");
        if (imgs.length > 0) {
            x.image().bind(viewHolder.goodsIv, imgs[0], imageOptions);
        }
        viewHolder.titleTv.setText(dataObj.optString("goodsName"));
        viewHolder.detailTv.setText(dataObj.optString("goodsDetail"));
        viewHolder.sellPriceTv.setText("￥" + dataObj.optString("goodsSellPrice"));
        viewHolder.oldPriceTv.setText("￥" + dataObj.optString("goodsPrice"));
        // issuedNumTv and remainingNumTv are looked up above but receive no text here.
        viewHolder.shopNameTv.setText(dataObj.optString("storeName"));
    }

    @Override
    protected ViewHolder getViewHolder() {
        return viewHolder;
    }

    class ThisViewHolder extends ViewHolder {
        public ImageView goodsIv;
        public TextView sellPriceTv;
        public TextView oldPriceTv;
        public TextView issuedNumTv;
        public TextView titleTv;
        public TextView detailTv;
        public TextView shopNameTv;
        public TextView remainingNumTv;
        public Button getBtn;
    }
}
