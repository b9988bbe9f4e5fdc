/*
 * Shows one coupon for one shop and offers directions, the shop page and claiming or buying the
 * coupon. initData reads couponCode and shopId from the intent, requests the details and shows a
 * dialog. The GET_COUPON_DETAIL reply fills the views, coordinates and couponType and replaces
 * shopId with the returned storeId. onClick then works from those fields. The claim button either
 * opens OrderOptionAct for the type handled as a purchase or calls doGetCoupon, whose GET_COUPON
 * reply is shown as a toast.
 */
package com.norleria.userapp.coupon;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.map.BasicNaviActivity;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.ui.ShopDetailAct;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class CouponDetailAct extends BaseAct implements View.OnClickListener {
    private String couponCode;
    private String shopId;
    private TextView tvTitle;
    private TextView tvShopName;
    private TextView tvDate;
    private TextView tvPhone;
    private ImageView ivPic;
    private Button btAddress;
    private Button btShop;
    private Button btGetCoupon;
    private static final int GET_COUPON_DETAIL = 1;
    private static final int GET_COUPON = 2;
    /**
     * Separate from BaseAct's progressDialog; shown in initData and cancelled once the detail
     * reply is handled.
     */
    private ProgressDialog dialog;
    /**
     * Boxed so they stay null until the detail reply sets them; onClick checks that to ignore the
     * address button before data arrives.
     */
    private Double latitude;
    private Double longitude;
    private TextView tvTime;
    private String couponType;
    private String couponAmount;

    @Override
    protected int getLayout() {
        return R.layout.act_coupon_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        couponCode = getIntent().getStringExtra("couponCode");
        shopId = getIntent().getStringExtra("shopId");
        ConnectHelper.doGetCouponDetailShop(mHandler, couponCode, shopId, GET_COUPON_DETAIL);
        dialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setMessage("请稍候...");
        dialog.show();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("福利详情");
        save.setVisibility(View.GONE);
        shareBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle = (TextView) findViewById(R.id.Tv_title);
        tvShopName = (TextView) findViewById(R.id.Tv_shop_name);
        tvDate = (TextView) findViewById(R.id.Tv_date);
        tvPhone = (TextView) findViewById(R.id.Tv_phone);
        ivPic = (ImageView) findViewById(R.id.Iv_pic);
        btAddress = (Button) findViewById(R.id.Bt_address);
        btShop = (Button) findViewById(R.id.Bt_shop);
        btGetCoupon = (Button) findViewById(R.id.Bt_get_coupon);
        tvTime = (TextView) findViewById(R.id.Tv_time);
        // The activity handles all three buttons in onClick, switching on the view id.
        btAddress.setOnClickListener(this);
        btShop.setOnClickListener(this);
        btGetCoupon.setOnClickListener(this);
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_COUPON_DETAIL:
                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        String result = jsonObj.optString("result");
                        if ("SUCCESS".equals(result)) {
                            // Each field uses getDouble or getString, which throw JSONException on
                            // a missing key. Filling stops at that key, earlier views keep their
                            // new values, later ones stay unset, and finally still cancels the
                            // dialog.
                            if (jsonObj.optJSONObject("data") != null) {
                                latitude = jsonObj.optJSONObject("data").getDouble("latitude");
                                longitude = jsonObj.optJSONObject("data").getDouble("longitude");
                                // shopId is overwritten by the server's storeId, so the shop
                                // button opens the store named in the reply rather than the one
                                // passed in.
                                shopId = jsonObj.optJSONObject("data").getString("storeId");

                                tvTitle.setText(jsonObj.optJSONObject("data").getString("couponsContent"));
                                tvShopName.setText(jsonObj.optJSONObject("data").getString("storeName"));
                                tvDate.setText(jsonObj.optJSONObject("data").getString("endDate"));
                                tvPhone.setText(jsonObj.optJSONObject("data").getString("phone"));
                                tvTime.setText(jsonObj.optJSONObject("data").getString("businessHours"));
                                x.image().bind(ivPic, jsonObj.optJSONObject("data").getString("couponImg"));
                                couponType = jsonObj.optJSONObject("data").getString("couponsType");
                                // 该类型的福利需购买
                                if (couponType.equals("1456904488657")) {
                                    btGetCoupon.setText("立即购买");
                                }
                            }


                        } else {
                            // On failure the server's msg is shown; if msg is missing, getString
                            // throws and no toast appears.
                            Toast.makeText(CouponDetailAct.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        dialog.cancel();
                    }

                    break;
                case GET_COUPON:
                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        String result = jsonObj.optString("result");
                        if ("SUCCESS".equals(result)) {
                            // Both outcomes show the server's msg text, and the button stays
                            // usable either way.
                            Toast.makeText(CouponDetailAct.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CouponDetailAct.this, jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Bt_address:
                // Before a detail reply has set both coordinates, a tap here does nothing.
                if (latitude == null || longitude == null) {
                    break;
                }
                AMapNavi mAMapNavi = AMapNavi.getInstance(this);
                // The walk route runs from the position stored in MyApp to the shop; navigation
                // opens only when this returns true, and false shows a no-route toast.
                boolean result = mAMapNavi.calculateWalkRoute(new NaviLatLng(MyApp.getIns().lat, MyApp.getIns().lng)
                        , new NaviLatLng(latitude, longitude));
                System.out.println("result === " + result);
                if (result) {
                    Intent intentAdd = new Intent(this, BasicNaviActivity.class);
                    startActivity(intentAdd);

                } else {
                    Toast.makeText(this, "找不到过去的路", Toast.LENGTH_LONG).show();
                }


                break;
            case R.id.Bt_shop:
                Intent shopIntent = new Intent(this, ShopDetailAct.class);
                // shopId here is the storeId from a successful detail reply, otherwise the
                // intent's value.
                shopIntent.putExtra("shopId", shopId);
                startActivity(shopIntent);
                break;
            case R.id.Bt_get_coupon:
                // The literal sits on the left of equals, so a null couponType (no reply yet)
                // falls through to doGetCoupon instead of throwing.
                if ("1456904488657".equals(couponType)) {
                    Intent payIntent = new Intent(this, OrderOptionAct.class);
                    // OrderOptionAct receives a fixed amount string "80", the order type "coupon",
                    // and this coupon's code and type.
                    payIntent.putExtra("amount", "80");
                    payIntent.putExtra("orderType", "coupon");
                    payIntent.putExtra("couponCode", couponCode);
                    payIntent.putExtra("couponType", couponType);
                    startActivity(payIntent);
                } else {
                    // Claims the coupon; the reply goes to the GET_COUPON case.
                    ConnectHelper.doGetCoupon(mHandler, couponCode, GET_COUPON);
                }
                break;
        }

    }
}
