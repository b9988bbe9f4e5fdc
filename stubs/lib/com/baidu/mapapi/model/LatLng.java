/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.model.LatLng), written from the app's calls.
 */
package com.baidu.mapapi.model;

/**
 * 经纬度坐标点（百度坐标系 bd09）。
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
