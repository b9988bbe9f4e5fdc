/*
 * Renders a shopping cart as a list with one row per shop, each row holding a nested group of
 * goods rows that is inflated again on every bind. Taps on quantity buttons and checkboxes change
 * the shared `ShopGoodsModNew` and `GoodsMod` objects in place. Each such tap then calls
 * `notifyDataSetChanged` to redraw, and most also post message 4 to the caller's handler so totals
 * can be recomputed there. Deleting a goods item is not done here: the adapter only posts message
 * 2 with the item's cart id. The coupon picker reads the JSON array from the two-argument
 * `setData` at the same position as the shop, and returns its result to the activity under request
 * code 5.
 */
package com.norleria.userapp.shoppingCart;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.model.GoodsMod;
import com.norleria.userapp.model.ShopGoodsModNew;
import com.norleria.userapp.ui.ShopDetailAct;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.xutils.x;

public class ShoppingCartAdt extends BaseAdapter {

    private Activity mContext;
    /**
     * Shops in display order, each owning its goods list; because edits happen on these objects,
     * the caller sees new counts and selections through `getData` without any copy being returned.
     */
    private ArrayList<ShopGoodsModNew> mData;
    /**
     * Switches every goods row between edit controls (count stepper and delete icon) and the plain
     * title.
     */
    private boolean isEditable;
    private boolean allCheck;
    /**
     * Receives what 2 (delete request, obj is the cart id) and what 4 (amount refresh, obj null)
     * from this adapter.
     */
    private Handler uiHandler;
    /**
     * Indexed in step with `mData`: the coupon click for shop i reads element i of this array.
     */
    private JSONArray mDataJson;

    public ShoppingCartAdt(Activity ct, Handler handler){
        mContext = ct;
        uiHandler = handler;
    }

    /**
     * With isPay true, the handler is also asked to recompute totals after the refresh.
     */
    public void setData(ArrayList<ShopGoodsModNew> data, boolean isPay){
        mData = data;
        notifyDataSetChanged();
        if (isPay)
            upDateAmount();
    }

    public void setData(ArrayList<ShopGoodsModNew> data, JSONArray jsonArray){
        mData = data;
        mDataJson = jsonArray;
        notifyDataSetChanged();
    }

    public ArrayList<ShopGoodsModNew> getData(){
        return mData;
    }


    public void setEditState(boolean state){
        isEditable = state;
        notifyDataSetChanged();
    }

    public void allCheck(boolean isCheck){
        allCheck = isCheck;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null data yields zero rows, so `getView` is not reached before data has been set.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder viewHolder;

        // A recycled row reuses the holder stored in its tag; a new row inflates the shop layout
        // and builds a holder.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart_shop, null);
            viewHolder = new ViewHolder(view);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // Shops have different numbers of goods, so the goods group is cleared and rebuilt on each
        // bind; otherwise a recycled view would keep the previous shop's rows.
        viewHolder.goodsGroup.removeAllViews();

        for (int j = 0; j < mData.get(i).getGoodsList().size(); j++){

            // Final copy of the goods position for the click listeners below.
            final int index = j;
            LinearLayout llGoods = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_shopping_cart_goods, null);
            CheckBox cbGoods = (CheckBox) llGoods.findViewById(R.id.Cb_goods);
            TextView title = (TextView) llGoods.findViewById(R.id.Tv_goods_title);
            TextView tvGoodsPrice = (TextView) llGoods.findViewById(R.id.Tv_goods_price);
            TextView tvGoodsCount = (TextView) llGoods.findViewById(R.id.Tv_goods_count);
            ImageView ivPic = (ImageView) llGoods.findViewById(R.id.Iv_pic);
            ImageView ivSub = (ImageView) llGoods.findViewById(R.id.Iv_sub);
            ImageView ivAdd = (ImageView) llGoods.findViewById(R.id.Iv_add);
            final EditText etNum = (EditText) llGoods.findViewById(R.id.Et_num);
            ImageView ivDelect = (ImageView) llGoods.findViewById(R.id.Iv_delect);
            LinearLayout llCount = (LinearLayout) llGoods.findViewById(R.id.Ll_count);
            tvGoodsPrice.getPaint().setFakeBoldText(true);

            if (isEditable){
                llCount.setVisibility(View.VISIBLE);
                ivDelect.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
            }else {
                llCount.setVisibility(View.GONE);
                ivDelect.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
            }

            // The field holds the model count (set further down), so "3" becomes "4" in the model.
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The new count is read from the text field, not the model; a blank or
                    // non-numeric entry is ignored and the row is redrawn from the model.
                    String newNum;
                    try {
                        newNum = "" + (Integer.parseInt(etNum.getText().toString().trim()) + 1);
                    } catch (NumberFormatException e) {
                        notifyDataSetChanged();
                        return;
                    }
                    mData.get(i).getGoodsList().get(index).setGoodsCount(newNum);
                    notifyDataSetChanged();
                    upDateAmount();
                }
            });
            ivSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int newNumInt;
                    try {
                        newNumInt = Integer.parseInt(etNum.getText().toString().trim()) - 1;
                    } catch (NumberFormatException e) {
                        notifyDataSetChanged();
                        return;
                    }
                    // The count never drops below 1: a field showing "1" gives 0, which is stored
                    // as "1".
                    if (newNumInt < 1){
                        mData.get(i).getGoodsList().get(index).setGoodsCount("1");
                    }else {
                        mData.get(i).getGoodsList().get(index).setGoodsCount("" + newNumInt);
                    }
                    notifyDataSetChanged();
                    upDateAmount();
                }
            });
            ivDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is not removed from `mData` here; the handler gets the cart id and
                    // must update the data itself.
                    Message message = uiHandler.obtainMessage();
                    message.obj = mData.get(i).getGoodsList().get(index).getCartId();
                    message.what = 2;
                    message.sendToTarget();
                }
            });

            cbGoods.setChecked(mData.get(i).getGoodsList().get(j).isSelectGoods());
            viewHolder.goodsGroup.addView(llGoods);

            cbGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isChecked = ((CheckBox) view).isChecked();
                    mData.get(i).getGoodsList().get(index).setSelectGoods(isChecked);
                    // The shop stays checked only if every goods item is selected; for selections
                    // [true, false, true] the loop sets false at the second item and stops.
                    boolean shopCheck = true;
                    for (GoodsMod goodsMod : mData.get(i).getGoodsList()){
                        if (shopCheck && goodsMod.isSelectGoods()){
                            shopCheck = true;
                        }else {
                            shopCheck = false;
                        }
                        if (!shopCheck)
                            break;
                    }
                    mData.get(i).setShopCheck(shopCheck);
                    upDateAmount();
                    notifyDataSetChanged();
                }
            });

            title.setText(mData.get(i).getGoodsList().get(j).getGoodsTitle());
            tvGoodsPrice.setText("￥" + mData.get(i).getGoodsList().get(j).getGoodsPrice());
            // This text is what the add and subtract buttons parse, so it must mirror the model
            // count.
            etNum.setText(mData.get(i).getGoodsList().get(j).getGoodsCount());
            tvGoodsCount.setText("x" + mData.get(i).getGoodsList().get(j).getGoodsCount());
            x.image().bind(ivPic, mData.get(i).getGoodsList().get(j).getGoodsPic());
        }

        //优惠券
        viewHolder.llSelectCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ShopCouponAct.class);
                // Passes this shop's coupon list as a JSON string and its position, so the result
                // for request code 5 can be matched back to shop i.
                intent.putExtra("couponList", mDataJson.optJSONObject(i).optJSONArray("couponsBeanList").toString());
                intent.putExtra("shopIndex", i);
                mContext.startActivityForResult(intent, 5);
            }
        });


        // Checking or unchecking the shop copies that state to every goods item in it.
        viewHolder.cbShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = ((CheckBox) v).isChecked();
                mData.get(i).setShopCheck(isChecked);
                for (int k = 0; k < mData.get(i).getGoodsList().size(); k++ ){
                    mData.get(i).getGoodsList().get(k).setSelectGoods(isChecked);
                }
                notifyDataSetChanged();
                upDateAmount();
            }
        });

        viewHolder.tvShopTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shop = mData.get(i).getShopId();
                Intent intent = new Intent(mContext, ShopDetailAct.class);
                intent.putExtra("shopId", shop);
                mContext.startActivity(intent);
            }
        });

        viewHolder.cbShop.setChecked(mData.get(i).isShopCheck());
        viewHolder.tvShopTitle.setText(mData.get(i).getShopName());

        // Totals and discounts are shown as held in the model; the adapter does not compute them.
        viewHolder.tvShopAmount.setText("￥" + mData.get(i).getAmount());
        viewHolder.tvShopDiscount.setText("-￥" + mData.get(i).getSubPrice());

        // The holder is stored after binding so that a recycled view finds it again.
        view.setTag(viewHolder);
        return view;
    }

    /**
     * Caches the shop-level views of one row so that rebinding skips repeated `findViewById`
     * calls.
     */
    public class ViewHolder {

        private LinearLayout llSelectCoupon;    //选择优惠券
        private LinearLayout goodsGroup;        //订单行商品组
        private CheckBox cbShop;              //商家选择
        private TextView tvShopTitle;           //店名
        private TextView tvShopAmount;          //总计
        private TextView tvShopDiscount;        //店铺优惠券

        public ViewHolder(View v){

            llSelectCoupon = (LinearLayout) v.findViewById(R.id.Ll_select_coupon);
            goodsGroup = (LinearLayout) v.findViewById(R.id.Ll_goods);
            cbShop = (CheckBox) v.findViewById(R.id.Cb_shop);
            tvShopTitle = (TextView) v.findViewById(R.id.Tv_shop_title);
            tvShopAmount = (TextView) v.findViewById(R.id.Tv_shop_amount);
            tvShopDiscount = (TextView) v.findViewById(R.id.Tv_shop_discount);
        }
    }

    /**
     * Each double goes through `Double.toString` before subtraction, so the decimal form is used:
     * sub(0.3, 0.1) returns 0.2 where plain subtraction gives 0.19999999999999998.
     */
    public static double sub(double v1,double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 更新金额/状态
     */
    private void upDateAmount(){
        Message message = uiHandler.obtainMessage();
        message.obj = null;
        message.what = 4;
        message.sendToTarget();
    }


}
