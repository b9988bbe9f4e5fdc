/*
 * Stand-in for the AMap navigation SDK (com.amap.api.navi.AMapNavi), written from the app's calls.
 */
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;

import com.amap.api.navi.model.NaviLatLng;

/**
 * 导航。替身不规划真实路线：步行算路只接受两端都是有效坐标、直线距离不超过 100 公里
 * （步行路线的上限）的请求，接受时返回 true，并记下这条路线（起点、终点、直线长度）给导航页显示。
 */
public class AMapNavi {

    /** 步行算路的最远距离（米）。 */
    private static final float MAX_WALK_DISTANCE = 100000f;

    private static AMapNavi instance;

    private NaviLatLng startPoint;
    private NaviLatLng endPoint;
    private int allLength;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /**
     * The answer is settled before returning here, whereas AMapNavi calculates the route
     * asynchronously and reports success or failure through its listener callbacks.
     */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        if (!isValid(from) || !isValid(to)) {
            return false;
        }
        float[] distance = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), distance);
        if (distance[0] > MAX_WALK_DISTANCE) {
            return false;
        }
        startPoint = from;
        endPoint = to;
        allLength = (int) distance[0];
        return true;
    }

    /** 最近算好的路线的起点，未算过时为 null。 */
    public NaviLatLng getStartPoint() {
        return startPoint;
    }

    /** 最近算好的路线的终点，未算过时为 null。 */
    public NaviLatLng getEndPoint() {
        return endPoint;
    }

    /** 最近算好的路线长度（米）。 */
    public int getAllLength() {
        return allLength;
    }

    private static boolean isValid(NaviLatLng point) {
        return point != null && Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180;
    }
}
