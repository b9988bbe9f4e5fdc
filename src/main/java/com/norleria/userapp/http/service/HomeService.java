package com.norleria.userapp.http.service;

import com.common.http.HttpResult;
import com.norleria.userapp.bean.common.QRdata;
import com.norleria.userapp.bean.home.CheckoutOrder;
import com.norleria.userapp.bean.home.HomeClassifyReponse;
import com.norleria.userapp.bean.home.HomePagerResponse;
import com.norleria.userapp.bean.home.HomeSearchStoreResponse;
import com.norleria.userapp.bean.home.OpenCity;
import com.norleria.userapp.bean.home.Store;
import com.norleria.userapp.bean.home.StoreCheckoutInfoResponse;
import com.norleria.userapp.bean.home.StoreCommentDetail;
import com.norleria.userapp.bean.home.StoreCommentListResponse;
import com.norleria.userapp.bean.home.StoreDetailReponse;
import com.norleria.userapp.bean.home.StorePhoto;
import com.norleria.userapp.bean.home.StoreTypeList;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 首页数据请求
 */
public interface HomeService {
    // 首页信息
    @FormUrlEncoded
    @POST("/app/getHomePage")
    Observable<HttpResult<HomePagerResponse>> getHomePage(@FieldMap SortedMap<String, Object> options);
    
    // 首页分类头数据
    @FormUrlEncoded
    @POST("/App/appHome")
    Observable<HttpResult<HomeClassifyReponse>> appHome(@FieldMap SortedMap<String, Object> options);
    
    
    //通过分类获取店铺列表数据
    @FormUrlEncoded
    @POST("/Store/storeListByType")
    Observable<HttpResult<StoreTypeList>> getStoreTypelist(@FieldMap SortedMap<String, Object> options);
    
    
    //搜索店铺
    @FormUrlEncoded
    @POST("/store/storeSearch")
    Observable<HttpResult<HomeSearchStoreResponse>> searchStore(@FieldMap SortedMap<String, Object> options);
    
    //获取开通城市列表
    @FormUrlEncoded
    @POST("/comon/getOpenCity")
    Observable<HttpResult<List<OpenCity>>> getOpenCity(@FieldMap SortedMap<String, Object> options);
    
    
    //获取店铺信息
    @FormUrlEncoded
    @POST("/Store/getStoreDetail")
    Observable<HttpResult<Store>> getStoreInfo(@FieldMap SortedMap<String, Object> options);
    
    
    //详情
    @FormUrlEncoded
    @POST("/Store/getStoreIntr")
    Observable<HttpResult<StoreDetailReponse>> getStoreIntr(@FieldMap SortedMap<String, Object> options);
    
    //照片墙
    @FormUrlEncoded
    @POST("/Store/getStoreImage")
    Observable<HttpResult<List<StorePhoto>>> getStorePhotos(@FieldMap SortedMap<String, Object> options);
    
    
    //店铺评论列表
    @FormUrlEncoded
    @POST("/Store/getEvaluateList")
    Observable<HttpResult<StoreCommentListResponse>> getEvaluateList(@FieldMap SortedMap<String, Object> options);
    
    //店铺评论详情
    @FormUrlEncoded
    @POST("/Store/getEvaluateDetail")
    Observable<HttpResult<StoreCommentDetail>> getEvaluateDetail(@FieldMap SortedMap<String, Object> options);
    
    //二维码扫描结果
    @FormUrlEncoded
    @POST("/Qrcode/richScan")
    Observable<HttpResult<QRdata>> richScan(@FieldMap SortedMap<String, Object> options);
    
    //确认买单——门店名称
    @FormUrlEncoded
    @POST("/order/confirmStore")
    Observable<HttpResult<StoreCheckoutInfoResponse>> confirmStore(@FieldMap SortedMap<String, Object> options);
    
    //提交买单信息
    @FormUrlEncoded
    @POST("/order/submitStore")
    Observable<HttpResult<CheckoutOrder>> submitStore(@FieldMap SortedMap<String, Object> options);
    
    //支付买单
    @FormUrlEncoded
    @POST("/order/paymentOrder")
    Observable<HttpResult<CheckoutOrder>> paymentOrder(@FieldMap SortedMap<String, Object> options);
    
    //取消买单信息
    @FormUrlEncoded
    @POST("/order/cancelOrder")
    Observable<HttpResult<CheckoutOrder>> cancelOrder(@FieldMap SortedMap<String, Object> options);
    
    //退款接口
    @FormUrlEncoded
    @POST("/order/orderRefund")
    Observable<HttpResult<CheckoutOrder>> returnOrder(@FieldMap SortedMap<String, Object> options);
    
    // 撤销退款接口
    @FormUrlEncoded
    @POST("/order/cancelRefund")
    Observable<HttpResult<String>> refundCancle(@FieldMap SortedMap<String, Object> options);
    
    
    //删除订单
    @FormUrlEncoded
    @POST("/order/orderDelete")
    Observable<HttpResult<CheckoutOrder>> deleteOrder(@FieldMap SortedMap<String, Object> options);
    
    
    //设置Push推送的id到服务端
    @FormUrlEncoded
    @POST("/comon/updateCid")
    Observable<HttpResult<String>> setPushCId(@FieldMap Map<String, Object> options);
}
