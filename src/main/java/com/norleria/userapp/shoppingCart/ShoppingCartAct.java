/*
 * Shows a shopping cart grouped by store, loads it from the server through ConnectHelper, and
 * keeps a total that follows which goods are ticked and any coupon picked per store. Server
 * replies and the adapter's messages (ShoppingCartAdt is handed mHandler) all go through the
 * mHandler callback. A cart reply rebuilds the ShopGoodsModNew/GoodsMod lists for the adapter, a
 * delete is sent and on success the cart is reloaded, and UPDATE_AMOUNT reruns setAmount. The
 * checkout button turns the ticked goods into JSON for OrderOptionAct, and a coupon pick comes
 * back through onActivityResult and feeds setAmount. The handler uses adapter, tvAmount and
 * progressDialog, so initView and initData must have run before any reply arrives.
 */
package com.norleria.userapp.shoppingCart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.coupon.OrderOptionAct;
import com.norleria.userapp.model.GoodsMod;
import com.norleria.userapp.model.ShopGoodsModNew;
import com.norleria.userapp.net.ConnectHelper;
import com.common.utils.DoubleTool;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartAct extends BaseAct implements View.OnClickListener {
    /**
     * Passed to ConnectHelper as the what code, so the cart reply comes back to mHandler under
     * this case.
     */
    private static final int GET_MY_SHOPPING_CART = 1;
    private static final int REQ_CREATE_ORDER = 0;
    /**
     * True means the title button reads 编辑 and the next tap puts the adapter into edit mode.
     */
    private boolean isEditable = true;//初始状态为可以编辑

    private LinearLayout llBottomBar;
    private ListView lvGoods;
    private ShoppingCartAdt adapter;

    private CheckBox cbAllCheck;
    private TextView tvAmount, balanceBtn;
    /**
     * Total last computed by setAmount; checkout treats 0 as nothing selected.
     */
    private double amount = 0.0;
    private ProgressDialog progressDialog;
    /**
     * Raw "data" array from the last successful load, handed to the adapter together with the
     * parsed lists.
     */
    private JSONArray dataJson;

    /**
     * Message codes used with mHandler: DELECT_GOODS carries a cartId string, DELECT_GOODS_OK
     * carries the delete reply and UPDATE_AMOUNT triggers a recompute. GET_COUPON_CODE is the
     * request code checked in onActivityResult.
     */
    public static final int DELECT_GOODS = 2;
    public static final int DELECT_GOODS_OK = 3;
    public static final int UPDATE_AMOUNT = 4;
    public static final int GET_COUPON_CODE = 5;
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_MY_SHOPPING_CART:
                    JSONObject resultObj;
                    try {
                        // The reply arrives as a JSON string; a result other than "SUCCESS" leaves
                        // the list as it was and only dismisses the dialog.
                        resultObj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(resultObj.optString("result"))) {
                            ArrayList<ShopGoodsModNew> shopLists = new ArrayList<ShopGoodsModNew>();
                            // A reply without a "data" array empties the list and shows a zero
                            // total.
                            if (resultObj.optJSONArray("data")!=null){
                                for (int i = 0; i < resultObj.optJSONArray("data").length(); i++) {
                                    JSONArray goodList;
                                    ShopGoodsModNew shopMod = new ShopGoodsModNew();
                                    JSONObject shopObj = resultObj.optJSONArray("data").optJSONObject(i);
                                    shopMod.setShopId(shopObj.optString("storeId"));
                                    shopMod.setShopPhone(shopObj.optString("storePhone"));
                                    ArrayList<GoodsMod> goodsMods = new ArrayList<GoodsMod>();
                                    shopMod.setShopName(resultObj.optJSONArray("data").optJSONObject(i).optString("storeName"));
                                    goodList=resultObj.optJSONArray("data").optJSONObject(i).optJSONArray("goodList");
                                    for (int j = 0; j < goodList.length(); j++) {
                                        GoodsMod goodsMod = new GoodsMod();
                                        // getString throws JSONException when a goods field is
                                        // missing, which abandons the whole reply: the adapter
                                        // keeps its previous data and only the dialog is
                                        // dismissed.
                                        goodsMod.setGoodsTitle(goodList.optJSONObject(j).getString("goodName"));
                                        goodsMod.setGoodsPic(goodList.optJSONObject(j).getString("goodIconImgUrl"));
                                        goodsMod.setGoodsPrice(goodList.optJSONObject(j).getString("goodPrice"));
                                        goodsMod.setGoodsCount(goodList.optJSONObject(j).getString("count"));
                                        goodsMod.setCartId(goodList.optJSONObject(j).getString("cartId"));
                                        goodsMod.setGoodId(goodList.optJSONObject(j).getString("goodId"));
                                        goodsMods.add(goodsMod);
                                    }
                                    shopMod.setGoodsList(goodsMods);
                                    shopLists.add(shopMod);
                                }
                                dataJson = resultObj.optJSONArray("data");
                                adapter.setData(shopLists, dataJson);
                                // Must follow setData, because setAmount reads its goods from
                                // adapter.getData().
                                setAmount();
                            }else {
                                adapter.setData(null, null);
                                amount = 0.0;
                                tvAmount.setText("￥" + amount);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success, non-SUCCESS and parse error alike, so the dialog never
                        // stays up after a cart reply.
                        progressDialog.dismiss();
                    }

                    break;
                case DELECT_GOODS:
                    String cartId = (String) msg.obj;
                    // The server's answer returns to this handler as DELECT_GOODS_OK.
                    ConnectHelper.doDelectCartGoods(mHandler, cartId, DELECT_GOODS_OK);
                    break;
                case DELECT_GOODS_OK:
                    JSONObject deleteObj;
                    try {
                        deleteObj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(deleteObj.optString("result"))) {
                            // The cart is reloaded from the server rather than edited locally, so
                            // the list and totals come from the server's state.
                            ConnectHelper.doMyShoppingCart(mHandler, GET_MY_SHOPPING_CART);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        progressDialog.dismiss();
                    }
                    break;
                case UPDATE_AMOUNT:
                    setAmount();
                    break;
            }
            return false;
        }
    });


    @Override
    protected int getLayout() {
        return R.layout.act_shopping_cart;
    }


    @Override
    protected void initData() {
        super.initData();
        // The reply handler dismisses progressDialog, so it must be assigned before that reply is
        // processed.
        ConnectHelper.doMyShoppingCart(mHandler, GET_MY_SHOPPING_CART);
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍等...");
        progressDialog.show();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("购物车");
        save.setVisibility(View.VISIBLE);
        save.setText("编辑");
    }

    @Override
    protected void initView() {
        super.initView();
        lvGoods = (ListView) findViewById(R.id.Lv_goods);
        cbAllCheck = (CheckBox) findViewById(R.id.Cb_all_check);
        llBottomBar = (LinearLayout) findViewById(R.id.bottombar);
        tvAmount = (TextView) findViewById(R.id.Tv_amount);
        save.setOnClickListener(this);
        adapter = new ShoppingCartAdt(this, mHandler);
        lvGoods.setAdapter(adapter);
        balanceBtn = (TextView) findViewById(R.id.balanceBtn);
        balanceBtn.setOnClickListener(this);

        //设置无数据时的显示情况
        TextView textView = new TextView(this);
        textView.setText("购物车内目前没有商品");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        lvGoods.setEmptyView(textView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(textView, params);

        // Ticking or unticking select-all copies the same flag onto every store and every good,
        // then gives the changed list back to the adapter.
        cbAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ArrayList<ShopGoodsModNew> shopModNew = adapter.getData();
                if (shopModNew != null) {
                    for (ShopGoodsModNew shopGoodsModNew : shopModNew) {
                        shopGoodsModNew.setShopCheck(b);
                        for (GoodsMod goodsMod : shopGoodsModNew.getGoodsList()) {
                            goodsMod.setSelectGoods(b);
                        }

                    }

                    adapter.setData(shopModNew, true);
                }
            }
        });
    }


    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }



    /**
     * Returns a JSON array of arrays, one inner array per store that has something to buy, or null
     * on JSONException. A ticked store sends all its goods; an unticked store sends only its
     * ticked goods and is left out if none are. Example: store A ticked with 2 goods and store B
     * unticked with 1 of 3 ticked gives [[a1,a2],[b2]].
     */
    private String balanceOrder() {
        JSONArray datas = new JSONArray();
        boolean isHasGoods = false;
        try {
            for (ShopGoodsModNew shop : adapter.getData()) {
                // Reset per store, so a previous store's ticked goods don't make an empty array
                // get added for this one.
                isHasGoods = false;
                if (shop.isShopCheck()) {
                    JSONArray goodsArray = new JSONArray();
                    ArrayList<GoodsMod> goodsList = shop.getGoodsList();
                    for (GoodsMod goods : goodsList) {
                        JSONObject goodsObj = new JSONObject();
                        goodsObj.put("goodId", goods.getGoodId());
                        goodsObj.put("count", goods.getGoodsCount());
                        goodsObj.put("storePhone", shop.getShopPhone());
                        goodsObj.put("storeId", shop.getShopId());
                        // uniqueCode is always present; it is an empty string when the store has
                        // no coupon.
                        if (shop.getCouponCode() != null) {
                            goodsObj.put("uniqueCode", shop.getCouponCode());
                        } else {
                            goodsObj.put("uniqueCode", "");
                        }
                        goodsArray.put(goodsObj);
                    }
                    datas.put(goodsArray);
                } else {
                    ArrayList<GoodsMod> goodsList = shop.getGoodsList();
                    JSONArray goodsArray = new JSONArray();
                    for (GoodsMod goods : goodsList) {
                        if (goods.isSelectGoods()) {
                            isHasGoods = true;
                            JSONObject goodsObj = new JSONObject();
                            goodsObj.put("goodId", goods.getGoodId());
                            goodsObj.put("count", goods.getGoodsCount());
                            goodsObj.put("storePhone", shop.getShopPhone());
                            goodsObj.put("storeId", shop.getShopId());
                            if (shop.getCouponCode() != null) {
                                goodsObj.put("uniqueCode", shop.getCouponCode());
                            } else {
                                goodsObj.put("uniqueCode", "");
                            }
                            goodsArray.put(goodsObj);
                        }

                    }
                    if (isHasGoods){
                        datas.put(goodsArray);
                    }
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return datas.toString();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.balanceBtn:    //结算
                // A zero total blocks checkout, which also happens when the ticked goods are
                // priced at zero. The total is passed on as a string, for example "35.5".
                if (amount != 0) {
                    Intent intent = new Intent(this, OrderOptionAct.class);
                    intent.putExtra("goodsData", balanceOrder());
                    intent.putExtra("amount", amount + "");
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "请勾选需要购买的商品", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.save:    //编辑/完成
                // setEditState gets the value from before the toggle: true when entering edit
                // mode, false when leaving. The bottom bar with the total and checkout is hidden
                // while editing.
                if (isEditable) {
                    adapter.setEditState(isEditable);
                    save.setText("完成");
                    isEditable = false;
                    llBottomBar.setVisibility(View.GONE);
                } else {
                    adapter.setEditState(isEditable);
                    save.setText("编辑");
                    isEditable = true;
                    llBottomBar.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }
    }

    /**
     * For each store, sums price times count over the ticked goods, then, if the store holds a
     * coupon, reapplies it to the new subtotal. The coupon is kept only while the subtotal is
     * strictly above its threshold; otherwise it is dropped. The screen total adds each store's
     * payable amount. Example: ticked goods summing 100, a subtracting coupon with parameter 20
     * and threshold 50 give countCoupon 80, subPrice 20, a discountAmount of 100 - 20 = 80, and 80
     * added to the total. A non-numeric price or count makes parseDouble throw
     * NumberFormatException.
     */
    public void setAmount() {
        double amountTmp = 0;
        double goodsSumPrice;
        ArrayList<ShopGoodsModNew> newData = adapter.getData();
        for (ShopGoodsModNew shopGoodsModNew : newData) {
            goodsSumPrice = 0;
            for (GoodsMod goodsMod : shopGoodsModNew.getGoodsList()) {
                double sub1 = Double.parseDouble(goodsMod.getGoodsPrice());
                double sub2 = Double.parseDouble(goodsMod.getGoodsCount());
                if (goodsMod.isSelectGoods()) {
                    goodsSumPrice = DoubleTool.add(DoubleTool.mul(sub1, sub2), goodsSumPrice);
                }

            }
            shopGoodsModNew.setAmount(goodsSumPrice+"");
            // The exact string "0" marks a store with no coupon, as written in the else branch
            // below.
            if (!shopGoodsModNew.getDiscountAmount().equals("0")){
                shopGoodsModNew.setDiscountAmount(countCoupon(shopGoodsModNew.getCouponType(),goodsSumPrice+"",shopGoodsModNew.getCouponParam()));
                // Same strict comparison as judgePrice: a subtotal equal to the threshold drops
                // the coupon.
                if (Double.parseDouble(shopGoodsModNew.getAmount())>Double.parseDouble(shopGoodsModNew.getCouponUsePrice())){
                    double sub1 = Double.parseDouble(shopGoodsModNew.getAmount());
                    double sub2 = Double.parseDouble(shopGoodsModNew.getDiscountAmount());
                    shopGoodsModNew.setSubPrice(DoubleTool.sub(sub1,sub2)+"");
                    // discountAmount ends up as the price after the coupon (subtotal minus
                    // saving), and that is the figure added to the total.
                    shopGoodsModNew.setDiscountAmount(DoubleTool.sub(goodsSumPrice, DoubleTool.sub(sub1,sub2))+"");
                    amountTmp = DoubleTool.add(Double.parseDouble(shopGoodsModNew.getDiscountAmount()),amountTmp);
                }else {
                    // Clearing the coupon code makes balanceOrder send an empty uniqueCode for
                    // this store.
                    shopGoodsModNew.setSubPrice("0");
                    shopGoodsModNew.setCouponCode(null);
                    shopGoodsModNew.setDiscountAmount("0");
                    shopGoodsModNew.setAmount(goodsSumPrice+"");
                    amountTmp = DoubleTool.add(Double.parseDouble(shopGoodsModNew.getAmount()),amountTmp);
                }
            }else {
                amountTmp = DoubleTool.add(Double.parseDouble(shopGoodsModNew.getAmount()),amountTmp);
            }
        }
        // The models were changed in place above; they are handed back so the adapter shows the
        // new per-store figures.
        adapter.setData(newData,false);
        tvAmount.setText("￥" + amountTmp);
        amount = amountTmp;
    }

    /**
     * Returns the store's price after the coupon as a string, picked by matching the coupon type
     * against fixed ids. Two types subtract the parameter, one leaves the price unchanged, and one
     * multiplies by the parameter and divides by 10 (200 with parameter 8 gives 160). An unmatched
     * type returns "0.0".
     */
    private String countCoupon(String couponType, String shopAmount,String discountParam) {
        double finalPrice=0;
        if (couponType.equals("1452155204187")) {
            finalPrice = DoubleTool.sub(Double.parseDouble(shopAmount),Double.parseDouble(discountParam));
        } else if (couponType.equals("1452155396263")) {
            finalPrice = Double.parseDouble(shopAmount);
        } else if (couponType.equals("1452155190173")) {
            finalPrice = DoubleTool.div(DoubleTool.mul(Double.parseDouble(shopAmount),Double.parseDouble(discountParam)),10);
        }else if (couponType.equals("1456904488657")){
            finalPrice = DoubleTool.sub(Double.parseDouble(shopAmount),Double.parseDouble(discountParam));
        }
        return finalPrice+"";
    }

    /**
     * True only when the threshold is strictly below the store sum; threshold 100 against a sum of
     * 100 gives false.
     */
    private boolean judgePrice(String pCouponPrice, String sumPrice) {
        double couponPrice = Double.parseDouble(pCouponPrice);
        double shopPrice = Double.parseDouble(sumPrice);
        if (couponPrice < shopPrice){
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under GET_COUPON_CODE is handled; the result Intent is read without a
        // null check, and a missing shopIndex falls back to the first store.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case GET_COUPON_CODE:
                    ArrayList<ShopGoodsModNew> shopMods = adapter.getData();
                    String uniqueCode = data.getStringExtra("uniqueCode");
                    String couponPrice = data.getStringExtra("couponPrice");
                    String couponParam = data.getStringExtra("couponParam");
                    String couponType = data.getStringExtra("couponType");
                    int shopIndex = data.getIntExtra("shopIndex",0);
                    // Coupons of this one type are not applied here at all: the store's coupon
                    // fields stay untouched.
                    if (!couponType.equals("1456904488657")){
                        // Checked against the store amount that the last setAmount stored.
                        boolean isLivePrice = judgePrice(couponPrice, shopMods.get(shopIndex).getAmount());
                        if (isLivePrice){
                            String discountPrice = countCoupon(couponType, shopMods.get(shopIndex).getAmount(), couponParam);
                            shopMods.get(shopIndex).setCouponCode(uniqueCode);
                            // The value stored here is non-zero, so setAmount takes its coupon
                            // branch and recomputes the discount from current data.
                            shopMods.get(shopIndex).setDiscountAmount(discountPrice);
                            shopMods.get(shopIndex).setCouponUsePrice(couponPrice);
                            shopMods.get(shopIndex).setCouponType(couponType);
                            shopMods.get(shopIndex).setCouponParam(couponParam);
                            adapter.setData(shopMods, true);
                            setAmount();
                        }else {
                            // The coupon is not stored when the store total does not exceed its
                            // threshold.
                            Toast.makeText(ShoppingCartAct.this,"优惠券未达到使用标准,请重新选择",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }
}
