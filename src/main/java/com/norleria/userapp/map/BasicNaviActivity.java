/*
 * Walking navigation screen that reads its start point, end point and total length from the shared
 * AMapNavi instance, not from intent extras. A route must already be set on that instance before
 * this activity opens.
 */
package com.norleria.userapp.map;

import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;

/**
 * 步行导航：显示调用方刚用 AMapNavi 算好的步行路线（起点、终点、全程）
 */
public class BasicNaviActivity extends BaseAct {

    @Override
    protected int getLayout() {
        return R.layout.act_basic_navi;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("步行导航");
        // This screen has nothing to save, so the inherited save button is hidden.
        save.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        AMapNavi aMapNavi = AMapNavi.getInstance(this);
        NaviLatLng start = aMapNavi.getStartPoint();
        NaviLatLng end = aMapNavi.getEndPoint();
        // With no start or end point there is nothing to show, so the activity closes itself. The
        // return skips the findViewById calls below, which would otherwise read coordinates from
        // null.
        if (start == null || end == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.Tv_start)).setText("起点：" + start.getLatitude() + "，" + start.getLongitude());
        ((TextView) findViewById(R.id.Tv_end)).setText("终点：" + end.getLatitude() + "，" + end.getLongitude());
        ((TextView) findViewById(R.id.Tv_length)).setText("全程约" + MapUtil.getFriendlyLength(aMapNavi.getAllLength()));
    }
}
