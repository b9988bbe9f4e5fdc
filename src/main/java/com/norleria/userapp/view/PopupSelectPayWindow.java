/*
 * Shows a payment popup where the user picks a pay type, chooses a delivery address from a radio
 * list and types a payment password into a grid view. When the grid is filled, the password is
 * MD5-hashed and sent with the order code through ConnectHelper. The reply comes back on
 * myHandler, which either opens the order management screen or clears the grid and shows the
 * server message. The caller must call setOrderCode before the password is finished and fill the
 * list with setAddressItem. setAddr switches the panel between the pay views and the address list,
 * and isPay tracks which one is showing.
 */
package com.norleria.userapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView;
import com.norleria.userapp.R;
import com.norleria.userapp.module.my.ui.activity.AddressEditAct;
import com.norleria.userapp.coupon.PayTypeLayout;
import com.norleria.userapp.coupon.ReceiveTypeLayout;
import com.norleria.userapp.indent.IndentManageAct;
import com.norleria.userapp.net.ConnectHelper;
import com.common.utils.MD5Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现一个PopupWindow 类，这个类封装了一个通用PopupWindow。
 */
public class PopupSelectPayWindow extends PopupWindow {

    private View mMenuView;
    private RelativeLayout rlShop, rlOnline, rlBalance, rlAddress;
    private CheckBox cbShop, cbOnline, cbBalance;
    private TextView tvPrice;
    private LinearLayout llPay;
    private Button btGo;
    /**
     * Host activity, used for toasts and for starting the order screen and the address editor.
     */
    private final Activity cotext;
    private EditText etNum;
    private RadioGroup rgAddr;

    private ReceiveTypeLayout receiveTypeLayout;
    private PayTypeLayout payTypeLayout;
    private ScrollView addressView;

    private GridPasswordView gpView;
    private TextView pwdMsgTv;

    /**
     * MD5 digest of the last completed password, produced in onInputFinish and sent with the order
     * code.
     */
    private String pwd;
    private String orderCode;

    /**
     * Id of the chosen address; it defaults to the first entry from setAddressItem and changes
     * when an address button is clicked.
     */
    private String selectAddrId;

    private TextView addInfoTv;

    private JSONArray addrData;

    private ImageView ivUp;
    /**
     * True while the pay views are shown and the address list is hidden; each setAddr(true) call
     * flips it.
     */
    private boolean isPay = true;

    /**
     * What code of the password-check reply; the address editor is also started with this value as
     * its request code.
     */
    private static final int REQ_CHECK_PAY_PWD = 0;

    /**
     * Bound to the looper of the thread that constructs the window, which is where the
     * password-check reply is handled.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQ_CHECK_PAY_PWD:
                    try {
                        // msg.obj is expected to hold the server reply as a JSON string.
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        // Only an exact result of SUCCESS counts as paid; any other or missing
                        // value clears the grid for a new attempt and shows the reply's msg field.
                        if ("SUCCESS".equals(resultObj.optString("result"))) {
                            Toast.makeText(cotext, "支付成功", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(cotext, IndentManageAct.class);
                            cotext.startActivity(intent);
                        } else {
                            gpView.clearPassword();
                            pwdMsgTv.setText(resultObj.optString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only logged, and the window stays open with the
                        // password still entered.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    public PopupSelectPayWindow(final Activity context, View.OnClickListener itemsOnClick, String price) {
        super(context);
        this.cotext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_select_pay, null);
        gpView = (GridPasswordView) mMenuView.findViewById(R.id.gpView);
        gpView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                try {
                    // The password is hashed from its UTF-8 bytes; orderCode is whatever
                    // setOrderCode last stored, or null if it was never called.
                    pwd = MD5Util.MD5Encode(psw, "utf-8");
                    ConnectHelper.doCheckPayPassword(myHandler,
                            orderCode, pwd, REQ_CHECK_PAY_PWD);
                } catch (Exception e) {
                    // Any failure while hashing or starting the request is only logged.
                    e.printStackTrace();
                }
            }
        });
        tvPrice = (TextView) mMenuView.findViewById(R.id.Tv_price);
        cbShop = (CheckBox) mMenuView.findViewById(R.id.Cb_to_shop_pay);
        cbOnline = (CheckBox) mMenuView.findViewById(R.id.Cb_online_pay);
        cbBalance = (CheckBox) mMenuView.findViewById(R.id.Cb_balance_pay);
        rlShop = (RelativeLayout) mMenuView.findViewById(R.id.Rl_shop);
        rlOnline = (RelativeLayout) mMenuView.findViewById(R.id.Rl_online);
        rlBalance = (RelativeLayout) mMenuView.findViewById(R.id.Rl_balance);
        etNum = (EditText) mMenuView.findViewById(R.id.Et_num);
        btGo = (Button) mMenuView.findViewById(R.id.Bt_go);
        rlAddress = (RelativeLayout) mMenuView.findViewById(R.id.Rl_address);
        ivUp = (ImageView) mMenuView.findViewById(R.id.Iv_up);
        llPay = (LinearLayout) mMenuView.findViewById(R.id.Ll_pay);
        rgAddr = (RadioGroup) mMenuView.findViewById(R.id.Rg_addrss_list);


        receiveTypeLayout = (ReceiveTypeLayout) mMenuView.findViewById(R.id.receiveTypeLayout);
        payTypeLayout = (PayTypeLayout) mMenuView.findViewById(R.id.payTypeLayout);

        addressView = (ScrollView) mMenuView.findViewById(R.id.addressView);
        pwdMsgTv = (TextView) mMenuView.findViewById(R.id.pwdMsgTv);

        addInfoTv = (TextView) mMenuView.findViewById(R.id.addInfoTv);
        // The price string is shown unchanged after the ￥ sign, so "12.50" is displayed as ￥12.50.
        tvPrice.setText("￥" + price);
        // The go button and all four rows share itemsOnClick, so the caller must dispatch on view
        // id.
        btGo.setOnClickListener(itemsOnClick);
        rlShop.setOnClickListener(itemsOnClick);
        rlOnline.setOnClickListener(itemsOnClick);
        rlBalance.setOnClickListener(itemsOnClick);
        rlAddress.setOnClickListener(itemsOnClick);


        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x66000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The lookup uses the Bt_camera id inside this popup's layout; with its top at 300
                // px, a release at y=410 dismisses the popup and one at y=150 does not.
                int height = mMenuView.findViewById(R.id.Bt_camera).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Checks exactly one of the three boxes: 1 is the to-shop box, 2 the balance box, 3 the online
     * box; any other value leaves all three boxes as they were.
     */
    public void setChecked(int checkType) {
        switch (checkType) {
            case 1:
                cbShop.setChecked(true);
                cbBalance.setChecked(false);
                cbOnline.setChecked(false);
                break;
            case 2:
                cbBalance.setChecked(true);
                cbShop.setChecked(false);
                cbOnline.setChecked(false);
                break;
            case 3:
                cbOnline.setChecked(true);
                cbBalance.setChecked(false);
                cbShop.setChecked(false);
                break;

        }
    }

    /**
     * With hasAddr true it toggles: one call hides the pay section, go button and arrow and shows
     * the address list, and the next call restores them. With false it opens AddressEditAct in add
     * mode for a result with request code 0, leaving the panel and isPay unchanged.
     */
    public void setAddr(boolean hasAddr) {
        if (hasAddr) {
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
            Intent toAddIntent = new Intent(cotext, AddressEditAct.class);
            toAddIntent.putExtra("State", "add");
            cotext.startActivityForResult(toAddIntent, REQ_CHECK_PAY_PWD);
        }
    }

    private void setReceiveTypeShow(boolean isShow) {
    }

    /**
     * Appends one radio button per entry to rgAddr without removing earlier ones, using the index
     * as the view id, so ids run from 0 to length minus 1.
     */
    public void setAddressItem(JSONArray data, Context mContext) {
        addrData = data;
        if (addrData != null && addrData.length() > 0) {
            for (int i = 0; i < addrData.length(); i++) {
                RadioButton groupView = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.view_pop_address, null);
                final JSONObject addrObj = addrData.optJSONObject(i);
                // The label joins receiver, phone and address with single spaces: receiver A,
                // phone 123 and address B give "A 123 B", and a missing key gives an empty part.
                final String addr = addrObj.optString("receiver")
                        + " "
                        + addrObj.optString("phone")
                        + " "
                        + addrObj.optString("address");
                groupView.setText(addr);
                groupView.setTag(addrData);
                groupView.setId(i);
                groupView.setVisibility(View.VISIBLE);
                groupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAddrId = addrObj.optString("id");
                        addInfoTv.setText(addr);
                        // A button can only be clicked while the list is visible, so this call
                        // flips the panel back to the pay views.
                        setAddr(true);
                    }
                });
                rgAddr.addView(groupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The first entry is the default selection and summary until the user clicks
                // another one.
                if (i == 0) {
                    selectAddrId = addrObj.optString("id");
                    addInfoTv.setText(addr);
                }
            }
        } else {
            // A null or empty array leaves selectAddrId unchanged and shows the add-address prompt
            // in place of an address.
            addInfoTv.setText("添加地址");
        }
    }

    /**
     * Must be called before the password grid is filled, because onInputFinish reads this field at
     * that moment.
     */
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Returns the array last passed to setAddressItem, or null before the first call.
     */
    public JSONArray getAddrData() {
        return addrData;
    }
}
