/*
 * Declares the Retrofit endpoints for login, registration, SMS codes, password changes, region and
 * city lookups, version checks, coupon orders and token refresh. Every method except uploadImgs
 * sends its map as form fields of a POST, and uploadImgs builds a multipart body instead. All of
 * them return an RxJava 1 Observable of HttpResult around the decoded type. loadArea and
 * loadAreaData post to the same region path and differ only in the element type the reply list is
 * decoded into. Paths that start with a slash resolve from the root of the base URL's host, and a
 * method that names a full URL ignores the base URL.
 */
package com.norleria.userapp.http.service;

import com.common.http.HttpResult;
import com.norleria.userapp.bean.common.Address;
import com.norleria.userapp.bean.common.AppVersionManage;
import com.norleria.userapp.bean.common.BuyGiftOrder;
import com.norleria.userapp.bean.common.DisablePay;
import com.norleria.userapp.bean.common.Token;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.bean.my.Area;
import com.norleria.userapp.bean.my.ProvinceAnd_City;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit turns this interface into a proxy. The Retrofit instance that creates it therefore
 * needs an RxJava 1 call adapter for the Observable return types and a converter that can build
 * HttpResult from the reply body.
 */
public interface CommonService {
    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("/auth/login")
    Observable<HttpResult<User>> login(@FieldMap Map<String, Object> options);
    
    /*
     * 一键登录
     */
    @FormUrlEncoded
    @POST("/auth/quickLogin")
    Observable<HttpResult<User>> quickLogin(@FieldMap Map<String, Object> options);
    
    
    /**
     * Each map entry becomes one multipart part named by its key, with the RequestBody as that
     * part's body. The reply data is decoded as a plain String.
     */
    @Multipart
    @POST("/rrsh-web-user/upload/uploadUser/v2")
    Observable<HttpResult<String>> uploadImgs(@PartMap Map<String, RequestBody> options);
    
    /*
     * 地区信息
     */
    @FormUrlEncoded
    @POST("/comon/getRegionLower")
    Observable<HttpResult<List<ProvinceAnd_City>>> loadArea(@FieldMap Map<String, Object> options);
    
    /*
     * 地址数据
     */
    @FormUrlEncoded
    @POST("/comon/getRegionLower")
    Observable<HttpResult<List<Area>>> loadAreaData(@FieldMap Map<String, Object> options);
    
    
    
    /**
     * 获取省份城市数据
     */
    @FormUrlEncoded
    @POST("/comon/getProvinceCity")
    Observable<HttpResult<List<ProvinceAnd_City>>> loadProvinceCityData(@FieldMap Map<String, Object> options);
    
    /**
     * 获取城市数据
     */
    @FormUrlEncoded
    @POST("http://api.shop.example:8090/rrsh-web-user/address/getCity/v2")
    Observable<HttpResult<List<Address>>> loadCityData(@FieldMap Map<String, Object> options);
    /*
    *  注册
    * */
    @FormUrlEncoded
    @POST("/auth/register")
    Observable<HttpResult<User>> register(@FieldMap Map<String, Object> options);
    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("/sms/getSmsCode")
    Observable<HttpResult<String>> getSmsCode(@FieldMap Map<String, Object> options);
    
    /**
     * 校验短信验证码
     */
    @FormUrlEncoded
    @POST("/sms/verifySmsCode")
    Observable<HttpResult<String>> verifySmsCode(@FieldMap Map<String, Object> options);
    
    /**
     * 检查当前安卓版本是否最新版
     */
    @FormUrlEncoded
    @POST("/Version/checkNowVersion")
    Observable<HttpResult<AppVersionManage>> appVersionManage(@FieldMap Map<String, Object> options);
    
    /**
     * 校验手机号是否注册
     */
    @FormUrlEncoded
    @POST("/auth/checkMobileExists")
    Observable<HttpResult<String>> checkMobileExists(@FieldMap Map<String, Object> options);
    
    /**
     * 忘记登录密码
     */
    @FormUrlEncoded
    @POST("/auth/forgetLoginPassword")
    Observable<HttpResult<String>> forgetLoginPassword(@FieldMap Map<String, Object> options);
    
    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("/user/updateLoginPassword")
    Observable<HttpResult<String>> updateLoginPassword(@FieldMap Map<String, Object> options);
    
    /**
     * 创建购买优惠券订单
     */
    @FormUrlEncoded
    @POST("/order/rechargeOrder")
    Observable<HttpResult<BuyGiftOrder>> getBuyGiftOrder(@FieldMap Map<String, Object> options);
    
    /**
     * 禁用指纹支付
     */
    @FormUrlEncoded
    @POST("/Comon/forbiddenOne")
    Observable<HttpResult<DisablePay>> forbiddenOne(@FieldMap Map<String, Object> options);
    
    /**
     * 刷新token
     */
    @FormUrlEncoded
    @POST("/auth/apiToken")
    Observable<HttpResult<Token>> refreshToken(@FieldMap Map<String, Object> options);
    
    /**
     * Sends the map as form fields and decodes the reply as HttpResult of String. As with the
     * other calls, nothing is sent until the returned Observable is subscribed.
     */
    @FormUrlEncoded
    @POST("/auth/logout")
    Observable<HttpResult<String>> logout(@FieldMap Map<String, Object> options);
    
}
