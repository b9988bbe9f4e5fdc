/*
 * Binds a RecyclerView of coupon and goods entries from a JSON array given at construction or
 * through setmData. onCreateViewHolder inflates each row at wrap-content size with a one-pixel top
 * margin. It builds a holder that, if a click listener is already set, reports clicks with the row
 * position. onBindViewHolder then shows the coupon or goods fields according to the entry's type.
 * The constructor also keeps a wrapped copy of the items from getCircleDatas and a value from
 * Tools.dip2px for 20.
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

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.tools.Tools;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class GoodsDetailGoodsListAdt extends RecyclerView.Adapter<GoodsDetailGoodsListAdt.ViewHolder>
{
    /**
     * Read when a holder is created, not when it is clicked. Holders made before setClickLinserner
     * get no click listener at all, so set it before the list first lays out its rows.
     */
    private OnItemClickLinserner clickLinserner;
    private LinkedList<JSONObject> circleDatas;
    private JSONArray mData;
    public Context mContext;
    private RecyclerView recyclerView;
    int distance;

    public GoodsDetailGoodsListAdt(Context context, RecyclerView recyclerView,JSONArray datas )
    {
        circleDatas = new LinkedList<>();
        mContext = context;
        mData = datas;
        this.recyclerView = recyclerView;
        circleDatas = getCircleDatas(datas);
        distance = Tools.dip2px(MyApp.getIns(), 20);

    }

    public void setClickLinserner(OnItemClickLinserner clickLinserner)
    {
        this.clickLinserner = clickLinserner;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goodsdetail_shop, viewGroup, false);

        int phoneWidth = Tools.getPhoneWidth(viewGroup.getContext());

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the gap above each row is one pixel regardless of screen
        // density.
        lp.setMargins(0, 1, 0, 0);
        v.setLayoutParams(lp);
        ViewHolder vh = new ViewHolder(v, mContext);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i)
    {

        if (mData != null)
        {
            try {
                // Type "1" is a coupon that shows its content, end date and image. Any other type
                // is a goods entry with sell and list prices after a yuan sign. getString throws
                // when a key is missing, so binding stops at that key, the exception is printed,
                // and the row keeps whatever an earlier bind left in it.
                if (mData.getJSONObject(i).getString("type").equals("1")){
                    viewHolder.llDate.setVisibility(View.VISIBLE);
                    viewHolder.llPrace.setVisibility(View.GONE);
                    String name = mData.getJSONObject(i).getString("couponsContent");
                    String pic = mData.getJSONObject(i).getString("couponImg");
                    String date = mData.getJSONObject(i).getString("endDate");

                    viewHolder.tvName.setText(name);
                    viewHolder.tvDate.setText(date);
                    x.image().bind(viewHolder.ivPic, pic);

                }
                else {
                    viewHolder.llDate.setVisibility(View.GONE);
                    viewHolder.llPrace.setVisibility(View.VISIBLE);

                    String name = mData.getJSONObject(i).getString("goodsName");
                    String newPrace = mData.getJSONObject(i).getString("goodsSellPrice");
                    String oldPrace = mData.getJSONObject(i).getString("goodsPrice");
                    String url = mData.getJSONObject(i).getString("goodIconUrl");

                    viewHolder.tvName.setText(name);
                    viewHolder.tvNewPrice.setText("￥"+newPrace);
                    viewHolder.tvOldPrice.setText("￥"+oldPrace);
                    // Draws the list price struck through.
                    viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


                    x.image().bind(viewHolder.ivPic, url);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount()
    {
        return mData != null ? mData.length() : 0;
    }

    /**
     * Copies the array into a list. When it holds more than one item, it adds the last item in
     * front and the first item at the end, e.g. A, B, C becomes C, A, B, C, A. Zero or one item is
     * copied as it is, and a null array yields an empty list.
     */
    private LinkedList<JSONObject> getCircleDatas(JSONArray data)
    {
        LinkedList<JSONObject> linkedList = new LinkedList<>();
        if (data != null)
        {
            for (int i = 0; i < data.length(); i++)
            {
                linkedList.add(data.optJSONObject(i));
            }
            if (data.length() > 1)
            {
                linkedList.addFirst(data.optJSONObject(data.length() - 1));
                linkedList.addLast(data.optJSONObject(0));
            }
        }
        return linkedList;
    }

    public JSONArray getmData() {
        return mData;
    }

    /**
     * Only swaps the array. Nothing here notifies the RecyclerView, so the caller has to trigger a
     * refresh for the new data to show.
     */
    public void setmData(JSONArray mData) {
        this.mData = mData;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView ivPic;
        public TextView tvName;
        public TextView tvNewPrice;
        public TextView tvOldPrice;
        public TextView tvDate;
        public LinearLayout llPrace;
        public LinearLayout llDate;

        public ViewHolder(View v, Context context)
        {
            super(v);
            ivPic = (ImageView) v.findViewById(R.id.Iv_pic);
            tvName = (TextView) v.findViewById(R.id.Tv_title);
            tvNewPrice = (TextView) v.findViewById(R.id.Tv_new_price);
            tvOldPrice = (TextView) v.findViewById(R.id.Tv_old_price);
            tvDate = (TextView) v.findViewById(R.id.Tv_date);
            llPrace = (LinearLayout) v.findViewById(R.id.Ll_price);
            llDate = (LinearLayout) v.findViewById(R.id.Ll_date);
            if (clickLinserner != null)
            {
                v.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // getPosition gives the holder's position at click time, so a recycled
                        // holder reports the row it currently shows.
                        clickLinserner.onItemClick(v, ViewHolder.this.getPosition());
                    }
                });
            }
        }
    }

    public interface OnItemClickLinserner
    {
        void onItemClick(View view, int position);
    }
}
