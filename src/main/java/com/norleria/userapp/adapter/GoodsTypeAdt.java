/*
 * Shows one row per goods class from a JSON array, each with the class title and image, up to two
 * subtype labels, a nested grid of its subtypes and a button that opens GoodsListAct for that
 * class. setDatas replaces the array and refreshes the list. getView reuses row views through a
 * holder stored as the view tag.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.ui.GoodsListAct;
import com.norleria.userapp.widget.WrapContentGridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;

public class GoodsTypeAdt extends BaseAdapter {
    private Context mContext;
    private JSONArray datas ;
    /**
     * Rebuilt on every getView call, so the field only keeps the grid adapter of the row bound
     * last.
     */
    private GoodsGridAdt goodsGridAdt;

    public GoodsTypeAdt(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // Zero rows until setDatas supplies a non-null array.
        return datas!=null?datas.length():0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return datas != null ? datas.optJSONObject(i) : null;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View contentView;
        ViewHolder viewHolder;
        // A fresh row builds its holder from the layout; a recycled row takes back the holder
        // saved by setTag at the end of this method.
        if (convertView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_type_goods, viewGroup, false);
            viewHolder = new ViewHolder(contentView);
        } else {
            contentView = convertView;
            viewHolder = (ViewHolder) contentView.getTag();
        }
        JSONObject data = (JSONObject) getItem(i);
        // jsonGoodTypeList holds the subtypes of this class; when it is missing the value is null,
        // no labels are added and the grid is given null.
        JSONArray gridData = data.optJSONArray("jsonGoodTypeList");
        // Clearing first keeps labels from a recycled row's previous class from piling up.
        viewHolder.labelContainer.removeAllViews();
        // Show at most two type labels
        if(gridData!=null){
            // For example, with five subtypes only the first two become labels, while the grid
            // below still receives all five.
            if(gridData.length()<=2){
                for(int j=0;j<gridData.length();j++){
                    View labelView = LayoutInflater.from(mContext).inflate(R.layout.item_type_label,null);
                    String goodTypeName = gridData.optJSONObject(j).optString("goodTypeName");
                    TextView labelNameTv = (TextView) labelView.findViewById(R.id.labelNameTv);
                    labelNameTv.setText(goodTypeName);
                    viewHolder.labelContainer.addView(labelView);
                }
            }else{
                for(int j=0;j<2;j++){
                    View labelView = LayoutInflater.from(mContext).inflate(R.layout.item_type_label,null);
                    String goodTypeName = gridData.optJSONObject(j).optString("goodTypeName");
                    TextView labelNameTv = (TextView) labelView.findViewById(R.id.labelNameTv);
                    labelNameTv.setText(goodTypeName);
                    viewHolder.labelContainer.addView(labelView);
                }
            }
        }
        goodsGridAdt = new GoodsGridAdt(mContext);
        goodsGridAdt.setDatas(gridData);
        viewHolder.gridView.setAdapter(goodsGridAdt);
        // Title, image and code all come from the item's jsonGoodsClassBean object.
        final String goodsClassName = data.optJSONObject("jsonGoodsClassBean").optString("GoodsClassName");
        viewHolder.titleTv.setText(goodsClassName);
        final String imgUrl = data.optJSONObject("jsonGoodsClassBean").optString("goodsClassImg");
        x.image().bind(viewHolder.goodsImgIv, imgUrl);
        final String typeCode = data.optJSONObject("jsonGoodsClassBean").optString("GoodsClassCode");
        // typeCode and goodClassCode read the same GoodsClassCode field, so both extras carry the
        // same value.
        final String goodClassCode = data.optJSONObject("jsonGoodsClassBean").optString("GoodsClassCode");
        viewHolder.seeAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, GoodsListAct.class);
                mIntent.putExtra("typeCode",typeCode);
                mIntent.putExtra("typeName",goodsClassName);
                mIntent.putExtra("goodClassCode",goodClassCode);
                mIntent.putExtra("type",0);
                mContext.startActivity(mIntent);
            }
        });

        contentView.setTag(viewHolder);
        return contentView;
    }



    /**
     * Replaces the whole array and calls notifyDataSetChanged, so every visible row is bound
     * again.
     */
    public void setDatas(JSONArray datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public WrapContentGridView gridView;
        public TextView titleTv;
        public LinearLayout labelContainer;
        public Button seeAllBtn;
        public ImageView goodsImgIv;

        public ViewHolder(View contentView) {
            gridView = (WrapContentGridView) contentView.findViewById(R.id.Gv_goods_type1);
            titleTv = (TextView) contentView.findViewById(R.id.titleTv);
            labelContainer = (LinearLayout) contentView.findViewById(R.id.labelView);
            seeAllBtn = (Button) contentView.findViewById(R.id.seeAllBtn);
            goodsImgIv = (ImageView) contentView.findViewById(R.id.goodsImgIv);
        }
    }


}
