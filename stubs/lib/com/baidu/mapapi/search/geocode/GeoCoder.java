/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.GeoCoder), written from the app's calls.
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 地理编码检索。逆向检索从设置里的地点作答：设备定位的地点（字符串资源 sdk_location_name、
 * sdk_location_address、sdk_location_lat、sdk_location_lng）和附近地点（字符串数组 sdk_places，
 * 每项 "名称|地址|纬度|经度"），坐标都是国测局坐标。返回离检索点 RADIUS 米内的地点，近的在前，
 * 坐标转成百度坐标；结果在主线程回调。资源经 SDKInitializer 记下的应用 context 按名字读取。
 */
public class GeoCoder {

    /** 逆向检索的范围（米）。 */
    private static final float RADIUS = 1500f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * 没给检索点时返回 false，不检索。
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        // The search runs synchronously on the caller's thread and only the callback is posted to
        // the main thread, whereas GeoCoder sends the query to Baidu's service and answers later.
        final ReverseGeoCodeResult result = search(option.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private ReverseGeoCodeResult search(LatLng point) {
        Context context = SDKInitializer.getContext();
        if (context == null) {
            ReverseGeoCodeResult notFound = new ReverseGeoCodeResult(null);
            notFound.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return notFound;
        }
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        List<String> places = new ArrayList<>();
        places.add(string(res, pkg, "sdk_location_name") + "|" + string(res, pkg, "sdk_location_address")
                + "|" + string(res, pkg, "sdk_location_lat") + "|" + string(res, pkg, "sdk_location_lng"));
        int arrayId = res.getIdentifier("sdk_places", "array", pkg);
        if (arrayId != 0) {
            Collections.addAll(places, res.getStringArray(arrayId));
        }

        final List<PoiInfo> found = new ArrayList<>();
        final List<Float> distances = new ArrayList<>();
        float[] distance = new float[1];
        for (String place : places) {
            String[] parts = place.split("\\|");
            if (parts.length < 4) {
                continue;
            }
            LatLng location;
            try {
                location = new CoordinateConverter()
                        .coord(new LatLng(Double.parseDouble(parts[2].trim()), Double.parseDouble(parts[3].trim())))
                        .from(CoordinateConverter.CoordType.COMMON)
                        .convert();
            } catch (NumberFormatException e) {
                continue;
            }
            Location.distanceBetween(point.latitude, point.longitude, location.latitude, location.longitude, distance);
            if (distance[0] <= RADIUS) {
                PoiInfo poi = new PoiInfo();
                poi.name = parts[0];
                poi.address = parts[1];
                poi.location = location;
                found.add(poi);
                distances.add(distance[0]);
            }
        }
        List<PoiInfo> sorted = new ArrayList<>(found);
        Collections.sort(sorted, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Float.compare(distances.get(found.indexOf(a)), distances.get(found.indexOf(b)));
            }
        });
        // The result carries only the POI list, without the address and address-detail fields that
        // Baidu's reverse geocoding fills in.
        return new ReverseGeoCodeResult(sorted);
    }

    private static String string(Resources res, String pkg, String name) {
        int id = res.getIdentifier(name, "string", pkg);
        return id == 0 ? "" : res.getString(id);
    }
}
