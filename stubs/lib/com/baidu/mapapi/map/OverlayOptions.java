/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayOptions), written from the app's calls.
 */
package com.baidu.mapapi.map;

/**
 * 覆盖物选项的基类。
 */
public abstract class OverlayOptions {
}
