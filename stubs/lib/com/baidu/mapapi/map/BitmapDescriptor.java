/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptor), written from the app's calls.
 */
package com.baidu.mapapi.map;

/**
 * 覆盖物图标：记下图片资源 id（替身地图不画图，所以不解码图片）。
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
