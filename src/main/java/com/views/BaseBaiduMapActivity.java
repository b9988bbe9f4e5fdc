/*
 * Shows one location read from the intent on a Baidu map. The name and address go into two text
 * views, and the lat/lng extras become the map centre and a marker. The map view is kept in a
 * field because the activity lifecycle callbacks must be forwarded to it in step.
 */
package com.views;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;

/**
 * 在地图上查看一个地点：extra "name"、"address"（文字）和 "lat"、"lng"（double，百度坐标），
 * 地图以该点为中心并加一个标注，底部显示名称和地址。
 */
@ActivityFragmentInject(contentViewId = R.layout.activity_base_baidu_map, toolbarTitle = R.string.views_map_title)
public class BaseBaiduMapActivity extends BaseActivity<BasePresenterImpl> {

    private MapView mv_map;

    @Override
    protected void initView() {
        mv_map = (MapView) findViewById(R.id.mv_map);
        TextView tv_map_name = (TextView) findViewById(R.id.tv_map_name);
        TextView tv_map_address = (TextView) findViewById(R.id.tv_map_address);

        tv_map_name.setText(getIntent().getStringExtra("name"));
        tv_map_address.setText(getIntent().getStringExtra("address"));
        // A missing coordinate extra defaults to 0.
        LatLng point = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));

        // Hides the built-in zoom buttons; the fixed zoom level is set below.
        mv_map.showZoomControls(false);
        BaiduMap baiduMap = mv_map.getMap();
        baiduMap.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.views_icon_map_marker)));
        // Centres the map on the marker at zoom level 17.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 17));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickBackFinishBefore() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity lifecycle forwarded to it. Pause and destroy reach the map
        // before the activity's own super calls run.
        mv_map.onResume();
    }

    @Override
    protected void onPause() {
        mv_map.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mv_map.onDestroy();
        super.onDestroy();
    }
}
