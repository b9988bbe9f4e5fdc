/*
 * Lets the user pick a place on a Baidu map and returns it to the caller as the activity result. A
 * location fix dismisses the loading dialog and, the first time, centres the map on a marker.
 * Panning keeps a marker at the map centre, and the end of a pan reverse-geocodes that point. The
 * geocoder's POI list, headed by an empty placeholder, fills the address list. Tapping a row
 * finishes with RESULT_CANCELED for the placeholder, or with the POI's address and converted
 * coordinates. The location client runs between onResume and onPause, and the SDK receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.module.discovery.ui.adapter.LocationAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 获取当前位置
 *
 *
 */
@ActivityFragmentInject(
        contentViewId = R.layout.act_get_store_location,
        toolbarTitle = R.string.select_location
)
public class GetLocationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private BaiduSDKReceiver mBaiduReceiver;
    private ProgressDialog loadingDialog;
    private LocationAdapter locationAdapter;
    /**
     * Stays true until the first new fix has centred the map, so later periodic fixes never move
     * the camera away from where the user panned.
     */
    private boolean isFirstInit = true;
    private GeoCoder mSearch;
    /**
     * The single listener that startLocationToNow registers with the client.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Static, so one value is shared by all instances. It holds the last fix that was used and
     * lets repeats be skipped.
     */
    static BDLocation lastLocation = null;

    @Override
    public void initView() {
        mMapView = (MapView) findViewById(R.id.myMapView);
        ListView addrList = (ListView) findViewById(R.id.addrList);
        locationAdapter = new LocationAdapter(this);
        // If the layout lacks addrList, the map still works but no row can be picked.
        if (addrList != null) {
            addrList.setAdapter(locationAdapter);
            addrList.setOnItemClickListener(this);
        }
        mMapView.showZoomControls(false);
        //获取地图控制器
        mBaiduMap = mMapView.getMap();
        // Starts at zoom 15; the first fix zooms in to 17.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.setMapStatus(msu);
        mBaiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener());
        // This only creates and configures the client. Fixes arrive once onResume calls start.
        startLocationToNow();

    }

    @Override
    public void initData() {

    }

    //开始定位
    private void startLocationToNow() {
        loadingDialog = new ProgressDialog(this);
        // Outside taps cannot close the dialog. A cancel, for example by the back key, runs the
        // listener below and finishes the activity.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("正在确定你的位置...");
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.d("map", "cancel retrieve location");
                finish();
            }
        });
        loadingDialog.show();

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02"); // 设置坐标类型
        // Asks for a new fix every 30000 ms. The listener therefore drops fixes that repeat the
        // previous coordinates.
        option.setScanSpan(30000);
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度
        mLocClient.setLocOption(option);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // These action strings must match the ones BaiduSDKReceiver compares against.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        registerReceiver(mBaiduReceiver, iFilter);

        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new GetGeoCodeResultListener());
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        // mLocClient exists only after startLocationToNow, hence the null checks here and in
        // onResume.
        if (mLocClient != null)
            mLocClient.stop();
        super.onPause();
        // Cleared so that the first fix after resuming is handled and not skipped as a repeat.
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        if (mLocClient != null)
            mLocClient.start();
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the empty PoiInfo the reverse-geocode listener always puts first, so picking it
        // returns no data.
        if (position == 0){
            setResult(RESULT_CANCELED);
        } else{
            PoiInfo item = (PoiInfo) locationAdapter.getItem(position);
            String address = item.address;
            double lat = item.location.latitude;
            double lng = item.location.longitude;
            // These steps repeat bd_decrypt's arithmetic on the POI's coordinates. They subtract
            // the constant offsets, then take away small radial and angular terms. The results are
            // what go into the "lat" and "lng" extras.
            double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
            double x = lng - 0.0065;
            double y = lat - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
            double mlon = z * Math.cos(theta);
            double mlat = z * Math.sin(theta);
            Intent intent = new Intent();
            intent.putExtra("address", address);
            intent.putExtra("lat", mlat);
            intent.putExtra("lng", mlon);
            setResult(RESULT_OK, intent);
        }
        // Both branches finish, and the caller receives whichever result was set.
        finish();
    }
    //火星经纬度坐标加密算法
    /**
     * gg_lat 国测局纬度
     * gg_lon 国测局经度
     */
    double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    /**
     * Takes the input to polar form and adds small sine and cosine terms to the radius and angle.
     * It then converts back and adds the constant offsets. bd_decrypt runs the same steps in
     * reverse order with the signs flipped.
     */
    void bd_encrypt(double gg_lat, double gg_lon, double bd_lat, double bd_lon)//火星坐标制的加密计算,百度坐标系
    {
        double x = 0, y = 0, z = 0, theta = 0;
        x = gg_lon;
        y = gg_lat;
        z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
    }
    //火星坐标转国测局坐标的类似加密计算方法，反过来运算即可，百度坐标系到国测局坐标系
    void bd_decrypt(double bd_lat, double bd_lon, double gg_lat, double gg_lon)
    {
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 *  Math.cos(x * x_pi);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);
    }

    @Override
    protected void onDestroy() {
        if (mLocClient != null)
            mLocClient.stop();
        // 取消监听 SDK 广播
        unregisterReceiver(mBaiduReceiver);
        // The location layer is turned off and the map view destroyed while both references are
        // still set. Only then are the fields cleared.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mBaiduMap = null;
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // The network message is the default. Only the permission action replaces it, and any
            // other action shows nothing.
            String msg = "网络出错";
            if (s.equals("permission check error")) {
                msg = "验证出错";
                Toast.makeText(GetLocationActivity.this, msg, Toast.LENGTH_SHORT).show();
            } else if (s
                    .equals("network error")) {
                Toast.makeText(GetLocationActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class GetGeoCodeResultListener implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A failed or null result leaves the current list unchanged.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            List<PoiInfo> data = new ArrayList<>();
            // The empty PoiInfo always takes row 0, which onItemClick treats as "no selection";
            // real results start at row 1.
            PoiInfo addrPoiInfo = new PoiInfo();
            data.add(addrPoiInfo);
            // When the POI list is missing, the list shows only the placeholder row.
            if (result.getPoiList() != null)
                data.addAll(result.getPoiList());
            locationAdapter.setDatas(data);
        }


    }

    private class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            final LatLng latLng = mapStatus.target;
            // Clearing first keeps exactly one marker, redrawn at the centre on every change
            // during a pan.
            mBaiduMap.clear();
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_marka);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions ooA = new MarkerOptions().position(latLng)
                    .icon(bitmap).zIndex(4)
                    .draggable(true);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(ooA);


        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            System.out.println();
            final LatLng latLng = mapStatus.target;
            mBaiduMap.clear();
            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_marka);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions ooA = new MarkerOptions().position(latLng)
                    .icon(bitmap).zIndex(4)
                    .draggable(true);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(ooA);

            // 逆地理信息搜索
            mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(latLng));
        }
    }

    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
                // Any non-null fix closes the loading dialog, including a repeated one.
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                // A fix counts as a repeat only when both latitude and longitude are exactly equal
                // to the last one's.
                if (lastLocation != null &&
                        lastLocation.getLatitude() == location.getLatitude() &&
                        lastLocation.getLongitude() == location.getLongitude()){
                    Log.d("map", "same location, skip refresh");
                } else {
                    lastLocation = location;
                    if (isFirstInit){
                        mBaiduMap.clear();
                        LatLng llA = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                        // The fix is converted from the COMMON coordinate type, with the client
                        // set to gcj02, before its marker is placed and the map animates to it.
                        CoordinateConverter converter = new CoordinateConverter();
                        converter.coord(llA);
                        converter.from(CoordinateConverter.CoordType.COMMON);
                        LatLng convertLatLng = converter.convert();
                        OverlayOptions ooA = new MarkerOptions().position(convertLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka)).zIndex(4)
                                .draggable(true);
                        //添加到地图上
                        mBaiduMap.addOverlay(ooA);
                        //获取到最新的坐标
                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(convertLatLng, 17);
                        //以动画的方式到最新位置
                        mBaiduMap.animateMapStatus(u);
                        isFirstInit = false;
                    }
                }
            }
        }
    }

}
