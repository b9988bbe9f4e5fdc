/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search.core.PoiInfo), written from the app's calls.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * 一个地点（POI）：名称、地址、百度坐标。
 */
public class PoiInfo {

    public String name;
    public String address;
    public LatLng location;

    public PoiInfo() {
    }
}
