/*
 * Lists orders from a JSON array, each row showing the order's goods, its final amount after a ￥
 * sign, its creation date and buttons whose visibility depends on orderState. Tapping the goods
 * area opens IndentDetailAct for that order. The delete button does not delete anything itself but
 * posts a message to the handler supplied by the owner. Row views are reused through a holder kept
 * in the view tag, and each bind rebuilds the goods sublist from scratch.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.indent.IndentDetailAct;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.x;

public class IndentManageAdt extends BaseAdapter {
    private JSONArray mData;
    private Context mContext;
    /**
     * Supplied by the caller; the delete button sends it messages with what 2 and an array holding
     * the order code and order state.
     */
    private Handler uHandler;
    public IndentManageAdt(Context mContext,Handler uHandler){
        this.mContext = mContext;
        this.uHandler = uHandler;
    }
    /**
     * Replaces the orders and refreshes the list at once.
     */
    public void setData(JSONArray mData){
        this.mData = mData;
        notifyDataSetChanged();
    }
    /**
     * Stores the orders without notifying observers, so the caller has to refresh the list
     * afterwards.
     */
    public void setData(JSONArray mData,String type){
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData!=null?mData.length():0;
    }

    @Override
    public Object getItem(int i) {
        // Rows read their data straight from mData by position, not through this method.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup viewGroup) {
        View contentView;
        final ViewHolder viewHolder;
        if (convertView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_indent, viewGroup, false);
            viewHolder = new ViewHolder(contentView);
        } else {
            contentView = convertView;
            viewHolder = (ViewHolder) contentView.getTag();
        }

        // Goods rows left from the view's previous order are removed before this order's goods are
        // added.
        viewHolder.llGoodsList.removeAllViews();
        try {
            // The goodList items are read with getString, so a missing field throws; the catch
            // logs it and stops adding goods, leaving those added before the failure on screen.
            JSONArray array = mData.getJSONObject(pos).getJSONArray("goodList");
            for (int h=0;h<array.length();h++){
                RelativeLayout rl = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_indent_manage_goods,null);
                ImageView ivPic = (ImageView)rl.findViewById(R.id.Iv_goods_pic);
                TextView tvTitle = (TextView)rl.findViewById(R.id.Tv_title);
                TextView tvOldPrice = (TextView)rl.findViewById(R.id.Tv_old_price);
                TextView tvNewPrice = (TextView)rl.findViewById(R.id.Tv_new_price);
                TextView tvCount = (TextView)rl.findViewById(R.id.Tv_goods_count);
                x.image().bind(ivPic,array.getJSONObject(h).getString("goodIconUrl"));
                tvTitle.setText(array.getJSONObject(h).getString("goodsName"));
                // Prices get a ￥ prefix and the count an x prefix, so a count of 3 shows as x3.
                tvOldPrice.setText("￥"+array.getJSONObject(h).getString("goodsPrice"));
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvNewPrice.setText("￥"+array.getJSONObject(h).getString("goodsSellPrice"));
                tvCount.setText("x"+array.getJSONObject(h).getString("count"));
                viewHolder.llGoodsList.addView(rl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These fields use opt lookups, so a missing value shows as empty text instead of
        // throwing.
        viewHolder.tvOrderPrice.setText("￥"+mData.optJSONObject(pos).optString("finalAmount"));
        viewHolder.tvDate.setText(mData.optJSONObject(pos).optString("createDate"));
        String orderState = mData.optJSONObject(pos).optString("orderState");
        // The delete button is hidden first; only states 1 and 2 set the other buttons' visibility.
        // For 0, 4 or any other state, a recycled view keeps the comment and tail visibility left by its previous order.
        viewHolder.btDelect.setVisibility(View.GONE);
        // State 1 is the only state that shows the delete button; state 2 hides all three.
        if(!orderState.equals("0")){
            if(orderState.equals("1")){
                viewHolder.btDelect.setVisibility(View.VISIBLE);
                viewHolder.btComment.setVisibility(View.GONE);
                viewHolder.btTail.setVisibility(View.GONE);
            }else if(orderState.equals("2")){
                viewHolder.btDelect.setVisibility(View.GONE);
                viewHolder.btComment.setVisibility(View.GONE);
                viewHolder.btTail.setVisibility(View.GONE);
            }else if(orderState.equals("4")){

            }
        };


        // The listener is set again on every bind so that it captures this row's pos; receiveType
        // is passed along with orderId.
        viewHolder.llGoodsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, IndentDetailAct.class);
                intent.putExtra("orderId",mData.optJSONObject(pos).optString("orderId"));
                intent.putExtra("receiveType",mData.optJSONObject(pos).optString("receiveType"));
                mContext.startActivity(intent);

            }
        });
        x.image().bind(viewHolder.ivPic,mData.optJSONObject(pos).optString("goodIconUrl"));
        viewHolder.btDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler receives what 2 with obj set to a String array of orderCode then
                // orderState; the actual deletion is left to the handler's owner.
                Message message = uHandler.obtainMessage();
                String[] s = {mData.optJSONObject(pos).optString("orderCode"), mData.optJSONObject(pos).optString("orderState")};
                message.obj = s;
                message.what = 2;
                message.sendToTarget();
            }
        });
        // Saving the holder in the tag lets a recycled view skip the findViewById lookups next
        // time.
        contentView.setTag(viewHolder);

        return contentView;
    }

    public class ViewHolder {
        public ImageView ivPic;
        public TextView tvTitle;
        public TextView tvDate;
        public TextView tvSucceed;
        public TextView tvShare;
        public Button btDelect;
        public Button btTail;
        public Button btComment;
        public LinearLayout llGoodsList;
        public TextView tvOrderPrice;

        public ViewHolder(View contentView) {
            ivPic = (ImageView) contentView.findViewById(R.id.Iv_pic);
            tvTitle = (TextView) contentView.findViewById(R.id.Tv_title);
            tvDate = (TextView) contentView.findViewById(R.id.Tv_date);
            tvSucceed = (TextView) contentView.findViewById(R.id.Tv_succeed);
            tvShare = (TextView) contentView.findViewById(R.id.Tv_share);
            btDelect = (Button) contentView.findViewById(R.id.Bt_delect_indent);
            btTail= (Button) contentView.findViewById(R.id.Bt_indent_tail);
            btComment= (Button) contentView.findViewById(R.id.Bt_comment);
            llGoodsList= (LinearLayout) contentView.findViewById(R.id.Ll_goods_list);
            tvOrderPrice= (TextView) contentView.findViewById(R.id.Tv_order_price);
        }
    }
}
