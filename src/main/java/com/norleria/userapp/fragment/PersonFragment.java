/*
 * Shows the user's profile page and switches it between a logged-in and a logged-out layout each
 * time the fragment resumes, based on the token held in the MyApp singleton. When logged in it
 * fills in the nickname and avatar and asks ConnectHelper for collection counts, whose JSON reply
 * comes back through mHandler and is written into three counters. Clicks on the rows go through
 * one onClick that opens the matching activity, and several rows send the user to login first when
 * there is no token. The exit button clears the session fields in memory and in FileBuffUtils,
 * then applies the logged-out layout directly.
 */
package com.norleria.userapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.account.EditUserInfoAct;
import com.norleria.userapp.account.LoginAct;
import com.norleria.userapp.address.AddressManageAct;
import com.norleria.userapp.indent.IndentManageAct;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.problem.FeedbackAct;
import com.norleria.userapp.setting.SettingAct;
import com.norleria.userapp.shoppingCart.ShoppingCartAct;
import com.norleria.userapp.tools.FileBuffUtils;
import com.views.CircleImageView;
import com.norleria.userapp.wallet.MyWalletAct;
import com.norleria.userapp.welfare.CollGoodsListAct;
import com.norleria.userapp.welfare.CollectShopsAct;
import com.norleria.userapp.welfare.MyWelfareAct;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PersonFragment extends Fragment implements View.OnClickListener {
	/**
	 * Row views looked up in initView; every one except rlUnLogin gets this fragment as its click
	 * listener.
	 */
	private RelativeLayout rlSetting, rlProblem, rlFeedback,rlUnLogin,rlUserInfo,rlIndentManage,rlAddressManage,rlMyWallet;
	private Button btLogin, btExit;
	private RelativeLayout rlMyWelfare,rlCollShop,rlCollGoods,rlShoppingCart;
	private TextView tvUserName;
	private CircleImageView ivPic;
	private LinearLayout llMyManage;
	private TextView tvCollCoupon,tvCollGoods,tvCollShop;

	/**
	 * Host activity, captured in onActivityCreated and used as the context for each Intent built
	 * in onClick.
	 */
	private Context mContext;
	/**
	 * Root of fragment_person, kept so initView can look up the children after onCreateView has
	 * returned.
	 */
	private View view;

	/**
	 * Request code handed to ConnectHelper and matched against message.what in mHandler.
	 */
	private static final int GET_COLLECT = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so the layout's own root layout params are not resolved
		// against the container.
		view = inflater.inflate(R.layout.fragment_person, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView needs both this context and the view stored by onCreateView, so it runs only
		// after both are set.
		mContext = getActivity();
		initView();
	}

	/**
	 * Binds each field to its id in fragment_person and registers the click listeners; onResume
	 * relies on these fields, and onActivityCreated runs before onResume.
	 */
	private void initView() {
		rlSetting = (RelativeLayout) view.findViewById(R.id.Rl_setting);
		btLogin = (Button) view.findViewById(R.id.Bt_login);
		rlProblem = (RelativeLayout) view.findViewById(R.id.Rl_problem);
		rlFeedback = (RelativeLayout) view.findViewById(R.id.Rl_feedback);
		rlUnLogin = (RelativeLayout)view.findViewById(R.id.Rl_unlogin);
		rlUserInfo = (RelativeLayout)view.findViewById(R.id.Rl_user_info);
		ivPic = (CircleImageView)view.findViewById(R.id.Iv_user_pic);
		btExit = (Button)view.findViewById(R.id.Bt_exit);
		rlMyWelfare = (RelativeLayout)view.findViewById(R.id.Rl_my_welfare);
		rlCollShop = (RelativeLayout)view.findViewById(R.id.Rl_coll_shop);
		rlCollGoods = (RelativeLayout)view.findViewById(R.id.Rl_coll_goods);
		tvUserName = (TextView)view.findViewById(R.id.Tv_username);
		llMyManage = (LinearLayout)view.findViewById(R.id.Ll_manage);
		rlIndentManage = (RelativeLayout)view.findViewById(R.id.Rl_indent_manage);
		rlAddressManage = (RelativeLayout)view.findViewById(R.id.Rl_address_manage);
		rlMyWallet = (RelativeLayout)view.findViewById(R.id.Rl_my_wallet);
		tvCollCoupon=(TextView)view.findViewById(R.id.Tv_my_coupon);
		tvCollGoods=(TextView)view.findViewById(R.id.Tv_collect);
		tvCollShop=(TextView)view.findViewById(R.id.Tv_collect_shop);
		rlShoppingCart=(RelativeLayout)view.findViewById(R.id.Rl_shopping_cart);

		rlSetting.setOnClickListener(this);
		rlProblem.setOnClickListener(this);
		rlFeedback.setOnClickListener(this);
		btLogin.setOnClickListener(this);
		rlMyWelfare.setOnClickListener(this);
		rlCollGoods.setOnClickListener(this);
		rlCollShop.setOnClickListener(this);
		rlUserInfo.setOnClickListener(this);
		rlIndentManage.setOnClickListener(this);
		rlAddressManage.setOnClickListener(this);
		rlMyWallet.setOnClickListener(this);
		rlShoppingCart.setOnClickListener(this);
		btExit.setOnClickListener(this);
	}

	/**
	 * Runs on every resume, so coming back from LoginAct or another screen shows the current
	 * session. Logged in means a non-null, non-empty token; a token of "" gets the logged-out
	 * layout.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//判断是否已登录
		if((MyApp.getIns().token!=null)&&MyApp.getIns().token.length()>0) {//已登录
			rlUnLogin.setVisibility(View.GONE);
			rlUserInfo.setVisibility(View.VISIBLE);
			btExit.setVisibility(View.VISIBLE);
			llMyManage.setVisibility(View.VISIBLE);

			//显示用户信息
			tvUserName.setText(MyApp.getIns().nickname);
			// The same default drawable serves for loading and for failure, both center-cropped
			// like the loaded picture.
			ImageOptions imageOptions = new ImageOptions.Builder()
					.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
					.setLoadingDrawableId(R.drawable.bg_default_1x1)
					.setFailureDrawableId(R.drawable.bg_default_1x1)
					.setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
					.setIgnoreGif(false)
					.build();
			// xUtils loads userPic into ivPic asynchronously, showing the placeholder until it
			// arrives or fails.
			x.image().bind(ivPic,MyApp.getIns().userPic,imageOptions);

			//获取收藏统计
			ConnectHelper.doGetCollStatistics(mHandler,GET_COLLECT);
		}else{
			rlUnLogin.setVisibility(View.VISIBLE);
			rlUserInfo.setVisibility(View.GONE);
			btExit.setVisibility(View.GONE);
			// INVISIBLE rather than GONE hides the management area but keeps its space in the
			// layout.
			llMyManage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Dispatches on the clicked view's id; the parameter shadows the view field. The cart, orders,
	 * address and wallet rows open LoginAct when the token is null and their own screen otherwise,
	 * while the other rows open their screen unconditionally.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Bt_login: {
			Intent loginIntent=new Intent(mContext,LoginAct.class);
			startActivity(loginIntent);
			break;
		}
		case R.id.Rl_user_info:
			Intent infoIntent=new Intent(mContext,EditUserInfoAct.class);
			startActivity(infoIntent);
			break;
		case R.id.Rl_my_welfare:
			Intent myIntent=new Intent(mContext,MyWelfareAct.class);
			startActivity(myIntent);
			break;
		case R.id.Rl_shopping_cart:
			if (MyApp.getIns().token==null){
				Intent loginIn=new Intent(mContext,LoginAct.class);
				startActivity(loginIn);
			}else {
				Intent cartIntent=new Intent(mContext,ShoppingCartAct.class);
				startActivity(cartIntent);
			}
			break;
		case R.id.Rl_coll_goods:
			Intent collGoodsIntent=new Intent(mContext,CollGoodsListAct.class);
			startActivity(collGoodsIntent);
			break;
		case R.id.Rl_coll_shop:
			Intent collShopIntent=new Intent(mContext,CollectShopsAct.class);
			startActivity(collShopIntent);
			break;
		case R.id.Rl_indent_manage:
			if (MyApp.getIns().token==null){
				Intent loginIntent=new Intent(mContext,LoginAct.class);
				startActivity(loginIntent);
			}else {
				Intent indentIntent=new Intent(mContext,IndentManageAct.class);
				startActivity(indentIntent);
			}
			break;
		case R.id.Rl_address_manage:
			if (MyApp.getIns().token==null){
				Intent loginIntent=new Intent(mContext,LoginAct.class);
				startActivity(loginIntent);
			}else {
				Intent addrInter=new Intent(mContext,AddressManageAct.class);
				startActivity(addrInter);
			}

			break;
		case R.id.Rl_my_wallet:
			if (MyApp.getIns().token==null){
				Intent loginIntent=new Intent(mContext,LoginAct.class);
				startActivity(loginIntent);
			}else {
				Intent walIntent=new Intent(mContext,MyWalletAct.class);
				startActivity(walIntent);
			}
			break;
		case R.id.Rl_problem:
			Intent proIntent=new Intent(mContext,WebViewActivity.class);
			// The URL is the H5 base, the help-center path and the current time in milliseconds,
			// for example base + "/User/helpCenter/1700000000000", so each open requests a
			// different URL.
			proIntent.putExtra("url", HttpConstants.getH5BaseUrl() + "/User/helpCenter/" + System.currentTimeMillis());
			startActivity(proIntent);
			break;
		case R.id.Rl_feedback:
			Intent feedIntent=new Intent(mContext,FeedbackAct.class);
			startActivity(feedIntent);
			break;
		case R.id.Rl_setting:
			Intent setIntent=new Intent(mContext,SettingAct.class);
			startActivity(setIntent);
			break;
		case R.id.Bt_exit:
			logout();
			break;
		}
	}

	/**
	 * Sets each of the six session fields on MyApp to null and saves null under the matching
	 * FileBuffUtils key. It then applies the same visibilities as the logged-out branch of
	 * onResume, because onResume does not run again while this fragment stays on screen.
	 */
	private void logout() {
		String uid=null,token=null,sex=null,nickname=null,birthday=null,content=null;

		MyApp.getIns().accountId = uid;
		MyApp.getIns().token = token;
		MyApp.getIns().sex = sex;
		MyApp.getIns().nickname = nickname;
		MyApp.getIns().birthday = birthday;
		MyApp.getIns().content = content;

		FileBuffUtils.getIns().save("uid", uid);
		FileBuffUtils.getIns().save("token", token);
		FileBuffUtils.getIns().save("sex", sex);
		FileBuffUtils.getIns().save("nickname", nickname);
		FileBuffUtils.getIns().save("birthday", birthday);
		FileBuffUtils.getIns().save("content", content);

		rlUnLogin.setVisibility(View.VISIBLE);
		rlUserInfo.setVisibility(View.GONE);
		btExit.setVisibility(View.GONE);
		llMyManage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Created without an explicit Looper, so it delivers on the looper of the thread that
	 * constructs the fragment.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			switch (message.what) {
				case GET_COLLECT:                      //获取用户收藏
					try {
						// Parses the response string carried in obj; malformed JSON is caught
						// below and leaves the counters unchanged.
						JSONObject resultObj = new JSONObject((String) message.obj);
						// Only a result of exactly "SUCCESS" updates the counters; any other reply
						// leaves the previously shown counts in place.
						if ("SUCCESS".equals(resultObj.optString("result"))) {
							// Each counter shows its field as text; optString yields "" for a
							// missing key, which blanks that counter.
							tvCollCoupon.setText(resultObj.optJSONObject("data").optString("couponsTotal"));
							tvCollGoods.setText(resultObj.optJSONObject("data").optString("collectionGoodTotal"));
							tvCollShop.setText(resultObj.optJSONObject("data").optString("storeTotal"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
			}
			// Returning false lets Handler.handleMessage run after this callback as well.
			return false;
		}
	});

}
