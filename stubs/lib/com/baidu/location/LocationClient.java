/*
 * Stand-in for the Baidu location SDK (com.baidu.location.LocationClient), written from the app's calls.
 */
package com.baidu.location;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端。这台“设备”的位置是一项设置：应用的字符串资源 sdk_location_lat、sdk_location_lng
 * （国测局坐标）和地址 sdk_location_address、sdk_location_city、sdk_location_district、
 * sdk_location_street、sdk_location_street_number，按名字从应用 context 读取。start() 后在主线程
 * 报告一次位置，定位间隔不小于 1000 毫秒时按间隔重复报告，直到 stop()。经纬度设置缺失或不是数字时
 * 报告没定到位置（Double.MIN_VALUE）。
 */
public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private BDLocation readLocation() {
        double latitude;
        double longitude;
        try {
            // The settings are returned as gcj02 whatever setCoorType asked for, whereas Baidu's
            // client converts the fix to the requested coordinate type.
            latitude = Double.parseDouble(setting("sdk_location_lat").trim());
            longitude = Double.parseDouble(setting("sdk_location_lng").trim());
        } catch (NumberFormatException e) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null);
        }
        Address address = null;
        if (option.wantsAddress()) {
            address = new Address(setting("sdk_location_address"), setting("sdk_location_city"),
                    setting("sdk_location_district"), setting("sdk_location_street"),
                    setting("sdk_location_street_number"));
        }
        return new BDLocation(latitude, longitude, address);
    }

    private String setting(String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : res.getString(id);
    }
}
