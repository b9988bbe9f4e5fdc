/*
 * Loads address levels for the address selector and hands each level to an AddressReceiver.
 * Provinces come from one network request, together with their nested city lists, and the result
 * is cached in province_cities. Cities are then served from that cache without a request, counties
 * need a new request for each city, and streets are never loaded. provideProvinces must succeed
 * before provideCitiesWith can send anything. Each network call shows the shared progress wheel
 * before the request and hides it on error or completion.
 */
package com.norleria.userapp.widget.AddressSelector;

import android.os.Handler;
import android.view.View;

import com.common.base.ui.BaseActivity;
import com.common.callback.RequestCallback;
import com.norleria.userapp.bean.my.ProvinceAnd_City;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.views.ProgressWheel;

import java.util.Iterator;
import java.util.List;

/**
 * 如何提供省市区数据的实现类
 *
 */
public class NetAddressProvider implements AddressProvider {

	/**
	 * Filled only by a successful province request; stays null until then.
	 */
	List<ProvinceAnd_City> province_cities;
	BaseActivity baseActivity;
	private ProgressWheel progressWheel;
	private Handler handler;

	public NetAddressProvider(BaseActivity baseActivity, ProgressWheel progressWheel) {
		this.baseActivity = baseActivity;
		this.progressWheel = progressWheel;
		// The no-argument Handler is bound to the Looper of the thread running the constructor; it
		// delays hiding the wheel after counties load.
		handler = new Handler();
	}

	@Override
	public void provideProvinces(final AddressReceiver<ProvinceAnd_City> addressReceiver) {
		HttpUtil.requestDefault(CommonProtocol.loadProvinceCityData(), baseActivity, new RequestCallback<List<ProvinceAnd_City>>() {
			@Override
			public void beforeRequest() {
				if (progressWheel != null && progressWheel.getVisibility() == View.GONE)
					progressWheel.setVisibility(View.VISIBLE);
			}

			@Override
			public void requestError(int errorCode, String errorMsg) {
				if (baseActivity != null) {
					// An error code of 0 gets a fixed network-failure message; any other code
					// shows the message the server sent.
					if (errorCode == 0) {
						baseActivity.toast("网络失败异常,请稍后再试");
					} else {
						baseActivity.toast(errorMsg);
					}
					if (progressWheel != null && progressWheel.getVisibility() == View.VISIBLE)
						progressWheel.setVisibility(View.GONE);
				}
			}

			@Override
			public void requestComplete() {
				if (progressWheel != null && progressWheel.getVisibility() == View.VISIBLE)
					progressWheel.setVisibility(View.GONE);
			}

			@Override
			public void requestSuccess(List<ProvinceAnd_City> list) {
				// Cached before sending so provideCitiesWith can later answer from memory.
				province_cities = list;
				addressReceiver.send(list);
			}
		});

	}

	@Override
	public void provideCitiesWith(String provinceId, int provinceId_position, AddressReceiver<ProvinceAnd_City> addressReceiver) {
		// With no cache the receiver is never called.
		if (province_cities != null) {
			// The given position is tried first as a shortcut; if the id there differs, the whole
			// list is scanned, and if no province matches, nothing is sent.
			if (provinceId.equals(province_cities.get(provinceId_position).getId())) {
				addressReceiver.send(province_cities.get(provinceId_position).getCity_list());
			} else {
				for (ProvinceAnd_City provinceAndCity : province_cities) {
					if (provinceId.equals(provinceAndCity.getId())) {
						addressReceiver.send(provinceAndCity.getCity_list());
						return;
					}
				}
			}
		}
	}

	@Override
	public void provideCountiesWith(String cityId, final AddressReceiver<ProvinceAnd_City> addressReceiver) {
		// Counties are fetched anew for each city id and are not cached.
		HttpUtil.requestDefault(CommonProtocol.loadArea(cityId), baseActivity, new RequestCallback<List<ProvinceAnd_City>>() {
			@Override
			public void beforeRequest() {
				if (progressWheel != null && progressWheel.getVisibility() == View.GONE)
					progressWheel.setVisibility(View.VISIBLE);
			}

			@Override
			public void requestError(int errorCode, String errorMsg) {
				if (baseActivity != null) {
					if (errorCode == 0) {
						baseActivity.toast("网络失败异常,请稍后再试");
					} else {
						baseActivity.toast(errorMsg);
					}
					if (progressWheel != null && progressWheel.getVisibility() == View.VISIBLE)
						progressWheel.setVisibility(View.GONE);
				}
			}

			@Override
			public void requestComplete() {
				// hide the progress wheel one second after loading finishes
				if (handler != null) {
					handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progressWheel != null && progressWheel.getVisibility() == View.VISIBLE)
                                progressWheel.setVisibility(View.GONE);
                        }
                    }, 1000);
				}else{
					if (progressWheel != null && progressWheel.getVisibility() == View.VISIBLE)
						progressWheel.setVisibility(View.GONE);
				}
			}

			@Override
			public void requestSuccess(List<ProvinceAnd_City> list) {
				addressReceiver.send(list);
			}
		});
	}

	@Override
	public void provideStreetsWith(String districtId, AddressReceiver<ProvinceAnd_City> addressReceiver) {
		// Sends null for the street level, so the receiver gets no street list.
		addressReceiver.send(null);
	}
}
