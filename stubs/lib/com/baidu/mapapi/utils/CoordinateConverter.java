/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.utils.CoordinateConverter), written from the app's calls.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * 坐标转换：把国测局坐标（gcj02，CoordType.COMMON）转成百度坐标（bd09）。
 */
public class CoordinateConverter {

    private static final double X_PI = 3.14159265358979324 * 3000.0 / 180.0;

    private LatLng source;
    private CoordType from;

    public CoordinateConverter() {
    }

    public CoordinateConverter coord(LatLng latLng) {
        this.source = latLng;
        return this;
    }

    public CoordinateConverter from(CoordType type) {
        this.from = type;
        return this;
    }

    /**
     * 没给坐标或来源类型时返回 null。
     */
    public LatLng convert() {
        if (source == null || from == null) {
            return null;
        }
        double x = source.longitude;
        double y = source.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * 源坐标类型。
     */
    public enum CoordType {
        /**
         * Only COMMON exists here; Baidu's CoordType also has GPS, which would need a different
         * conversion.
         */
        COMMON
    }
}
