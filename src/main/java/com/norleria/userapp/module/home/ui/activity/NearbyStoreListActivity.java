/*
 * Lists nearby stores of one type under a location header. initData reads the store type and name
 * from the intent. It then either shows a saved address and adds StoreListFmt at once, or starts
 * the location client. onReceiveLocation saves the coordinates and address through SpUtil and then
 * adds or refreshes the list. isAlreadyLocation records whether the list fragment exists, which
 * decides between adding and refreshing. The reload button restarts location, and onDestroy stops
 * the client.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.module.home.ui.fragment.StoreListFmt;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.SpUtil;

@ActivityFragmentInject(contentViewId = R.layout.act_nearby_store_list, toolbarTitle = R.string.nearby_store)
public class NearbyStoreListActivity extends BaseActivity<BasePresenterImpl>
		implements BaseView,BDLocationListener {

	@Bind(R.id.fl_fragment)
	FrameLayout fl_fragment;
	@Bind(R.id.tv_address)
	TextView tv_address;
	@Bind(R.id.tv_reload_location)
	TextView tv_reload_location;
	/**
	 * Both values come from intent extras and are null when the caller did not pass them.
	 * storeType is forwarded to the list fragment.
	 */
	private String storeType,storeName;
	private StoreListFmt storeListFragment;
	private String locationAddressText;
	private Address addressMapDate;
	/**
	 * True once the list fragment has been added. After that, a new location result refreshes the
	 * fragment instead of adding a second one.
	 */
	boolean isAlreadyLocation=false;

	private LocationClient locationClient;

	@Override
	protected void onClickBackFinishBefore() {

	}

	@Override
	protected void initView() {
		tv_reload_location.setOnClickListener(this);
	}

	@Override
	public void initData() {

		storeType = getIntent().getStringExtra("StoreType");
		storeName=getIntent().getStringExtra("StoreName");
		tv_title.setText(storeName);
		locationAddressText = SpUtil.readString("location_address");
		// A saved location counts only if the address text, latitude and longitude are all
		// non-empty. If any one is missing, a fresh fix is requested before the list is shown.
		if (TextUtils.isEmpty(locationAddressText) || TextUtils.isEmpty(SpUtil.readString("lat")) || TextUtils.isEmpty(SpUtil.readString("lng"))) {
			isAlreadyLocation=false;
			//显示定位中
			tv_address.setText("定位中...");
			loadLocation();
		} else {
			isAlreadyLocation=true;
			tv_address.setText(locationAddressText);
			setFragment();
		}
	}

	/**
	 * Passes ListType "0" and the store type as fragment arguments, the same keys StoreTypeListAct
	 * uses for its pages. Each call adds another fragment to the container, so callers first check
	 * isAlreadyLocation.
	 */
	public void setFragment() {
		Bundle b = new Bundle();
		b.putString("ListType", "0");
		b.putString("StoreType", storeType);
		storeListFragment = new StoreListFmt();
		storeListFragment.setArguments(b);
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		trans.add(R.id.fl_fragment, storeListFragment, "storeListFragment");
		trans.commit();
	}


	/**
	 * Builds a new client on every call, asking for GPS, gcj02 coordinates and an address. The
	 * progress shown here is hidden again in onReceiveLocation.
	 */
	void loadLocation() {
		showProgress(0);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("gcj02");
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reload_location:
			loadLocation();
			break;
		}
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// On a null result the client is not stopped. A fixed region id and name are stored, and
		// the list is added anyway, or refreshed if it is already shown.
		if (bdLocation==null){
			hideProgress(0);
			DialogHelper.showTipsDialog(this.baseActivity, "定位失败，请开启GPS定位或网络定位", "确定", null);
			String addressId = "440100";
			String adderss_name = "广州";
			SpUtil.writeString("addressId", addressId);
			SpUtil.writeString("adderss_name", adderss_name);
			if (isAlreadyLocation){
				storeListFragment.initData();
			}else{
				isAlreadyLocation = true;
				setFragment();
			}
			return;
		}
		// A Double.MIN_VALUE in either coordinate is treated as no fix. The same fallback as in
		// the null case runs, and addressMapDate is also cleared.
		if (bdLocation.getLongitude()==Double.MIN_VALUE||bdLocation.getLatitude()==Double.MIN_VALUE){
			hideProgress(0);
			DialogHelper.showTipsDialog(this.baseActivity, "定位失败，请开启GPS定位或网络定位", "确定", null);
			addressMapDate=null;
			String addressId = "440100";
			String adderss_name = "广州";
			SpUtil.writeString("addressId", addressId);
			SpUtil.writeString("adderss_name", adderss_name);
			if (isAlreadyLocation){
				storeListFragment.initData();
			}else{
				isAlreadyLocation = true;
				setFragment();
			}
		}else{
			// When the result carries an address, the header shows district, street and street
			// number joined without spaces. Otherwise the previous header text stays, and that
			// text is what gets saved as location_address.
			addressMapDate = bdLocation.getAddress();
			if(addressMapDate!=null){
				tv_address.setText(
						addressMapDate.district + addressMapDate.street + addressMapDate.streetNumber);
			}
			// Coordinates are stored as decimal strings; initData checks these keys for emptiness
			// on the next visit.
			SpUtil.writeString("lng", bdLocation.getLongitude()+"");
			SpUtil.writeString("lat", bdLocation.getLatitude()+"");
			SpUtil.writeString("location_address", tv_address.getText().toString());
			// Only a successful fix stops the client here; otherwise the client is stopped only in
			// onDestroy.
			locationClient.stop();
			hideProgress(0);
			// Refreshes the existing list if there is one. Otherwise it adds the list once and
			// sets the flag, so later fixes, such as after pressing reload, only refresh.
			if (isAlreadyLocation){
				storeListFragment.initData();
			}else{
				isAlreadyLocation = true;
				setFragment();
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// locationClient stays null when a saved location was used and reload was never pressed,
		// hence the check.
		if (locationClient != null) {
			locationClient.stop();
		}
	}

}
