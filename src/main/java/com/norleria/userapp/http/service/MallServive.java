/*
 * Declares one Retrofit endpoint that posts the map as form fields and returns an RxJava 1
 * Observable of HttpResult wrapping MallListResponse.
 */
package com.norleria.userapp.http.service;

import com.common.http.HttpResult;
import com.norleria.userapp.bean.mall.MallListResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MallServive {
    
    /**
     * 获取活动列表
     */
    @FormUrlEncoded
    @POST("/Act/getActList")
    Observable<HttpResult<MallListResponse>> getGoodsList(@FieldMap Map<String, Object> options);
    
}
