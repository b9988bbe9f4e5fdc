/*
 * Declares the Retrofit endpoints behind the discovery feed: listing, publishing, liking,
 * following, replying to, reporting and deleting shared posts, plus club activity, member and
 * order-review lists. Every method is a form-encoded POST that sends its map as fields and returns
 * an RxJava 1 Observable of HttpResult around the decoded type. Retrofit encodes field-map entries
 * in the map's iteration order. Methods that take a SortedMap rather than a Map therefore send
 * their fields in ascending key order.
 */
package com.norleria.userapp.http.service;

import com.common.http.HttpResult;
import com.norleria.userapp.bean.discovery.ClubActivitysListResponse;
import com.norleria.userapp.bean.discovery.DynamicDetailResponse;
import com.norleria.userapp.bean.discovery.DynamicListResponse;
import com.norleria.userapp.bean.discovery.DynamicNewReply;
import com.norleria.userapp.bean.discovery.DynamicReply;
import com.norleria.userapp.bean.discovery.ShowOrderList;
import com.norleria.userapp.bean.discovery.VipClubUserResponse;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getReplyList and DynamicNewReplyList decode a bare list as the HttpResult data, while the other
 * list calls decode a response bean. Write actions such as likeDynamic, attention and
 * deleteDynamic decode only a String. Map keys become form field names and values are turned into
 * strings, so a null map, key or value makes Retrofit fail the request.
 */
public interface DiscoveryService {
    
    /**
     * 获取关注动态列表
     */
    @FormUrlEncoded
    @POST("/club/myShareList")
    Observable<HttpResult<DynamicListResponse>> getMyAttentionDynamicList(@FieldMap Map<String, Object> options);
    
    /**
     * 获取发现页面动态列表 【全部】
     */
    @FormUrlEncoded
    @POST("/club/getShareList")
    Observable<HttpResult<DynamicListResponse>> getiscoveryList(@FieldMap Map<String, Object> options);
    
    /**
     * 获取VIP会员活动列表
     */
    @FormUrlEncoded
    @POST("/club/getActivityList")
    Observable<HttpResult<ClubActivitysListResponse>> getActivityList(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 获取会员用户
     */
    @FormUrlEncoded
    @POST("/club/userShare")
    Observable<HttpResult<VipClubUserResponse>> userShare(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 获取订单评价
     */
    @FormUrlEncoded
    @POST("/order/orderEvalPage")
    Observable<HttpResult<ShowOrderList>> getShowOrderList(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 获取回复列表
     */
    @FormUrlEncoded
    @POST("/club/loadReply")
    Observable<HttpResult<List<DynamicReply>>> getReplyList(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 获取新回复消息列表
     */
    @FormUrlEncoded
    @POST("/club/replyMessage")
    Observable<HttpResult<List<DynamicNewReply>>> DynamicNewReplyList(@FieldMap Map<String, Object> options);
    
    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("/club/addShare")
    Observable<HttpResult<String>> publishDynamic(@FieldMap Map<String, Object> options);
    
    /**
     * 回复动态
     */
    @FormUrlEncoded
    @POST("/club/replyShare")
    Observable<HttpResult<String>> replyShare(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("/club/likeShare")
    Observable<HttpResult<String>> likeDynamic(@FieldMap Map<String, Object> options);
    
    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("/club/followShare")
    Observable<HttpResult<String>> attention(@FieldMap Map<String, Object> options);
    
    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("/club/removeMessage")
    Observable<HttpResult<String>> delectDynamicReply(@FieldMap Map<String, Object> options);
    
    /**
     * 举报动态
     */
    @FormUrlEncoded
    @POST("/club/reportShare")
    Observable<HttpResult<String>> reportDynamic(@FieldMap Map<String, Object> options);
    
    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("/club/removeShare")
    Observable<HttpResult<String>> deleteDynamic(@FieldMap Map<String, Object> options);
    
    /**
     * 分享详情
     */
    @FormUrlEncoded
    @POST("/club/detailShare")
    Observable<HttpResult<DynamicDetailResponse>> detailShare(@FieldMap SortedMap<String, Object> options);
}
