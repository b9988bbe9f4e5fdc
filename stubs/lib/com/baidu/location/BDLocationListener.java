/*
 * Stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener), written from the app's calls.
 */
package com.baidu.location;

/**
 * 定位结果的回调。
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
