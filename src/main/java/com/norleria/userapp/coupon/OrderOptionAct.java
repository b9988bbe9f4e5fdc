/*
 * A bottom-anchored sheet that turns a goods selection or a coupon into an order and starts paying
 * for it. onCreate sizes the window and requests the user's address list. The handler turns that
 * list into one radio button per address and preselects the first. The receive-type and pay-type
 * views set what btGo sends, and btGo creates a coupon order when orderType is "coupon" or a goods
 * order when orderType is null. On a "SUCCESS" reply the handler either starts PayUtils payment
 * for pay type "1" or opens BalancePayInputPassAct with the order code for pay type "2". The
 * address row toggles between the payment panel and the address list through setAddr, and this
 * relies on the isPay, hasAddr and selectAddrId fields.
 */
package com.norleria.userapp.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView;
import com.norleria.userapp.R;
import com.norleria.userapp.module.my.ui.activity.AddressEditAct;
import com.norleria.userapp.base.BaseSingerAct;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.pay.PayUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderOptionAct extends BaseSingerAct{
    private RelativeLayout rlShop;
    private RelativeLayout rlOnline;
    private RelativeLayout rlBalance;
    private RelativeLayout rlAddress;
    private Button btGo;
    private EditText etNum;
    private View mMenuView;
    private TextView tvPrice;
    private TextView addInfoTv;
    /**
     * After setAddressItem, this and addressList point to the same array from the latest address
     * reply.
     */
    private JSONArray addrData;
    /**
     * Address id sent with goods orders. It is set to the first entry when the list loads and
     * replaced when the user taps an address.
     */
    private String selectAddrId;


    /**
     * 标记订单支付是否展开
     */
    private boolean isPay=true;
    private ImageView ivUp;
    private LinearLayout llPay;
    private LinearLayout llSelectGet;
    private String amount;
    private String pwd;
    private String orderCode;
    private TextView tvPostage;
    private GridPasswordView gpView;
    private RadioGroup rgAddr;
    private String goodsData;
    private ScrollView addressView;
    private CheckBox cbShop;
    private CheckBox cbOnline;
    private CheckBox cbBalance;

    /**
     * Stays false until an address reply with a non-empty "data" array arrives, so tapping the
     * address row before then opens AddressEditAct.
     */
    private boolean hasAddr = false;
    private JSONArray addressList;
    private String couponType;
    private String couponCode;
    private PayTypeLayout selectPayView;
    /**
     * Starts at "0". The receive-type callback sets it to "0" or "1" and ignores other values, and
     * it is sent only with goods orders.
     */
    private String receiveType = "0";
    /**
     * The initial "" is replaced in initData by getStringExtra, which gives null when the extra is
     * missing. Null selects the goods-order branch.
     */
    private String orderType = "";
    private ReceiveTypeLayout selectTypeView;

    /**
     * msg.what codes that tag each request and pick the handler case that reads its reply.
     */
    private static final int GET_ADDRESS_LIST = 1;
    private static final int CREATE_ORDER = 2;
    private static final int CREATE_ORDER2 = 3; // 购物车提交――商品（实物）创建订单
    private static final int CREATE_ORDER_TICKET = 4; // 购物车提交――优惠券创建订单



    private static final String ORDER_TYPE_GOODS = "1"; // 商品（实物）的下单
    private static final String ORDER_TYPE_INPUT = "2";
    private static final String ORDER_TYPE_MONEY_TICKET = "5"; // 现金券

    /**
     * Compared with selectPayView.getPayType() after an order is created. Only "1" and "2" have
     * branches there, so with "3" the order is created and the screen stays as it is.
     */
    private static final String PAY_TYPE__ZFB = "1"; // 支付宝支付
    private static final String PAY_TYPE__BALANCE = "2"; // 余额支付
    private static final String PAY_TYPE__TO_SHOP = "3"; // 到店支付

    @Override
    protected int getLayout() {
        return R.layout.act_order_opt;
    }

    @Override
    protected void initView() {
        super.initView();
        tvPrice = (TextView) findViewById(R.id.Tv_price);
        tvPostage=(TextView)findViewById(R.id.Tv_postage);

        cbShop = (CheckBox) findViewById(R.id.Cb_to_shop_pay);
        cbOnline = (CheckBox) findViewById(R.id.Cb_online_pay);
        cbBalance = (CheckBox) findViewById(R.id.Cb_balance_pay);

        rlShop = (RelativeLayout) findViewById(R.id.Rl_shop);
        rlOnline = (RelativeLayout) findViewById(R.id.Rl_online);
        rlBalance = (RelativeLayout) findViewById(R.id.Rl_balance);

        etNum = (EditText) findViewById(R.id.Et_num);
        btGo = (Button) findViewById(R.id.Bt_go);
        rlAddress = (RelativeLayout) findViewById(R.id.Rl_address);
        ivUp = (ImageView) findViewById(R.id.Iv_up);
        llPay = (LinearLayout) findViewById(R.id.Ll_pay);
        llSelectGet = (LinearLayout) findViewById(R.id.Ll_select_get);
        rgAddr = (RadioGroup)findViewById(R.id.Rg_addrss_list);
        addressView =(ScrollView) findViewById(R.id.addressView);
        addInfoTv = (TextView) findViewById(R.id.addInfoTv);

        selectPayView=(PayTypeLayout) findViewById(R.id.payTypeLayout);

        selectTypeView=(ReceiveTypeLayout)findViewById(R.id.receiveTypeLayout);
        selectTypeView.setCallBack(new UiCallBack() {
            @Override
            public void callBack(String param) {
                // "1" shows the address row and postage and sends receiveType "1". "0" hides both
                // and sends "0".
                if(param.equals("1")){
                    rlAddress.setVisibility(View.VISIBLE);
                    tvPostage.setVisibility(View.VISIBLE);
                    receiveType = "1";
                }else if(param.equals("0")){
                    rlAddress.setVisibility(View.GONE);
                    tvPostage.setVisibility(View.GONE);
                    receiveType = "0";
                }
            }
        });

        // Shows the amount from the intent. It is set only here, so it does not change when the
        // handlers later store the server's finalAmount.
        tvPrice.setText("￥" + amount);

        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAddr(hasAddr);
            }
        });

        btGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null orderType creates a goods order. A non-null value sends a request only
                // when it is "coupon", so any other value sends nothing.
                if (orderType != null) {
                    if (orderType.equals("coupon")) {
                        // Coupon orders send ORDER_TYPE_MONEY_TICKET, the chosen pay type,
                        // couponCode and couponType, and no address or goods data.
                        ConnectHelper.doCreatOrderTicket(mHandler, ORDER_TYPE_MONEY_TICKET, selectPayView.getPayType(), "80", couponCode, couponType, CREATE_ORDER_TICKET);
                    }
                } else {
                    // Goods orders send selectAddrId and goodsData as they are, even when
                    // receiveType is "0".
                    ConnectHelper.doCreatOrder(mHandler, ORDER_TYPE_GOODS, selectPayView.getPayType(), selectAddrId, goodsData, receiveType, CREATE_ORDER2);
                }

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;   //高度自适应内容
        p.width = (int) (d.getWidth() * 1);    //宽度设置为屏幕宽度
        p.alpha = 1.0f;      //设置本身透明度
        p.dimAmount = 0.4f;      //设置黑暗度
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);//设置靠底部对齐
        // Asks for the address list after the window is set up. The GET_ADDRESS_LIST case cancels
        // progressDialog in its finally block.
        ConnectHelper.doGetAddressList(mHandler, GET_ADDRESS_LIST);
    }

    @Override
    protected void initData() {
        super.initData();
        // The nested [[goods]] JSON text built by GoodsOptionAct, passed on unchanged to
        // doCreatOrder.
        goodsData = getIntent().getStringExtra("goodsData");
        // This is the amount string built by GoodsOptionAct, for example "7.5". The goods-order
        // path replaces it with the server's finalAmount in the CREATE_ORDER2 handler.
        amount = getIntent().getStringExtra("amount");
        // Null when the extra is absent, which is the case GoodsOptionAct produces, since it does
        // not put "orderType".
        orderType = getIntent().getStringExtra("orderType");
        couponType = getIntent().getStringExtra("couponType");
        couponCode = getIntent().getStringExtra("couponCode");
    }

    /**
     * With an address list, this toggles between the payment panel and the address list. With
     * none, it opens AddressEditAct, and onActivityResult reloads the list when it returns.
     */
    public void setAddr(boolean has) {
        if (has) {
            // isPay is true while the payment panel shows. The first tap hides the panel, the
            // button and the arrow and shows the address list, and the next tap reverses that.
            if (isPay) {
                llPay.setVisibility(View.GONE);
                btGo.setVisibility(View.GONE);
                ivUp.setVisibility(View.GONE);
                rgAddr.setVisibility(View.VISIBLE);
                addressView.setVisibility(View.VISIBLE);
                isPay = false;
            } else {
                llPay.setVisibility(View.VISIBLE);
                btGo.setVisibility(View.VISIBLE);
                ivUp.setVisibility(View.VISIBLE);
                rgAddr.setVisibility(View.GONE);
                addressView.setVisibility(View.GONE);
                isPay = true;
            }
        } else {
            Intent toAddIntent = new Intent(this, AddressEditAct.class);
            toAddIntent.putExtra("State", "add");
            // Request code 0 is what onActivityResult checks before reloading the address list.
            startActivityForResult(toAddIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is fetched again whatever resultCode is, so returning from the editor without
        // saving still triggers a request.
        if (requestCode == 0) {
            ConnectHelper.doGetAddressList(mHandler, GET_ADDRESS_LIST);
        }
    }
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case GET_ADDRESS_LIST:
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(resultObj.optString("result"))) {
                            // A missing or empty "data" array leaves hasAddr false, so the next
                            // tap on the address row opens the editor instead of the list.
                            if (resultObj.optJSONArray("data") == null || resultObj.optJSONArray("data").length() == 0) {
                                hasAddr = false;
                            } else {
                                hasAddr = true;
                            }
                            addressList = resultObj.optJSONArray("data");
                            setAddressItem(addressList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even on a parse failure or a non-"SUCCESS" result, so the progress
                        // dialog is always closed once a reply arrives.
                        progressDialog.cancel();
                    }
                    break;

                // This matches CREATE_ORDER's value. On success it starts payment with the
                // server's orderCode and finalAmount without checking the selected pay type.
                case 2:
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if (resultObj.optString("result").equals("SUCCESS")) {
                            if (resultObj.optJSONObject("data") != null) {
                                String finalAmount = resultObj.optJSONObject("data").optString("finalAmount");
                                String orderType = resultObj.optJSONObject("data").optString("orderType");
                                String orderCode = resultObj.optJSONObject("data").optString("orderCode");
                                //调用支付接口
                                PayUtils.getIns().init(OrderOptionAct.this,mHandler);
                                PayUtils.getIns().pay("人人实惠","购物车商品",orderCode,finalAmount);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case CREATE_ORDER_TICKET:
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if (resultObj.optString("result").equals("SUCCESS")) {
                            // The server's order code and final amount are stored in fields before
                            // the pay-type branch. The pay type "1" branch then reads them again.
                            orderCode = resultObj.optJSONObject("data").optString("orderCode");
                            amount = resultObj.optJSONObject("data").optString("finalAmount");
                            if (selectPayView.getPayType().equals(PAY_TYPE__ZFB)) {
                                orderCode = resultObj.optJSONObject("data").optString("orderCode");
                                amount = resultObj.optJSONObject("data").optString("finalAmount");
                                PayUtils.getIns().init(OrderOptionAct.this,mHandler);
                                PayUtils.getIns().pay("测试头","测试内容",orderCode,amount); // 开始支付宝支付
                            } else if (selectPayView.getPayType().equals(PAY_TYPE__BALANCE)) {
                                // Balance payment passes only the order code, and amount is not
                                // sent.
                                Intent intent=new Intent(OrderOptionAct.this,BalancePayInputPassAct.class);
                                intent.putExtra("orderCode",orderCode);
                                startActivity(intent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case CREATE_ORDER2: // 商品创建订单
                    try {
                        JSONObject result = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(result.optString("result"))) {
                            // This local orderCode hides the field, so the orderCode field is not
                            // updated on the goods path.
                            String orderCode = result.optJSONObject("data").optString("orderCode");
                            amount = result.optJSONObject("data").optString("finalAmount");
                            if (selectPayView.getPayType().equals(PAY_TYPE__ZFB)) { // 支付宝支付
                                PayUtils.getIns().init(OrderOptionAct.this,mHandler);
                                PayUtils.getIns().pay("测试头","测试内容",orderCode,amount); // 开始支付宝支付
                            } else if (selectPayView.getPayType().equals(PAY_TYPE__BALANCE)) { // 余额支付
                                Intent intent=new Intent(OrderOptionAct.this,BalancePayInputPassAct.class);
                                intent.putExtra("orderCode",orderCode);
                                startActivity(intent);
                            }
                        }else {
                            // A non-"SUCCESS" reply shows the server's "msg" text in a long toast.
                            Toast.makeText(OrderOptionAct.this,result.optString("msg"),Toast.LENGTH_LONG).show();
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
     * Adds one radio button to rgAddr for each address and labels it "receiver phone address".
     * Tapping a button stores its id, copies its label to addInfoTv and calls setAddr(true) to go
     * back to the payment panel. The first entry becomes the default, and a null or empty array
     * only sets the label to "添加地址".
     */
    public void setAddressItem(JSONArray data) {
        addrData=data;
        if (addrData != null && addrData.length() > 0) {
            for (int i = 0; i < addrData.length(); i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.view_pop_address, null);
                // The root view of view_pop_address must be a RadioButton, or this cast throws
                // ClassCastException.
                RadioButton groupView = (RadioButton) itemView;
                final JSONObject addrObj = addrData.optJSONObject(i);
                final String addr = addrObj.optString("receiver")+" "+addrObj.optString("phone")+" "+addrObj.optString("address");
                groupView.setText(addr);
                groupView.setTag(addrData);
                // Ids run 0 to n-1 in list order, so they are unique within this RadioGroup for a
                // single load.
                groupView.setId(i);
                groupView.setVisibility(View.VISIBLE);
                groupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    selectAddrId = addrObj.optString("id");
                    addInfoTv.setText(addr);
                    // The address list is showing here, so isPay is false and this call switches
                    // back to the payment panel.
                    setAddr(true);
                    }
                });

                rgAddr.addView(groupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // 设置默认地址
                if (i == 0) {
                    selectAddrId = addrObj.optString("id");
                    addInfoTv.setText(addr);
                }

            }
        }else{
            addInfoTv.setText("添加地址");
        }
    }
}
