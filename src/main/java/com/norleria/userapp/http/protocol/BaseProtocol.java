/*
 * Builds the shared request parameters and the default threading for calls. createPatams copies
 * the caller's parameters into a name-sorted map and adds the session token, saved city and saved
 * coordinates from app state and preferences. defaultScheduler runs work on io and delivers
 * results on the main thread.
 */
package com.norleria.userapp.http.protocol;

import android.text.TextUtils;

import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.Token;
import com.norleria.userapp.common.Constant;
import com.norleria.userapp.utils.SpUtil;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接口公共参数
 */
public class BaseProtocol {

    //按参数名排序，带上当前的 api_token，调用没给城市时带上选定的城市，有定位时带上定位的经纬度
    public static SortedMap<String, Object> createPatams(Map<String, Object> params) {
        // TreeMap sorts keys in natural String order and rejects null keys; the caller's map is
        // copied, not changed.
        SortedMap<String, Object> sortedParams = new TreeMap<>(params);
        Token token = CustomerApplication.getInstance().getToken();
        if (token != null && !TextUtils.isEmpty(token.getApi_token())) {
            // Overwrites any api_token the caller passed; nothing is added when no token or an
            // empty one is held.
            sortedParams.put("api_token", token.getApi_token());
        }
        String cityId = SpUtil.readString(Constant.ADDRESS_ID);
        // Unlike the token, a city_id from the caller wins, and the saved city only fills a gap.
        if (!sortedParams.containsKey("city_id") && !TextUtils.isEmpty(cityId)) {
            sortedParams.put("city_id", cityId);
        }
        String lat = SpUtil.readString(Constant.LAT);
        String lng = SpUtil.readString(Constant.LNG);
        // Both coordinates are needed. If either is empty neither is added; otherwise the saved
        // values replace any lat or lng the caller passed.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            sortedParams.put("lat", lat);
            sortedParams.put("lng", lng);
        }
        return sortedParams;
    }

    //io 线程请求，主线程回调
    public static <T> Observable<T> defaultScheduler(Observable<T> observable) {
        // Use this only for Observables that do not already pin their threads as the caller needs.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
