/*
 * Declares the Retrofit endpoints for the personal area. They cover profile, assets and points,
 * reward packs and withdrawals, invited users and stores, delivery addresses, messages, store,
 * activity and goods orders, bank cards, the pay password, reviews and feedback. Every method is a
 * form-encoded POST that sends its map as fields and returns an RxJava 1 Observable of HttpResult
 * around the decoded type, and nothing is sent until that Observable is subscribed. Some paths are
 * also declared elsewhere with a different result type, so changing one declaration leaves the
 * others' decoding as it is. Methods that take a SortedMap send their fields in ascending key
 * order.
 */
package com.norleria.userapp.http.service;

import com.common.http.HttpResult;
import com.norleria.userapp.bean.asset.IntegralListsResponse;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.bean.my.ActionOrderInfoResponse;
import com.norleria.userapp.bean.my.ActivitysOrderDetail;
import com.norleria.userapp.bean.my.ActivitysOrderListResponse;
import com.norleria.userapp.bean.my.BankCardResponse;
import com.norleria.userapp.bean.my.ConsigneeAddress;
import com.norleria.userapp.bean.my.DrawOutActData;
import com.norleria.userapp.bean.my.GoodsOrderDetailResponse;
import com.norleria.userapp.bean.my.GoodsOrderListResponse;
import com.norleria.userapp.bean.my.MessageList;
import com.norleria.userapp.bean.my.MessageNum;
import com.norleria.userapp.bean.my.MyAssets;
import com.norleria.userapp.bean.my.MyInvitedBusinessResponse;
import com.norleria.userapp.bean.my.MyInvitedFriendsResponse;
import com.norleria.userapp.bean.my.MyMainInfo;
import com.norleria.userapp.bean.my.PlatformRewardResponse;
import com.norleria.userapp.bean.my.StoreOrderDetail;
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.bean.my.StoreOrderListResponse;
import com.norleria.userapp.bean.my.StoreOrderResponse;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Paths that start with a slash resolve from the root of the base URL's host. getTaskReward's path
 * has no leading slash, so it resolves against the base URL's own path. getDrawOutActData posts to
 * the same withdraw path as the asset withdraw call but decodes DrawOutActData. cancelOrder and
 * deleteOrder here decode only a String, while the home order calls on the same paths decode
 * CheckoutOrder. The bank card, pay password, review and feedback calls all take a SortedMap,
 * whereas the message and address calls take a plain Map.
 */
public interface MyService {
    
    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("/user/getUserInfo")
    Observable<HttpResult<User>> getUserInfo(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 设置个人信息
     */
    @FormUrlEncoded
    @POST("/user/updateUserInfo")
    Observable<HttpResult<User>> setUserInfo(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 获取我的资产信息
     */
    @FormUrlEncoded
    @POST("/user/myAssets")
    Observable<HttpResult<MyAssets>> getMyAssetsData(@FieldMap Map<String, Object> options);
    
    
    /**
     * 获取提现活动信息
     */
    @FormUrlEncoded
    @POST("/user/withdraw")
    Observable<HttpResult<DrawOutActData>> getDrawOutActData(@FieldMap Map<String, Object> options);
    
    
    /**
     * 个人积分流水
     *
     * @param options 参数
     * @return 流水
     */
    @FormUrlEncoded
    @POST("/user/integralLists")
    Observable<HttpResult<IntegralListsResponse>> getIntegralRecord(@FieldMap Map<String, Object> options);
    
    
    /**
     * 个人主页信息
     */
    @FormUrlEncoded
    @POST("/user/me")
    Observable<HttpResult<MyMainInfo>> getMyMainInfo(@FieldMap Map<String, Object> options);
    
    
    /**
     * 个人邀请用户列表
     *
     * @param options 参数
     * @return 邀请用户数据
     */
    @FormUrlEncoded
    @POST("/user/inviteFriendsList")
    Observable<HttpResult<MyInvitedFriendsResponse>> inviteFriendList(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 个人邀请商户列表
     *
     * @param options 参数
     * @return 邀请商户数据
     */
    @FormUrlEncoded
    @POST("/user/inviteStoreList")
    Observable<HttpResult<MyInvitedBusinessResponse>> inviteStoreList(@FieldMap SortedMap<String, Object> options);
    
    
    /**
     * 奖励包提现
     */
    @FormUrlEncoded
    @POST("/user/withdrawMoney")
    Observable<HttpResult<String>> drawOut(@FieldMap Map<String, Object> options);
    
    /**
     * 领取奖励包
     */
    @FormUrlEncoded
    @POST("user/receiveInvite")
    Observable<HttpResult<String>> getTaskReward(@FieldMap Map<String, Object> options);
    
    /**
     * 领取单个任务奖励
     */
    @FormUrlEncoded
    @POST("/user/receiveReward")
    Observable<HttpResult<String>> getSingleReward(@FieldMap Map<String, Object> options);
    
    /**
     * 奖励包兑换积分
     */
    @FormUrlEncoded
    @POST("/user/exchangeIntegral")
    Observable<HttpResult<String>> balanceToIntegral(@FieldMap Map<String, Object> options);
    
    /**
     * 隐藏资产金额
     */
    @FormUrlEncoded
    @POST("/user/hideMoney")
    Observable<HttpResult<String>> setAssetsGone(@FieldMap Map<String, Object> options);
    
    /**
     * 平台奖励列表
     */
    @FormUrlEncoded
    @POST("/user/rewardPage")
    Observable<HttpResult<PlatformRewardResponse>> getPlatformRewardList(@FieldMap Map<String, Object> options);
    
    /**
     * 平台奖励领取
     */
    @FormUrlEncoded
    @POST("/user/receivePage")
    Observable<HttpResult<PlatformRewardResponse>> getPlatformRewardRecordList(@FieldMap Map<String, Object> options);
    
    /**
     * Adds a delivery address from the form fields in the map. The reply data is decoded as a
     * String rather than as a ConsigneeAddress.
     */
    @FormUrlEncoded
    @POST("/user/addUserAddr")
    Observable<HttpResult<String>> AddConsigneeAddress(@FieldMap Map<String, Object> options);
    
    /**
     * Decodes the reply straight into a List of ConsigneeAddress as the HttpResult data, with no
     * response bean around the list.
     */
    @FormUrlEncoded
    @POST("/user/getUserAddr")
    Observable<HttpResult<List<ConsigneeAddress>>> getAddressList(@FieldMap Map<String, Object> options);
    
    /**
     * Removes an address identified by fields in the map. Like the add and update calls, it
     * decodes only a String result.
     */
    @FormUrlEncoded
    @POST("/user/delUserAddr")
    Observable<HttpResult<String>> delectConsigneeAddress(@FieldMap Map<String, Object> options);
    
    /**
     * Updates an existing address from the map's fields. The four address calls take a plain Map,
     * so their field order follows whatever map the caller builds.
     */
    @FormUrlEncoded
    @POST("/user/updateUserAddr")
    Observable<HttpResult<String>> updateConsigneeAddress(@FieldMap Map<String, Object> options);
    
    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("/Apppoint/getAppPointList")
    Observable<HttpResult<MessageList>> getMessageList(@FieldMap Map<String, Object> options);
    
    /**
     * 消息数量提示
     */
    @FormUrlEncoded
    @POST("/Apppoint/getAppPointCountList")
    Observable<HttpResult<List<MessageNum>>> getNewMessageNum(@FieldMap Map<String, Object> options);
    
    /**
     * 清空消息列表
     */
    @FormUrlEncoded
    @POST("/Apppoint/cleanAppPointList")
    Observable<HttpResult<String>> cleanMessageList(@FieldMap Map<String, Object> options);
    
    
    /**
     * 获取消费记录【店】
     */
    @FormUrlEncoded
    @POST("/order/orderPage")
    Observable<HttpResult<StoreOrderResponse>> getOrderList(@FieldMap Map<String, Object> options);
    
    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("/order/orderComplete")
    Observable<HttpResult<String>> confirmReception(@FieldMap Map<String, Object> options);
    
    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("/order/cancelOrder")
    Observable<HttpResult<String>> cancelOrder(@FieldMap Map<String, Object> options);
    
    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("/order/orderDelete")
    Observable<HttpResult<String>> deleteOrder(@FieldMap Map<String, Object> options);
    
    /**
     * Posts to the same order page path as getOrderList but decodes the reply as
     * ActionOrderInfoResponse instead of StoreOrderResponse. The caller chooses the decoding by
     * picking the method, and both methods take a plain Map.
     */
    @FormUrlEncoded
    @POST("/order/orderPage")
    Observable<HttpResult<ActionOrderInfoResponse>> getOrderList2(@FieldMap Map<String, Object> options);
    
    /**
     * 获取活动和商城订单详情
     */
    @FormUrlEncoded
    @POST("/order/goodsOrderDetail")
    Observable<HttpResult<GoodsOrderDetailResponse>> goodsOrderDetail(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 获取门店买单详情
     */
    @FormUrlEncoded
    @POST("/order/storeOrderDetail")
    Observable<HttpResult<StoreOrderDetail>> storeOrderDetail(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST("/order/orderDetail")
    Observable<HttpResult<StoreOrderInfo>> getOrderInfo(@FieldMap Map<String, Object> options);
    
    
    /**
     * 获取门店买单列表
     */
    @FormUrlEncoded
    @POST("/order/storeOrderLists")
    Observable<HttpResult<StoreOrderListResponse>> storeOrderLists(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 获取活动订单列表
     */
    @FormUrlEncoded
    @POST("/order/activityOrderLists")
    Observable<HttpResult<ActivitysOrderListResponse>> activityOrderLists(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 获取商品订单列表
     */
    @FormUrlEncoded
    @POST("/order/goodsOrderLists")
    Observable<HttpResult<GoodsOrderListResponse>> goodsOrderLists(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 获取活动订单详情
     */
    @FormUrlEncoded
    @POST("/order/activityOrderDetail")
    Observable<HttpResult<ActivitysOrderDetail>> activityOrderDetail(@FieldMap SortedMap<String, Object> options);
    
    
    /**
     * 银行卡列表
     */
    @FormUrlEncoded
    @POST("/user/bankcardList")
    Observable<HttpResult<BankCardResponse>> bankcardList(@FieldMap SortedMap<String, Object> options);
    
    
    /**
     * 添加银行卡
     */
    @FormUrlEncoded
    @POST("/user/addBankCard")
    Observable<HttpResult<String>> addBankCard(@FieldMap SortedMap<String, Object> options);
    
    /**
     * 删除银行卡
     */
    @FormUrlEncoded
    @POST("/user/removeBankCard")
    Observable<HttpResult<String>> removeBankCard(@FieldMap SortedMap<String, Object> options);
    
    
    /**
     * 修改支付密码
     */
    @FormUrlEncoded
    @POST("/user/updatePayPassword")
    Observable<HttpResult<String>> updatePayPassword(@FieldMap SortedMap<String, Object> options);
    
    
    /**
     * 添加订单评论
     */
    @FormUrlEncoded
    @POST("/order/orderEvaluate")
    Observable<HttpResult<String>> orderEvaluate(@FieldMap SortedMap<String, Object> options);
    
    
    /**
     * 用户反馈信息
     */
    @FormUrlEncoded
    @POST("/user/userFeedbackInfo")
    Observable<HttpResult<String>> userFeedbackInfo(@FieldMap SortedMap<String, Object> options);
}
