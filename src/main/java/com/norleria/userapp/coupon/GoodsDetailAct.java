/*
 * Shows one goods item and the actions around it. initData reads the goodsId extra and requests
 * the detail. The JSON reply comes back through mHandler, which fills the views and saves the shop
 * and goods fields (phone, price, shopId, coordinates, names, receiveType). Those saved fields
 * feed every later button: walking navigation, dialing, adding to the cart, opening the option
 * screen and collecting. Replies to cart, collect, address and order requests also arrive at
 * mHandler and are told apart by the what codes below. A horizontal list of related coupons and
 * goods opens their detail screens, and a popup offers sharing targets.
 */
package com.norleria.userapp.coupon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.account.LoginAct;
import com.norleria.userapp.adapter.GoodsDetailGoodsListAdt;
import com.norleria.userapp.base.BaseSingerAct;
import com.norleria.userapp.indent.IndentManageAct;
import com.norleria.userapp.map.BasicNaviActivity;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.pay.PayUtils;
import com.norleria.userapp.share.QQShareTools;
import com.norleria.userapp.share.WXHelper;
import com.norleria.userapp.shoppingCart.ShoppingCartAct;
import com.norleria.userapp.tools.Tools;
import com.norleria.userapp.ui.ShopDetailAct;
import com.norleria.userapp.view.AutoScrollViewPager;
import com.norleria.userapp.view.PopupSelectPayWindow;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class GoodsDetailAct extends BaseSingerAct implements View.OnClickListener {

    /**
     * Message what codes passed to ConnectHelper and matched in mHandler's switch; each request
     * must use a distinct value or its reply would go to another branch.
     */
    private static final int GET_GOODS_DETAIL = 1;
    private static final int COLLECT_GOODS = 2;
    private static final int COLLECT_GOODS_DELECT = 3;
    private static final int GET_ADDRESS_LIST = 4;
    private static final int CREATE_ORDER = 6;
    private static final int CREATE_ORDER2 = 7;
    private static final int GET_ORDER = 5;
    private static final int PUT_IN_SHOPPING_CART = 8;
    /**
     * Public request code for starting the add-address screen; onActivityResult ignores every
     * result, so nothing here reads it back.
     */
    public static final int REQ_ADD_ADDR = 0;

    private RecyclerView recyclerView;
    private GoodsDetailGoodsListAdt shopsAdt;
    private LinearLayoutManager layoutManager;
    private AutoScrollViewPager viewPager;
    private Button btGetWelfare;
    private Button btPutInShoppingCart;
    private Button btShop;
    private Button btAddress;
    private TextView tvPhone;
    private TextView tvTime;
    private TextView tvTitle;
    private TextView tvDetail;
    private TextView tvNewPrice;
    private TextView tvOldPrice;
    private ImageView ivCall;
    private ImageView ivGoodsPhoto;
    private CheckBox cbCollect;
    private View viewContainer;
    private ProgressDialog progressDialog;
    /**
     * Read once from the launching intent in initData and sent unchanged with the detail, collect
     * and cart requests.
     */
    private String goodsId;
    private String price;//购买价
    private int checkType = -1;
    private PopupSelectPayWindow payWindow;

    private String phone;
    /**
     * Boxed so that null can mean "detail not loaded yet"; the Bt_address branch of onClick checks
     * for that before routing.
     */
    private Double longitude;
    private Double latitude;
    private String shopId;
    private String goodsIconUrl;
    private String goodsName;
    private String shopName;
    private String receiveType;
    private int collState = 0;//收藏状态

    @Override
    protected int getLayout() {return R.layout.act_goods_detail;}


    /**
     * The request is sent before the dialog is created. mHandler runs on the thread that built the
     * activity, so a reply posted to it is handled only after initData returns, and progressDialog
     * already exists when the detail branch cancels it.
     */
    @Override
    protected void initData() {
        super.initData();
        goodsId = getIntent().getStringExtra("goodsId");
        ConnectHelper.doGetMainGoodsDetail(mHandler, goodsId, GET_GOODS_DETAIL);
        progressDialog = new ProgressDialog(GoodsDetailAct.this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("产品详情");
        save.setVisibility(View.GONE);
        shareBtn.setVisibility(View.VISIBLE);
        shoppingCart.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the views and routes the title-bar buttons and most page buttons to onClick; the
     * collect checkbox gets its own listener.
     */
    @Override
    protected void initView() {
        super.initView();
        recyclerView = (RecyclerView) findViewById(R.id.Rv_shop);
        viewPager = (AutoScrollViewPager) findViewById(R.id.headViewPager);
        btGetWelfare = (Button) findViewById(R.id.Bt_get_welfare);
        tvPhone = (TextView) findViewById(R.id.Tv_phone);
        tvTitle = (TextView) findViewById(R.id.Tv_title);
        tvDetail = (TextView) findViewById(R.id.Tv_detail);
        tvTime = (TextView) findViewById(R.id.Tv_time);
        tvNewPrice = (TextView) findViewById(R.id.Tv_new_price);
        tvOldPrice = (TextView) findViewById(R.id.Tv_old_price);
        ivCall = (ImageView) findViewById(R.id.Iv_call);
        ivGoodsPhoto = (ImageView) findViewById(R.id.Iv_goods_photo);
        btShop = (Button) findViewById(R.id.Bt_shop);
        btAddress = (Button) findViewById(R.id.Bt_address);
        cbCollect = (CheckBox) findViewById(R.id.Cb_collect);
        viewContainer = findViewById(R.id.viewContainer);
        btPutInShoppingCart = (Button) findViewById(R.id.Bt_put_in_shopping_cart);

        shareBtn.setOnClickListener(this);
        shoppingCart.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        btGetWelfare.setOnClickListener(this);
        btShop.setOnClickListener(this);
        btAddress.setOnClickListener(this);
        // Installs an adapter with no data so the list has a layout manager and adapter from the
        // start; the detail reply calls setRecyclerView again with the real array, replacing both.
        setRecyclerView(null);
        btPutInShoppingCart.setOnClickListener(this);
        cbCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so isChecked() is the
                // state the user wants: checked sends "1" with COLLECT_GOODS, unchecked sends "0"
                // with COLLECT_GOODS_DELECT.
                if (cbCollect.isChecked()) {
                    if (MyApp.getIns().token != null){
                        ConnectHelper.doCollGoods(mHandler, goodsId, "1", COLLECT_GOODS);
                    }else {
                        // Without a token the toggle is undone before the login screen opens, so
                        // the box does not show a collection the server never recorded.
                        cbCollect.setChecked(false);
                        Intent intent = new Intent(GoodsDetailAct.this, LoginAct.class);
                        startActivity(intent);
                        Toast.makeText(GoodsDetailAct.this,"请登录帐号",Toast.LENGTH_SHORT).show();

                    }

                } else {
                    ConnectHelper.doCollGoods(mHandler, goodsId, "0", COLLECT_GOODS_DELECT);
                }
            }
        });
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加直线
        // Keeps the nested list from taking focus, so focus does not jump to the horizontal list
        // when the page lays out.
        recyclerView.setFocusable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Every branch that needs server data reads the fields filled by the detail reply. Clicked
     * before that reply, they pass null values along (shopId, phone, price and so on).
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.Bt_address:
                AMapNavi aMapNavi = AMapNavi.getInstance(GoodsDetailAct.this);
                // The route runs from the location held in MyApp to the shop coordinates from the
                // detail reply. latitude and longitude are boxed Doubles and stay null until the
                // detail loads, so no route is requested then. The navigation screen opens only
                // when the route request is accepted.
                if (latitude == null || longitude == null) {
                    Toast.makeText(GoodsDetailAct.this,"找不到过去的路",Toast.LENGTH_LONG).show();
                    break;
                }
                boolean result=aMapNavi.calculateWalkRoute(new NaviLatLng(MyApp.getIns().lat,MyApp.getIns().lng),new NaviLatLng(latitude,longitude));
                System.out.println("result === "+result);
                if (result){
                    Intent intentAdd =new Intent(GoodsDetailAct.this,BasicNaviActivity.class);
                    startActivity(intentAdd);
                }else {
                    Toast.makeText(GoodsDetailAct.this,"找不到过去的路",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.Bt_shop:
                intent = new Intent(GoodsDetailAct.this, ShopDetailAct.class);
                intent.putExtra("shopId", shopId);
                startActivity(intent);
                break;
            case R.id.Iv_call:
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case R.id.Bt_put_in_shopping_cart:
                // The cart request sends the cached goods and shop fields from the detail reply;
                // the server's msg text is shown only when the result is SUCCESS.
                if (MyApp.getIns().token == null) {
                    intent = new Intent(GoodsDetailAct.this, LoginAct.class);
                    startActivity(intent);
                } else {
                    ConnectHelper.doPutInShoppingCart(mHandler, goodsId, goodsIconUrl, goodsName, price, "1", shopId, shopName, phone, receiveType, PUT_IN_SHOPPING_CART);
                }
                break;
            case R.id.Bt_get_welfare://领取福利
                if (MyApp.getIns().token == null) {
                    intent = new Intent(this, LoginAct.class);
                    startActivity(intent);
                    Toast.makeText(this,"请登录帐号",Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // GoodsOptionAct receives the goods and store identifiers as one JSON
                        // string under "goodsData" and the sell price as a separate extra.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("goodId", goodsId);
                        jsonObject.put("storePhone", phone);
                        jsonObject.put("storeId", shopId);
                        intent = new Intent(GoodsDetailAct.this, GoodsOptionAct.class);
                        intent.putExtra("goodsData", jsonObject.toString());
                        intent.putExtra("price",price);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.Iv_shopping_cart://购物车
                if (MyApp.getIns().token == null) {
                    intent = new Intent(GoodsDetailAct.this, LoginAct.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(GoodsDetailAct.this, ShoppingCartAct.class);
                    startActivity(intent);
                }
                break;
            case R.id.shareBtn:
                new PopupWindows(GoodsDetailAct.this, viewContainer);
                break;
        }

    }

    /**
     * Sets the alpha of this activity's whole window, 0.0 fully transparent to 1.0 opaque;
     * PoponDismissListener sets it back to 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //弹窗关闭时恢复背景透明度
    class PoponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Created as a field initializer, so it is bound to the looper of the thread that builds the
     * activity. Each reply arrives as a String in msg.obj and is parsed as JSON, and only a
     * "result" of SUCCESS changes state. Returning false lets Handler's own handleMessage run
     * after the callback as well.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_GOODS_DETAIL:
                    try {
                        // Response shape used below: the top-level "data" holds "flag" (collect
                        // state), "jsonCouponsAndGoodsBean" (this item) and
                        // "jsonCouponsAndGoodsBeanList" (related items).
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(jsonObject.optString("result"))) {
                            if (jsonObject.optJSONObject("data") != null) {
                                JSONObject data = jsonObject.optJSONObject("data").optJSONObject("jsonCouponsAndGoodsBean");
                                tvTitle.setText(data.optString("goodsName"));
                                tvDetail.setText(data.optString("goodsDetail"));
                                tvNewPrice.setText("￥" + data.optString("goodsSellPrice"));
                                tvOldPrice.setText("￥" + data.optString("goodsPrice"));
                                tvTime.setText(data.optString("businessHours"));
                                tvPhone.setText(data.optString("phone"));

                                // These fields are the only copy of the detail that the click
                                // handlers use, so changing a key name here changes what
                                // navigation, dialing, cart and option screens receive.
                                phone = data.optString("phone");
                                price = data.optString("goodsSellPrice");
                                shopId = data.optString("storeId");
                                // optDouble returns NaN, not null, when a key is absent, so after
                                // any SUCCESS reply both coordinates are non-null and the null
                                // check in onClick no longer applies.
                                longitude = data.optDouble("longitude");
                                latitude = data.optDouble("latitude");

                                collState = jsonObject.optJSONObject("data").optInt("flag");//收藏状态

                                goodsName = data.optString("goodsName");
                                shopName = data.optString("storeName");
                                goodsIconUrl = data.optString("goodIconUrl");
                                receiveType = data.optString("receiveType");

                                // Only 0 and 1 are mapped; any other flag leaves the checkbox as
                                // it was.
                                if(collState == 0) {
                                    cbCollect.setChecked(false);
                                } else if (collState ==1) {
                                    cbCollect.setChecked(true);
                                }

                                if (-1 == data.optString("goodsImgUrl").indexOf("|")) {//多张图片以|分隔时只显示第一张
                                    x.image().bind(ivGoodsPhoto, data.optString("goodsImgUrl"));
                                } else {
                                    // Example: "a.jpg|b.jpg" gives index 5, and substring(0, 5)
                                    // yields "a.jpg".
                                    int index = data.optString("goodsImgUrl").indexOf("|");
                                    String url = data.optString("goodsImgUrl").substring(0, index);
                                    x.image().bind(ivGoodsPhoto, url);
                                }

                                // Rebuilds the related-items list with the array from this reply,
                                // replacing the empty adapter set up in initView.
                                setRecyclerView(jsonObject.optJSONObject("data").optJSONArray("jsonCouponsAndGoodsBeanList"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // In finally so the dialog closes whether parsing succeeds, the result is
                        // not SUCCESS or a JSONException is caught.
                        progressDialog.cancel();
                    }
                    break;

                case GET_ADDRESS_LIST:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(jsonObject.optString("result"))) {
                            // Passes the address array to the pay popup; this branch depends on
                            // payWindow having been created first.
                            payWindow.setAddressItem(jsonObject.optJSONArray("data"), GoodsDetailAct.this);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        progressDialog.cancel();
                    }
                    break;

                // On success the user is taken to the order management screen; on failure the
                // server's msg is shown.
                case CREATE_ORDER:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(jsonObject.optString("result"))) {
                            Toast.makeText(GoodsDetailAct.this, "订单创建成功", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(GoodsDetailAct.this, IndentManageAct.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(GoodsDetailAct.this, jsonObject.optString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

                case CREATE_ORDER2:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(jsonObject.optString("result"))) {
                            // The order code is stored in the pay popup so that a later payment
                            // step can refer to this order.
                            String orderCode = jsonObject.optJSONObject("data").optString("orderCode");
                            payWindow.setOrderCode(orderCode);

                            // Switches the popup from the purchase form to password entry: camera,
                            // pay, address and go views are hidden and pwdView is shown. The
                            // keyboard is then toggled and gpView takes focus, so typing goes
                            // straight into the password field.
                            payWindow.getContentView().findViewById(R.id.Bt_camera).setVisibility(View.GONE);
                            payWindow.getContentView().findViewById(R.id.Ll_pay).setVisibility(View.GONE);
                            payWindow.getContentView().findViewById(R.id.Rl_address).setVisibility(View.GONE);
                            payWindow.getContentView().findViewById(R.id.Bt_go).setVisibility(View.GONE);
                            payWindow.getContentView().findViewById(R.id.pwdView).setVisibility(View.VISIBLE);
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            payWindow.getContentView().findViewById(R.id.gpView).requestFocus();

                        } else {
                            Toast.makeText(GoodsDetailAct.this, jsonObject.optString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case GET_ORDER:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(jsonObject.optString("result"))) {
                            // init must come before pay so PayUtils has this activity and handler;
                            // the amount charged is the server's finalAmount, not the cached
                            // price.
                            PayUtils.getIns().init(GoodsDetailAct.this, mHandler);
                            PayUtils.getIns().pay("商品订单支付", goodsName, jsonObject.optJSONObject("data").optString("orderCode"), jsonObject.optJSONObject("data").optString("finalAmount"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case COLLECT_GOODS:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(jsonObject.optString("result"))) {
                            // Only a toast is shown; the checkbox keeps whatever state the user
                            // clicked, even after a failed reply.
                            Toast.makeText(GoodsDetailAct.this,
                                    "收藏成功",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GoodsDetailAct.this,
                                    "收藏失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case COLLECT_GOODS_DELECT:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(jsonObject.optString("result"))) {
                            Toast.makeText(GoodsDetailAct.this,
                                    "取消收藏成功",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GoodsDetailAct.this,
                                    "取消收藏失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case PUT_IN_SHOPPING_CART:
                    try {
                        // The cart reply is reported only on SUCCESS; a failed result shows
                        // nothing.
                        JSONObject dataObject = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(dataObject.optString("result"))) {
                            Toast.makeText(GoodsDetailAct.this, dataObject.optString("msg"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Creates a fresh horizontal layout manager and adapter on every call, so items shown earlier
     * are dropped rather than merged.
     */
    private void setRecyclerView(JSONArray data) {
        layoutManager = new LinearLayoutManager(GoodsDetailAct.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Target item width is the screen width less 40 dp. For example, if the screen is 1080 px
        // wide and 40 dp converts to 120 px, the width is 960 px.
        int width = Tools.getPhoneWidth(MyApp.getIns()) - Tools.dip2px(MyApp.getIns(), 40);
        layoutManager.generateLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        shopsAdt = new GoodsDetailGoodsListAdt(GoodsDetailAct.this, recyclerView, data);
        shopsAdt.setClickLinserner(new GoodsDetailGoodsListAdt.OnItemClickLinserner() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is read back from the adapter's own array at the clicked position, so
                // it matches what is on screen.
                JSONObject data = shopsAdt.getmData().optJSONObject(position);
                // optString gives an empty string for a missing "type", so only an exact "1" opens
                // the coupon screen; anything else is treated as goods.
                if (data.optString("type").equals("1")) {
                    Intent intent = new Intent(GoodsDetailAct.this, CouponDetailAct.class);
                    intent.putExtra("couponCode", data.optString("couponCode"));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GoodsDetailAct.this, GoodsDetailAct.class);
                    intent.putExtra("goodsId", data.optString("goodsId"));
                    // Opens another goods detail of this same class; CLEAR_TOP removes the
                    // activities above an existing instance in the task, so browsing related goods
                    // does not keep stacking detail screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });


        recyclerView.setAdapter(shopsAdt);
    }

    /**
     * Constructing an instance is enough to show it: the constructor inflates the share layout,
     * starts its animations and displays it at the bottom of the given parent.
     */
    public class PopupWindows extends PopupWindow {

        public static final int TAKE_FROM_CAMERA = 25;
        public static final int TAKE_FROM_STOCK = 26;

        @SuppressWarnings("deprecation")
        public PopupWindows(Context mContext, View parent) {
            View view = View.inflate(mContext, R.layout.item_share_windows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));

            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // A non-null background together with setOutsideTouchable lets a touch outside the
            // content close the popup on older platform versions.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            // showAtLocation needs a parent that is already attached to a window; viewContainer is
            // the one passed from onClick.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            // A touch that reaches the root view closes the popup. Returning false leaves the
            // event unconsumed, so it still continues through normal dispatch.
            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return false;
                }
            });

            LinearLayout btWechat = (LinearLayout) view.findViewById(R.id.wechatMomentView);
            btWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both WeChat targets use the same call and differ only in the int argument.
                    // The result listener is empty, and the popup closes right after sending
                    // without waiting for the share to finish.
                    WXHelper.asyncSendTextAndUrl(GoodsDetailAct.this, "", "", 1, "http://share.example/?iframe=1", new WXHelper.OnCustomListener() {
                        @Override
                        public void onResult(WXHelper.ShareStatus result) {

                        }
                    });

                    dismiss();
                }
            });

            LinearLayout btWeTimeLine = (LinearLayout) view.findViewById(R.id.wechatView);
            btWeTimeLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    WXHelper.asyncSendTextAndUrl(GoodsDetailAct.this, "", "", 0, "http://share.example/?iframe=1", new WXHelper.OnCustomListener() {
                        @Override
                        public void onResult(WXHelper.ShareStatus result) {

                        }
                    });

                    dismiss();
                }
            });

            LinearLayout qqFriend = (LinearLayout) view.findViewById(R.id.qqView);
            qqFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The QQ targets share through QQShareTools and, unlike the WeChat targets, do
                    // not dismiss the popup.
                    QQShareTools.getIns(GoodsDetailAct.this).shareToQQ(GoodsDetailAct.this, null);
                }
            });

            LinearLayout qqZone = (LinearLayout) view.findViewById(R.id.qqZoneView);
            qqZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QQShareTools.getIns(GoodsDetailAct.this).shareToQzone(GoodsDetailAct.this, null);
                }
            });
        }
    }
}
