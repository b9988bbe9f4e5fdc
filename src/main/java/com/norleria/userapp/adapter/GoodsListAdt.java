/*
 * Binds each goods entry from a JSON array into a row showing its image, name, sell price,
 * struck-through original price and a favourite checkbox, and opens the goods detail screen from
 * either the image or the welfare button. Toggling the checkbox sends a collect or uncollect
 * request through ConnectHelper with this adapter's handler, tagged COLLECT_GOODS or
 * COLLECT_GOODS_DELECT. The handler later parses the reply and toasts the outcome. Collecting
 * needs a login token, while uncollecting is sent without checking for one. The base adapter
 * drives the rows through getItemLayout, initItem and getViewHolder.
 */
package com.norleria.userapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.account.LoginAct;
import com.norleria.userapp.coupon.GoodsDetailAct;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.tools.Tools;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GoodsListAdt extends MyBaseAdatper {
    /**
     * One holder instance serves every row: initItem overwrites its view fields with the row being
     * bound, and getViewHolder returns this same object.
     */
    ThisViewHolder viewHolder = new ThisViewHolder();
    private Context mContext;
    /**
     * What codes passed to ConnectHelper.doCollGoods and matched in the handler, so a collect
     * reply can be told apart from an uncollect reply.
     */
    private static final int COLLECT_GOODS = 1;
    private static final int COLLECT_GOODS_DELECT = 2;
    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the adapter, so the
     * adapter must be created on a thread that has a Looper, normally the main thread, for these
     * toasts to run there.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            JSONObject json;
            switch(message.what){
                case COLLECT_GOODS:
                    try {
                        // The reply arrives as a JSON string; only a result equal to SUCCESS
                        // counts as success, and unparseable text is only logged, with no toast
                        // shown.
                        json =  new JSONObject((String)message.obj);
                        String result = json.optString("result");
                        if("SUCCESS".equals(result)){
                            Toast.makeText(mContext,"收藏成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext,"收藏失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case COLLECT_GOODS_DELECT:
                    try {
                        json =  new JSONObject((String)message.obj);
                        String result = json.optString("result");
                        if("SUCCESS".equals(result)){
                            Toast.makeText(mContext,"取消收藏成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(mContext,"取消收藏失败",Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
    private ImageOptions imageOptions;

    public GoodsListAdt(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Asks for images at the full phone width and half that height, stretched with FIT_XY.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setSize(Tools.getPhoneWidth(mContext),Tools.getPhoneWidth(mContext)/2)
                .build();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_main_goods;
    }

    @Override
    protected void initItem(View contentView, int position) {
        viewHolder.picIv = (ImageView) contentView.findViewById(R.id.imgIv);
        viewHolder.titleTv = (TextView) contentView.findViewById(R.id.titleTv);
        viewHolder.sellPriceTv = (TextView) contentView.findViewById(R.id.sellPriceTv);
        viewHolder.oldPriceTv = (TextView) contentView.findViewById(R.id.oldPriceTv);
        viewHolder.oldPriceLabel = (TextView) contentView.findViewById(R.id.oldPriceLabel);
        viewHolder.distanceTv = (TextView) contentView.findViewById(R.id.distanceTv);
        viewHolder.dateTv = (TextView) contentView.findViewById(R.id.dateTv);
        viewHolder.countTv = (TextView) contentView.findViewById(R.id.countTv);
        viewHolder.btGetWelf = (Button) contentView.findViewById(R.id.Bt_get_welfare);
        viewHolder.cbColl = (CheckBox) contentView.findViewById(R.id.Cb_coll);

        viewHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.oldPriceLabel.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        final JSONObject obj = datas.optJSONObject(position);
        if(obj!=null){
            // Image URLs are joined by a pipe, so a value such as a.jpg|b.jpg binds only a.jpg.
            final String[] goodsImgs = obj.optString("goodsImgUrl").split("\\|");
            if(goodsImgs.length>0){
                x.image().bind(viewHolder.picIv,goodsImgs[0]);
            }
            viewHolder.titleTv.setText(obj.optString("goodsName"));
            viewHolder.sellPriceTv.setText(obj.optString("goodsSellPrice"));
            viewHolder.oldPriceTv.setText(obj.optString("goodsPrice"));
            // The count is always shown as 0 rather than read from the item.
            viewHolder.countTv.setText("0");

            // A type of 1 marks goods the user has already collected.
            if(1== obj.optInt("type")){
                viewHolder.cbColl.setChecked(true);
            }else{
                viewHolder.cbColl.setChecked(false);
            }

            viewHolder.cbColl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox toggles before its click listener runs, so isChecked here is the
                    // state the user just chose.
                    if (((CheckBox) view).isChecked()) {
                        // Collecting requires a token; without one the tick is undone, so the box
                        // does not claim a collection that was never sent, and the login screen
                        // opens instead.
                        if (MyApp.getIns().token !=null) {
                            ConnectHelper.doCollGoods(mHandler,obj.optString("goodsId"),"1",COLLECT_GOODS);
                        }else {
                            ((CheckBox) view).setChecked(false);
                            Intent loginIntend = new Intent(mContext, LoginAct.class);
                            mContext.startActivity(loginIntend);
                            Toast.makeText(mContext,"请登录帐号",Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // Uncollecting sends flag 0 whatever the login state.
                        ConnectHelper.doCollGoods(mHandler,obj.optString("goodsId"),"0",COLLECT_GOODS_DELECT);
                    }
                }
            });

            // The welfare button and the image both open the detail screen with this item's
            // goodsId as the only extra.
            viewHolder.btGetWelf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goodListIntend = new Intent (mContext,GoodsDetailAct.class);
                    goodListIntend.putExtra("goodsId", obj.optString("goodsId"));

                    mContext.startActivity(goodListIntend);
                }
            });

            viewHolder.picIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent goodListIntend = new Intent (mContext,GoodsDetailAct.class);
                    goodListIntend.putExtra("goodsId", obj.optString("goodsId"));

                    mContext.startActivity(goodListIntend);
                }
            });
        }
    }

    @Override
    protected ViewHolder getViewHolder() {
        return viewHolder;
    }

    class ThisViewHolder extends ViewHolder{
        public ImageView picIv;
        public TextView titleTv;
        public TextView sellPriceTv;
        public TextView oldPriceTv;
        public TextView oldPriceLabel;
        public TextView distanceTv;
        public TextView dateTv;
        public TextView countTv;
        public Button btGetWelf;
        public CheckBox cbColl;

    }
}
