/*
 * Stand-in for Spotlight (com.wooplr.spotlight), written from the app's calls.
 */
package com.wooplr.spotlight.utils;

/**
 * 用户点掉引导时回调，参数为该引导的 usageId。
 */
public interface SpotlightListener {
    void onUserClicked(String spotlightViewId);
}
