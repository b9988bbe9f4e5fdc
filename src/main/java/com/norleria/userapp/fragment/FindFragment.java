/*
 * Shows nearby shops on a map above a horizontal card list and keeps the two in step. A request
 * goes out with the current centre. The reply, a JSON string handed to myHandler, rebuilds the
 * adapter and one marker per shop. Scrolling the list adds up its offset in allPixels; when
 * scrolling stops, the list snaps to the card nearest the screen centre and the camera jumps to
 * that shop. Camera moves farther than reFindDistance from the reference point schedule a delayed
 * reload around the new centre, and between onResume and onPause the orientation sensor rotates
 * the user's own marker.
 */
package com.norleria.userapp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.adapter.AdtItemClickLinserner;
import com.norleria.userapp.map.MapItemAdt;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.tools.LocalTools;
import com.norleria.userapp.ui.ShopDetailAct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindFragment extends Fragment implements AMap.OnCameraChangeListener, LocationSource, AdtItemClickLinserner {
    private View view;
    private MapView mapView;
    private Marker myLoctionMarker;
    private Marker[] shopMarkers;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Total horizontal scroll of the list in pixels, summed in onScrolled. It is reset to 0
     * whenever a new adapter is installed, since a new adapter starts unscrolled.
     */
    private float allPixels;
    /**
     * firstItemWidth is the width of the leading card, which holds no data. itemWidth is the width
     * of every other card.
     */
    private float firstItemWidth, itemWidth;
    /**
     * Space left of a centred card: (screen width - itemWidth) / 2.
     */
    private float padding;
    private static final int REQUEST_GET_SHOPS = 0;
    /**
     * Search radius passed unchanged to the nearby-shops request.
     */
    private String distance = "3000";

    private ProgressDialog progressDialog;
    private MapItemAdt mapItemAdt;
    private SensorManager sensorManager;
    private MySensorEventListener mySensorEventListener;

    /**
     * Set when a reload is scheduled. dataRun checks that more than 800 ms have passed since this
     * time before loading.
     */
    private long startTime;
    private long endTime;
    private AMap aMap;

    private boolean isFirst = true;
    /**
     * List position currently centred. It is -1 until the first successful reply.
     */
    private int shopIndex = -1;
    /**
     * Reference point for the distance check in onCameraChange. Starts at 0,0.
     */
    private double lastLat;
    private double lastLng;
    /**
     * Centre used by the next loadData request. Starts at the app's stored location.
     */
    private double newLat;
    private double newLng;
    private final static double reFindDistance = 80000;//移动超过该距离后才重新请求数据

    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            JSONObject resultObj;
            switch (msg.what) {
                case REQUEST_GET_SHOPS:
                    try {
                        // Every reply resets the list and markers only on "SUCCESS"; otherwise the
                        // server's msg is shown as a toast while the fragment is still in its
                        // activity. The dialog is dismissed in all cases.
                        resultObj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(resultObj.optString("result"))) {
                            JSONArray dataObj = resultObj.optJSONArray("data");
                            // The new adapter starts unscrolled, so the offset must restart at 0
                            // for the position maths to hold.
                            allPixels = 0;
                            mapItemAdt = new MapItemAdt(dataObj);
                            mapItemAdt.setItemClickLinserner(FindFragment.this);
                            recyclerView.setAdapter(mapItemAdt);
                            showMarker(dataObj);
                            isFirst = true;
                            // Snaps to the first card, scrolling to the offset
                            // scrollListToPosition computes for position 0.
                            shopIndex = 0;
                            scrollListToPosition(recyclerView, shopIndex);
                            isFirst = false;
                        } else if (isAdded()) {
                            Toast.makeText(getContext(), resultObj.optString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        progressDialog.dismiss();
                    }
                    break;
            }
            return false;
        }
    });

    private void showMarker(JSONArray dataObj) {
        // Old markers are removed first, so each reply replaces the markers rather than adding to
        // them. Null data only clears them.
        if (shopMarkers != null) {
            for (int i = 0; i < shopMarkers.length; i++) {
                shopMarkers[i].remove();
            }
        }
        if (dataObj != null) {
            // Marker i corresponds to data entry i.
            shopMarkers = new Marker[dataObj.length()];
            for (int i = 0; i < dataObj.length(); i++) {
                JSONObject data = dataObj.optJSONObject(i);
                double longitude = data.optDouble("longitude");//经度
                double latitude = data.optDouble("latitude");//纬度
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(new LatLng(latitude, longitude));
                markerOption.draggable(false);//设置Marker不可拖动
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_to_location));
                shopMarkers[i] = aMap.addMarker(markerOption);
            }
        }
    }

    /**
     * Shows the dialog that myHandler dismisses when the reply arrives. Longitude is passed before
     * latitude in this call.
     */
    private void loadData() {
        progressDialog.show();
        ConnectHelper.doGetShopsNearby(myHandler, newLng, newLat, distance, REQUEST_GET_SHOPS);
    }

    private void calculatePositionAndScroll(RecyclerView recyclerView, boolean isNeedMove) {
        // Turns the scroll offset into the card nearest the centre. Example: screen 1080 px,
        // itemWidth 600 (so padding 240), firstItemWidth 100, allPixels 650 gives (650 + 240 -
        // 100) / 600 = 1.32, rounded to 1.
        int expectedPosition = Math.round((allPixels + padding - firstItemWidth) / itemWidth);
        // -1 is raised to 0, and positions at or past itemCount - 2 drop by one. For example, with
        // 6 items a result of 4 becomes 3.
        if (expectedPosition == -1) {
            expectedPosition = 0;
        } else if (expectedPosition >= recyclerView.getAdapter().getItemCount() - 2) {
            expectedPosition--;
        }
        // The camera moves only when the centred card changes. That move then reaches
        // onCameraChange like any other camera change.
        if (shopIndex != expectedPosition) {
            showShopMarker(expectedPosition, true);
        }
        shopIndex = expectedPosition;
        scrollListToPosition(recyclerView, expectedPosition);
    }

    private void showShopMarker(int expectedPosition, boolean isNeedMove) {
        if (mapItemAdt.getDatas() != null) {
            // The list position is used directly as the data index here.
            JSONObject shopObj = mapItemAdt.getDatas().optJSONObject(expectedPosition);
            double longitude = shopObj.optDouble("longitude");//经度
            double latitude = shopObj.optDouble("latitude");//纬度
            if (isNeedMove)
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));

        }
    }

    private void scrollListToPosition(RecyclerView recyclerView, int expectedPosition) {
        // Inverse of the rounding in calculatePositionAndScroll. With the numbers above, position
        // 1 gives 600 + 100 - 240 = 460, so missingPx = 460 - 650 = -190 and the list scrolls 190
        // px back.
        float targetScrollPos = expectedPosition * itemWidth + firstItemWidth - padding;
        float missingPx = targetScrollPos - allPixels;
        // When the list is already aligned there is no scroll, so the idle callback that follows a
        // snap does not scroll again.
        if (missingPx != 0) {
            recyclerView.smoothScrollBy((int) missingPx, 0);
        }
    }

    private Handler dataHandler = new Handler();
    private Runnable dataRun = new Runnable() {
        @Override
        public void run() {
            endTime = System.currentTimeMillis();
            if (endTime - startTime > 800) {
                loadData();
                endTime = startTime;
            }
        }
    };

    private void initTitle() {
        TextView titleTv = ((TextView) getActivity().findViewById(R.id.Tv_title));
        titleTv.setText("发现");
    }

    private void initMap() {
        // The map is set up once per view; it is centred on the app's stored location with its own
        // marker, whose rotation follows the orientation sensor.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(MyApp.getIns().lat, MyApp.getIns().lng), 15));
            aMap.setOnCameraChangeListener(this);
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setCompassEnabled(true);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.setMyLocationEnabled(true);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(MyApp.getIns().lat, MyApp.getIns().lng));
            markerOption.draggable(false);//设置Marker不可拖动
            markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_my_location));
            myLoctionMarker = aMap.addMarker(markerOption);

        }
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, null);
        mapView = (MapView) view.findViewById(R.id.map);
        recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so cards scroll sideways under the map. The snapping maths reads only
        // horizontal dx.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mySensorEventListener = new MySensorEventListener();
        newLat = MyApp.getIns().lat;
        newLng = MyApp.getIns().lng;
        progressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_LIGHT);
        mapView = (MapView) view.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        initTitle();
        // Cleared so that initMap sets up the map and the own-location marker again for this view.
        aMap = null;
        shopMarkers = null;
        initMap();

        // 通过WindowManager获取
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        allPixels = 0;
        itemWidth = getResources().getDimension(R.dimen.map_item_width);
        // Example: a 1080 px screen and 600 px cards give 240 px, the offset that puts a card in
        // the middle.
        padding = (size.x - itemWidth) / 2.0f;
        //第一条实际无数据
        firstItemWidth = getResources().getDimension(R.dimen.map_item_null);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {   //添加滚动监听回调
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {  //滚动状态变化时回调
                super.onScrollStateChanged(recyclerView, newState);
                synchronized (this) {
                    // Snaps only once a drag or fling has fully stopped.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        calculatePositionAndScroll((RecyclerView) recyclerView, true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is positive when scrolling towards later cards, so allPixels tracks the
                // offset from the start of the list.
                allPixels += dx;
            }
        });
        // The first request uses the stored location set above.
        loadData();
    }


    @Override
    public void onResume() {
        // Registered here and removed in onPause, so sensor updates arrive only while the fragment
        // is resumed. By then initMap has already created myLoctionMarker.
        Sensor sensor_orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(mySensorEventListener, sensor_orientation, SensorManager.SENSOR_DELAY_UI);
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(mySensorEventListener);
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // mapView is nulled afterwards, which is why onSaveInstanceState checks it for null.
        mapView.onDestroy();
        mapView = null;
        super.onDestroyView();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        double lat = cameraPosition.target.latitude;
        double lng = cameraPosition.target.longitude;
        double distatce = LocalTools.getDistatce(lastLat, lastLng, lat, lng);
        if (distatce > reFindDistance) {
            // The previous request centre becomes the new reference point, and the camera target
            // becomes the next request centre.
            lastLat = newLat;
            lastLng = newLng;
            newLat = lat;
            newLng = lng;
            startTime = System.currentTimeMillis();
            // Removing the pending run first means a burst of camera changes produces one load,
            // 1000 ms after the last qualifying change.
            dataHandler.removeCallbacks(dataRun);
            dataHandler.postDelayed(dataRun, 1000);
        }

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onItemClick(View v, int position) {
        // Position 0 is the empty leading card, so positions 1 to the data length map to data
        // index position - 1. For example, position 3 opens entry 2.
        if (position >= 1 && position <= mapItemAdt.getDatas().length()) {
            Intent intent = new Intent(getContext(), ShopDetailAct.class);
            String shopId = mapItemAdt.getDatas().optJSONObject(position - 1).optString("storeId");
            intent.putExtra("shopId", shopId);
            getContext().startActivity(intent);
        }
    }

    class MySensorEventListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // For TYPE_ORIENTATION, values[0] is the azimuth in degrees, used directly as the
            // marker's rotation.
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            System.out.println(x + " - " + y + " - " + z);
            myLoctionMarker.setRotateAngle(x);
        }

    }
}
