/*
 * Declares the Retrofit endpoints for the reward balance, points, claim and withdrawal screens.
 * Each method is a form-encoded POST: the entries of its option map become the request fields.
 * Each one returns an RxJava 1 Observable that emits the reply decoded into HttpResult around the
 * named bean. Retrofit builds the implementation from this interface, and the request goes out
 * only once a caller subscribes.
 */
package com.norleria.userapp.http.service;

import com.common.http.HttpResult;
import com.norleria.userapp.bean.asset.AssetBalanceDetailResponse;
import com.norleria.userapp.bean.asset.BalanceListsResponse;
import com.norleria.userapp.bean.asset.IntegralDetail;
import com.norleria.userapp.bean.asset.ReceiveDetail;
import com.norleria.userapp.bean.asset.WithdrawResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each option map must be non-null and must hold no null keys or values, because Retrofit rejects
 * those while it builds the form body.
 */
public interface AssetService {
    
    /**
     * 用户奖励包余额明细
     * @param option 参数
     * @return 数据
     */
    @FormUrlEncoded
    @POST("/user/balanceDetail")
    Observable<HttpResult<AssetBalanceDetailResponse>> balanceDetail(@FieldMap Map<String, Object> option);
    
    /**
     * 用户奖励包余额流水
     * @param option 参数
     * @return 数据
     */
    @FormUrlEncoded
    @POST("/user/balanceLists")
    Observable<HttpResult<BalanceListsResponse>> balanceLists(@FieldMap Map<String, Object> option);
    
    /**
     * 用户积分总流水
     * @param option 参数
     * @return 数据
     */
    @FormUrlEncoded
    @POST("/user/integralDetail")
    Observable<HttpResult<IntegralDetail>> integralDetail(@FieldMap Map<String, Object> option);
    
    /**
     * 领取明细
     * @param option 参数
     * @return 数据
     */
    @FormUrlEncoded
    @POST("/user/receiveDetail")
    Observable<HttpResult<ReceiveDetail>> receiveDetail(@FieldMap Map<String, Object> option);
    
    /**
     * /user/withdraw
     * 提现页面信息
     * @param option 参数
     * @return 数据
     */
    @FormUrlEncoded
    @POST("/user/withdraw")
    Observable<HttpResult<WithdrawResponse>> withdraw(@FieldMap Map<String, Object> option);
    
}
