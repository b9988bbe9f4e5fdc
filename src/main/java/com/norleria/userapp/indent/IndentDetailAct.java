/*
 * Shows the detail of one order. It reads orderId and receiveType from the launching intent, asks
 * ConnectHelper for the order detail, and passes mHandler as the reply target. When the reply
 * arrives as a GET_ORDER_DETAIL message, the handler fills the summary views, the pickup block and
 * the payment block. It then inflates one row per goods item into llGoodsList. receiveType decides
 * both the initial visibility of the code block and which pickup details are filled in.
 */
package com.norleria.userapp.indent;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;
import com.common.utils.QRCodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 订单详情界面
 * 
 */
public class IndentDetailAct extends BaseAct {

	/**
	 * tvTitle, tvNewPrice, tvOldPrice, tvCount and ivGoodsPic are reassigned for every inflated
	 * goods row, so after loading they point at the last row's views only.
	 */
	private TextView tvDate, tvOrderPrice, tvName, tvPhone, tvAddress,
			tvOrderCode, tvPayType, tvTitle, tvNewPrice, tvOldPrice, tvCount,
			tvOrderPass, tvState;
	private ImageView ivPayTypeZFB, ivPayTypeBalance, ivPayTypeToShop,
			ivGoodsPic, ivTwoCode;
	private LinearLayout llGoodsList, llTowCode;
	private String orderId;
	private String receiveType;
	/**
	 * Sent as the order-type argument of the detail request, so this screen always requests goods
	 * orders.
	 */
	private static final String ORDER_TYPE_GOODS = "1";
	/**
	 * Request code that ConnectHelper hands back as msg.what, letting handleMessage match the
	 * reply to this request.
	 */
	private static final int GET_ORDER_DETAIL = 1;

	@Override
	protected int getLayout() {
		return R.layout.act_indent_detail;
	}

	@Override
	protected void initData() {
		super.initData();
		// Both extras come from the caller; receiveType is read directly afterwards with equals,
		// so it has to be present.
		orderId = getIntent().getStringExtra("orderId");
		receiveType = getIntent().getStringExtra("receiveType");
		// 获取订单详情
		ConnectHelper.doGetOrderDetail(mHandler, orderId, ORDER_TYPE_GOODS,
				receiveType, GET_ORDER_DETAIL);
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		title.setText("订单详情");
		shareBtn.setVisibility(View.GONE);
		shoppingCart.setVisibility(View.GONE);
		save.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		super.initView();
		tvDate = (TextView) findViewById(R.id.Tv_date);
		tvOrderPrice = (TextView) findViewById(R.id.Tv_order_price);
		tvName = (TextView) findViewById(R.id.Tv_name);
		tvPhone = (TextView) findViewById(R.id.Tv_phone);
		tvAddress = (TextView) findViewById(R.id.Tv_address);
		tvOrderCode = (TextView) findViewById(R.id.Tv_order_code);
		tvPayType = (TextView) findViewById(R.id.Tv_pay_type);
		ivPayTypeZFB = (ImageView) findViewById(R.id.Iv_pay_type_zfb);
		ivPayTypeBalance = (ImageView) findViewById(R.id.Iv_pay_type_balance);
		ivPayTypeToShop = (ImageView) findViewById(R.id.Iv_pay_type_toshop);
		llGoodsList = (LinearLayout) findViewById(R.id.Ll_goods_list);
		llTowCode = (LinearLayout) findViewById(R.id.Ll_two_code);
		tvOrderPass = (TextView) findViewById(R.id.Tv_order_pass);
		ivTwoCode = (ImageView) findViewById(R.id.Iv_two_code);

		// Only "0" and "1" are handled; any other value leaves the code block at its layout
		// default.
		if (receiveType.equals("0")) {
			llTowCode.setVisibility(View.VISIBLE);
		} else if (receiveType.equals("1")) {
			llTowCode.setVisibility(View.GONE);
		}
	}

	/**
	 * Created during activity construction with the no-argument Handler constructor, so messages
	 * run on the main thread's looper and may touch views directly.
	 */
	Handler mHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GET_ORDER_DETAIL:
				JSONObject resultObj;
				try {

					// msg.obj has to be the raw response body as a String; only JSONException is
					// caught below.
					resultObj = new JSONObject((String) msg.obj);
					// Any result other than "SUCCESS" leaves the screen as laid out, with nothing
					// shown to the user.
					if ("SUCCESS".equals(resultObj.optString("result"))) {
						// 解析数据
						JSONArray goodsListData = resultObj.optJSONObject("data")
								.optJSONArray("goodList");
						JSONObject orderInfo = resultObj.optJSONObject("data")
								.optJSONObject("orderBean");
						// optString yields "" for a missing key, so an absent field shows blank
						// text, and an absent finalAmount shows just "￥".
						tvDate.setText(orderInfo.optString("createDate"));
						tvOrderPrice.setText("￥"
								+ orderInfo.optString("finalAmount"));
						tvOrderCode.setText(orderInfo.optString("orderCode"));
						tvName.setText(orderInfo.optString("receiver"));
						tvAddress.setText(orderInfo.optString("address"));
						// 0：显示订单码及二维码；1：显示隐去中间位的手机号
						if (receiveType.equals("0")) {
							// The same orderCode is shown as text and encoded into the QR image,
							// so the scanned code and the printed code always match.
							tvOrderPass.setText(orderInfo
									.optString("orderCode"));
							Bitmap mBitmap = QRCodeUtils.createQRImage(IndentDetailAct.this, orderInfo
									.optString("orderCode"));
							ivTwoCode.setImageBitmap(mBitmap);
						} else if (receiveType.equals("1")) {
							String phoneTemp = orderInfo.optString("phone");
							// Masks the middle of the phone number, e.g. "13812345678" becomes
							// "138****5678". A phone shorter than 4 characters is shown as it
							// is, and a length under 7 makes the kept parts overlap.
							String phone = phoneTemp.length() < 4 ? phoneTemp
									: phoneTemp.substring(0, 3) + "****"
									+ phoneTemp.substring(phoneTemp.length() - 4);
							tvPhone.setText(phone);
						}

						// 支付方式：1支付宝 2余额支付 3到店支付
						if (orderInfo.optString("payType").equals("1")) {
							ivPayTypeZFB.setVisibility(View.VISIBLE);
							ivPayTypeToShop.setVisibility(View.GONE);
							ivPayTypeBalance.setVisibility(View.GONE);
							tvPayType.setText("支付宝支付");
						} else if (orderInfo.optString("payType").equals("2")) {
							ivPayTypeZFB.setVisibility(View.GONE);
							ivPayTypeToShop.setVisibility(View.GONE);
							ivPayTypeBalance.setVisibility(View.VISIBLE);
							tvPayType.setText("余额支付");
						} else if (orderInfo.optString("payType").equals("3")) {
							ivPayTypeZFB.setVisibility(View.GONE);
							ivPayTypeToShop.setVisibility(View.VISIBLE);
							ivPayTypeBalance.setVisibility(View.GONE);
							tvPayType.setText("到店支付");
						}

						// 为每件商品添加一个视图
						for (int i = 0; i < goodsListData.length(); i++) {
							// Inflated with a null parent, so the row's root layout attributes are
							// not applied and addView gives it the LinearLayout's default params.
							RelativeLayout goodsView = (RelativeLayout) LayoutInflater
									.from(IndentDetailAct.this).inflate(
											R.layout.view_indent_manage_goods,
											null);
							tvTitle = (TextView) goodsView
									.findViewById(R.id.Tv_title);
							tvNewPrice = (TextView) goodsView
									.findViewById(R.id.Tv_new_price);
							tvOldPrice = (TextView) goodsView
									.findViewById(R.id.Tv_old_price);
							tvCount = (TextView) goodsView
									.findViewById(R.id.Tv_goods_count);
							ivGoodsPic = (ImageView) goodsView
									.findViewById(R.id.Iv_goods_pic);
							llGoodsList.addView(goodsView);
							// xUtils loads the icon URL asynchronously into this row's ImageView,
							// so the image may appear after the text.
							x.image().bind(
									ivGoodsPic,
									goodsListData
											.optJSONObject(i)
											.optJSONObject(
													"jsonCouponsAndGoodsBean")
											.optString("goodIconUrl"));
							tvTitle.setText(goodsListData
									.optJSONObject(i)
									.optJSONObject("jsonCouponsAndGoodsBean")
									.optString("goodsName"));
							tvNewPrice
									.setText("￥"
											+ goodsListData
													.optJSONObject(i)
													.optJSONObject(
															"jsonCouponsAndGoodsBean")
													.optString(
															"goodsSellPrice"));
							tvOldPrice
									.setText("￥"
											+ goodsListData
													.optJSONObject(i)
													.optJSONObject(
															"jsonCouponsAndGoodsBean")
													.optString("goodsPrice"));
							// Strikes through the list price so that the sell price above reads as
							// the current price.
							tvOldPrice.getPaint().setFlags(
									Paint.STRIKE_THRU_TEXT_FLAG);
							tvCount.setText("x"
									+ goodsListData
											.optJSONObject(i)
											.optJSONObject(
													"jsonCouponsAndGoodsBean")
											.optString("count"));
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}
			// Returning false also lets the Handler's own handleMessage run, which this class does
			// not override.
			return false;
		}
	});
}
