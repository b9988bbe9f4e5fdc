/*
 * Stand-in for the Baidu search SDK (com.baidu.mapapi.search.core.SearchResult), written from the app's calls.
 */
package com.baidu.mapapi.search.core;

/**
 * 检索结果的基类，带错误码。
 */
public class SearchResult {

    public ERRORNO error = ERRORNO.NO_ERROR;

    /**
     * 检索错误码；RESULT_NOT_FOUND 用在 SDK 未初始化、读不到地点设置时。
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }
}
