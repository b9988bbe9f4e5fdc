/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView), written from the app's calls.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 地图视图：一个空白的 FrameLayout，不画地图；它的 BaiduMap 记下代码设的状态和覆盖物。
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * 空白地图没有缩放按钮，无事可做。
     */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty here, as is onPause; the Baidu SDK MapView resumes and pauses map rendering in these
     * calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * 销毁地图：清掉覆盖物和状态回调。
     */
    public void onDestroy() {
        map.clear();
        map.setOnMapStatusChangeListener(null);
    }
}
