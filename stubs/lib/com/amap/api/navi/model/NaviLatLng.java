/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi.model.NaviLatLng), written from the app's calls.
 */
package com.amap.api.navi.model;

/**
 * 导航用的经纬度点。
 */
public class NaviLatLng {

    private final double latitude;
    private final double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
