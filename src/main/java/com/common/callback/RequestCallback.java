package com.common.callback;

/**
 * 网络请求回调
 */
public interface RequestCallback<T> {

    //请求之前
    void beforeRequest();

    //请求出错
    void requestError(int code, String msg);

    //请求完成
    void requestComplete();

    //请求成功，返回 data
    void requestSuccess(T data);
}
