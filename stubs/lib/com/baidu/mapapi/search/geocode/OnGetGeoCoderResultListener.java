/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener), written from the app's calls.
 */
package com.baidu.mapapi.search.geocode;

/**
 * 地理编码结果的回调。
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
