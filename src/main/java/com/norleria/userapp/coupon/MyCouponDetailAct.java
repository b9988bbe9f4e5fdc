/*
 * Shows one of the user's coupons. initData reads couponCode and uniqueCode from the intent and
 * sends a detail request through ConnectHelper, and the reply comes back to mHandler under
 * GET_MY_COUPON_DETAIL. On a "SUCCESS" result the handler fills in the content text, end date,
 * code text and coupon image, and it draws a QR image of the same uniqueCode. Any other result
 * leaves the views as they are.
 */
package com.norleria.userapp.coupon;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;
import com.common.utils.QRCodeUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class MyCouponDetailAct extends BaseAct {
    private ImageView ivPic;
    private ImageView ivCode;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvCode;
    private String couponCode;
    private String uniqueCode;
    /**
     * The msg.what value that the request is tagged with and that mHandler matches.
     */
    private static final int GET_MY_COUPON_DETAIL =1;

    @Override
    protected int getLayout() {
        return R.layout.act_my_coupon_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        couponCode = getIntent().getStringExtra("couponCode");
        uniqueCode=getIntent().getStringExtra("uniqueCode");
        // The request goes out as soon as the extras are read. mHandler is a field initializer, so
        // it already exists when this runs.
        ConnectHelper.doGetCouponDetailMy(mHandler,couponCode,uniqueCode,GET_MY_COUPON_DETAIL);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("优惠券");
        save.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle=(TextView)findViewById(R.id.Tv_title);
        tvDate=(TextView)findViewById(R.id.Tv_date);
        tvCode=(TextView)findViewById(R.id.Tv_code);
        ivPic=(ImageView)findViewById(R.id.Iv_pic);
        ivCode=(ImageView)findViewById(R.id.Iv_code);
    }
    /**
     * Built with a Callback, so replies run on the looper of the thread that created the activity,
     * which lets the handler touch views directly.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case GET_MY_COUPON_DETAIL:
                    try {
                        // The handler expects msg.obj to be the response JSON as text. If it is
                        // not valid JSON, the JSONException is printed and nothing is shown.
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(resultObj.optString("result"))) {
                            tvTitle.setText(resultObj.optJSONObject("data").optString("couponsContent"));
                            tvDate.setText(resultObj.optJSONObject("data").optString("endDate"));
                            tvCode.setText(resultObj.optJSONObject("data").optString("uniqueCode"));
                            x.image().bind(ivPic,resultObj.optJSONObject("data").optString("couponImg"));
                            // The QR image encodes the same uniqueCode that tvCode shows as text.
                            Bitmap bitmap=QRCodeUtils.createQRImage(MyCouponDetailAct.this, resultObj.optJSONObject("data").optString("uniqueCode"));
                            ivCode.setImageBitmap(bitmap);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
            // Returning false lets the Handler's own handleMessage run as well, and for a plain
            // Handler that does nothing.
            return false;
        }
    });
}
