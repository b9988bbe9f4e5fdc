/*
 * Declares a test login that posts the map as form fields to the same login path as the common
 * login call and decodes HttpResult of User.
 */
package com.norleria.userapp.http.service;

import com.common.http.HttpResult;
import com.norleria.userapp.bean.common.User;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TestService {
    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("/auth/login")
    Observable<HttpResult<User>> testLogin(@FieldMap Map<String, Object> options);
    
}
