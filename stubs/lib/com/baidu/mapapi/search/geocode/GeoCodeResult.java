/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search.geocode.GeoCodeResult), written from the app's calls.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * 正向地理编码结果（应用只做逆向检索，这里不会产生）。
 */
public class GeoCodeResult extends SearchResult {
}
