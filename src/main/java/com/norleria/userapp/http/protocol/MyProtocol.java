/*
 * Builds the requests for the app's account area: shop, activity and goods orders, reviews,
 * feedback, invitations, bank cards, the pay password, the profile, delivery addresses, assets,
 * points, rewards and messages. Each static method fills a fresh HashMap with request fields,
 * hands it to createPatams from BaseProtocol, and passes the result to the matching method of
 * RetrofitManager.getInstance(1).getMyService(). Most methods start the map with user_id taken
 * from the current user held by CustomerApplication; updatePayPassword, getUserInfo and
 * setUserInfo take the id as an argument instead. The returned RxJava Observable carries the
 * HttpResult back to the caller, and every password field is MD5-encoded before it goes into the
 * map.
 */
package com.norleria.userapp.http.protocol;

import android.text.TextUtils;

import com.common.http.HttpResult;
import com.common.utils.MD5Util;
import com.norleria.userapp.application.CustomerApplication;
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
import com.norleria.userapp.http.manager.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The class has only static request builders and no fields, so calls share no state here. Their
 * only common inputs are the current user, createPatams and the RetrofitManager instance.
 */
public class MyProtocol extends BaseProtocol {


    /**
     * 查看实惠订单详情
     * @param order_id
     * @return
     */
    public static Observable<HttpResult<StoreOrderDetail>> storeOrderDetail(String order_id){
        // Each call gets a new map, so concurrent calls never share parameters. The keys are the
        // field names handed through createPatams, so renaming a key changes what the service
        // receives.
        Map<String, Object> params = new HashMap<String, Object>();
        // The user id is read when this method runs, not when the Observable is subscribed. An
        // Observable built before the current user changes still carries the earlier id.
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("order_id", order_id);
        // Every method in this class calls getInstance(1), so they all use the same
        // RetrofitManager selection. Changing it for the whole class means editing each call.
        return RetrofitManager.getInstance(1).getMyService().storeOrderDetail(createPatams(params));

    }

    /**
     * 实惠订单列表
     * @param type_id
     * @param page
     * @return
     */
    public static Observable<HttpResult<StoreOrderListResponse>> storeOrderLists(int type_id,int page){
        // Example: storeOrderLists(2, 3) sends user_id, type_id=2, page=3 and count=20.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("type_id", type_id);
        params.put("page", page);
        // The page size is fixed at 20, as it is in activityOrderLists, goodsOrderLists,
        // inviteStoreList and inviteFriendList. A change of page size has to be made in each of
        // them, while getOrderList, getIntegralRecord and the reward lists take count from the
        // caller.
        params.put("count", 20);
        return RetrofitManager.getInstance(1).getMyService().storeOrderLists(createPatams(params));

    }

    /**
     * 查看活动订单详情
     * @param order_id
     * @return
     */
    public static Observable<HttpResult<ActivitysOrderDetail>> activityOrderDetail(String order_id){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("order_id", order_id);
        // Sends the same fields as storeOrderDetail, user_id plus order_id. Only the service
        // method and the ActivitysOrderDetail response type differ.
        return RetrofitManager.getInstance(1).getMyService().activityOrderDetail(createPatams(params));

    }

    /**
     * 活动订单列表
     * @param type_id
     * @param page
     * @return
     */
    public static Observable<HttpResult<ActivitysOrderListResponse>> activityOrderLists(int type_id,int page){
        // Sends the same fields as storeOrderLists, with count again fixed at 20. Only the service
        // method and the response type differ.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("type_id", type_id);
        params.put("page", page);
        params.put("count", 20);
        return RetrofitManager.getInstance(1).getMyService().activityOrderLists(createPatams(params));

    }

    /**
     * 查看商品订单详情
     * @param order_id
     * @return
     */
    public static Observable<HttpResult<GoodsOrderDetailResponse>> goodsOrderDetail(String order_id){
        // Sends the same fields as the other two detail methods and is parsed as
        // GoodsOrderDetailResponse.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("order_id", order_id);
        return RetrofitManager.getInstance(1).getMyService().goodsOrderDetail(createPatams(params));

    }

    /**
     * 商品订单列表
     * @param type_id
     * @param page
     * @return
     */
    public static Observable<HttpResult<GoodsOrderListResponse>> goodsOrderLists(int type_id,int page){
        // Sends the same paged fields as storeOrderLists. For example, goodsOrderLists(0, 1) sends
        // type_id=0, page=1 and count=20.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("type_id", type_id);
        params.put("page", page);
        params.put("count", 20);
        return RetrofitManager.getInstance(1).getMyService().goodsOrderLists(createPatams(params));

    }

    /**
     * 订单评价请求
     * @param content
     * @param photo
     * @param sync_share
     * @param score
     * @param order_no
     * @return
     */
    public static Observable<HttpResult<String>> orderEvaluate(String content, String photo,int sync_share, int score,String order_no){
        // The order is identified by order_no here, while the detail methods above use order_id.
        // sync_share and score go as ints. content and photo go in unchanged, so a null photo
        // becomes a null map entry, and what happens to it is up to createPatams.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("content", content);
        params.put("photo", photo);
        params.put("sync_share", sync_share);
        params.put("score", score);
        params.put("order_no", order_no);
        return RetrofitManager.getInstance(1).getMyService().orderEvaluate(createPatams(params));
    }
    /**
     * 用户反馈
     * @param content
     * @return
     */
    public static Observable<HttpResult<String>> userFeedbackInfo(String content){
        // Only the user id and the text are sent. No length or emptiness check is made here, so an
        // empty string is sent as is.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("content", content);
        return RetrofitManager.getInstance(1).getMyService().userFeedbackInfo(createPatams(params));

    }

    /**
     * type_id is a String here, whereas the order list methods take an int. Example:
     * inviteStoreList(1, "2") sends page=1, count=20 and type_id="2".
     */
    public static Observable<HttpResult<MyInvitedBusinessResponse>> inviteStoreList(int page, String type_id){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("page", page);
        params.put("count", 20);
        params.put("type_id", type_id);
        return RetrofitManager.getInstance(1).getMyService().inviteStoreList(createPatams(params));
    }

    /**
     * Uses the same paged shape as inviteStoreList, with level_id in place of type_id.
     */
    public static Observable<HttpResult<MyInvitedFriendsResponse>> inviteFriendList(int page, String level_id){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("page", page);
        params.put("count", 20);
        params.put("level_id", level_id);
        return RetrofitManager.getInstance(1).getMyService().inviteFriendList(createPatams(params));

    }

    /**
     * 删除绑定银行卡
     * @param bankcard_id
     * @return
     */
    public static Observable<HttpResult<String>> delete(String bankcard_id){
        // Despite its general name, this method calls the service's removeBankCard, identifying
        // the card by bankcard_id.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("bankcard_id", bankcard_id);
        return RetrofitManager.getInstance(1).getMyService().removeBankCard(createPatams(params));
    }

    /**
     * 绑定银行卡
     * @param card_name
     * @param card_no
     * @param banktype_id
     * @param bank_region
     * @param mobile
     * @return
     */
    public static Observable<HttpResult<String>> addBankCard(String card_name, String card_no,int banktype_id, String bank_region,String mobile){
        // card_no and mobile stay Strings, so leading zeros are kept, while banktype_id is sent as
        // an int.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("card_name", card_name);
        params.put("card_no", card_no);
        params.put("banktype_id", banktype_id);
        params.put("bank_region", bank_region);
        params.put("mobile", mobile);
        return RetrofitManager.getInstance(1).getMyService().addBankCard(createPatams(params));
    }

    /**
     * 获取银行卡列表
     * @return
     */
    public static Observable<HttpResult<BankCardResponse>> getBankcardList(){
        // Only user_id is sent. The cards come back wrapped in BankCardResponse from the service's
        // bankcardList method.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        return RetrofitManager.getInstance(1).getMyService().bankcardList(createPatams(params));
    }

    /**
     * 更新支付密码
     * @param id
     * @param newPass
     * @param newPassAgain
     * @param sms_code
     * @return
     */
    public static Observable<HttpResult<String>> updatePayPassword(String id,String newPass, String newPassAgain,String sms_code){
        // The caller supplies the user id rather than this method reading the current user, so the
        // caller decides which account is addressed.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", id);
        // Both passwords are hashed with MD5Util.MD5Encode over UTF-8. Equal inputs give equal
        // digests, so the two entries still match exactly when the plain texts match. No local
        // comparison is made here.
        params.put("new_password", MD5Util.MD5Encode(newPass,"utf-8") );
        params.put("confirm_password", MD5Util.MD5Encode(newPassAgain,"utf-8"));//重复密码
        // The SMS code is sent as given, without hashing.
        params.put("sms_code", sms_code);
        return RetrofitManager.getInstance(1).getMyService().updatePayPassword(createPatams(params));
    }


    /**
     * Fetches the profile for the given id rather than the current user. The result has the same
     * User type that setUserInfo returns.
     */
    public static Observable<HttpResult<User>> getUserInfo(String user_id){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        return RetrofitManager.getInstance(1).getMyService().getUserInfo(createPatams(params));
    }

    /**
     * Only non-empty arguments are sent. TextUtils.isEmpty treats both null and "" as empty, so
     * passing "" leaves a field out rather than clearing it. Example: setUserInfo("7", "nick",
     * null, "", null, null, null, null) sends only user_id=7 and nickname=nick.
     */
    public static Observable<HttpResult<User>> setUserInfo(String user_id,String nickname,String gender,String birthday,String province_id,
                                           String city_id,String region_id,String avatar_url){
        Map<String, Object> params = new HashMap<String, Object>();
        // Even user_id is optional here. If every argument is empty, an empty map reaches
        // createPatams.
        if (!TextUtils.isEmpty(user_id)){
            params.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(nickname)){
            params.put("nickname", nickname);
        }if (!TextUtils.isEmpty(gender)){
            params.put("gender", gender);
        }if (!TextUtils.isEmpty(birthday)){
            params.put("birthday", birthday);
        }if (!TextUtils.isEmpty(province_id)){
            params.put("province_id", province_id);
        }if (!TextUtils.isEmpty(city_id)){
            params.put("city_id", city_id);
        }if (!TextUtils.isEmpty(region_id)){
            params.put("region_id", region_id);
        }if (!TextUtils.isEmpty(avatar_url)){
            params.put("avatar_url", avatar_url);
        }
        return RetrofitManager.getInstance(1).getMyService().setUserInfo(createPatams(params));
    }

    /**
     * The result is a plain List of ConsigneeAddress inside HttpResult, not a wrapper response
     * type like the order lists.
     */
    public static Observable<HttpResult<List<ConsigneeAddress>>> getAddressList() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        return RetrofitManager.getInstance(1).getMyService().getAddressList(createPatams(params));
    }


    /**
     * is_default is a String and goes through without any check here.
     */
    public static Observable<HttpResult<String>> addConsigneeAddress(String nickname,String address,String zip_code,String telephone,String is_default){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("nickname",nickname);//收货人
        params.put("address", address);
        params.put("zip_code", zip_code);
        params.put("telephone", telephone);
        params.put("is_default", is_default);
        return RetrofitManager.getInstance(1).getMyService().AddConsigneeAddress(createPatams(params));
    }

    /**
     * The addr_id parameter is sent under the key address_id, which updateConsigneeAddress also
     * uses.
     */
    public static Observable<HttpResult<String>> delectConsigneeAddress(String addr_id){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("address_id", addr_id);//地址ID
        return RetrofitManager.getInstance(1).getMyService().delectConsigneeAddress(createPatams(params));
    }

    /**
     * Unlike setUserInfo, every field is put in the map whether it is null, empty or set; there is
     * no filtering.
     */
    public static Observable<HttpResult<String>> updateConsigneeAddress(String addr_id,String nickname, String address, String zip_code, String telephone, String is_default){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("address_id", addr_id);//地址ID
        params.put("nickname", nickname);//收货人
        params.put("address", address);//地址
        params.put("zip_code", zip_code);//邮编
        params.put("telephone", telephone);//手机号
        params.put("is_default", is_default);//是否默认地址
        return RetrofitManager.getInstance(1).getMyService().updateConsigneeAddress(createPatams(params));
    }

    /**
     * The caller chooses order_type and order_status as Strings, along with the page size.
     * Example: getOrderList("1", "2", 1, 10) sends page=1 and count=10.
     */
    public static Observable<HttpResult<StoreOrderResponse>> getOrderList(String order_type, String order_status, int page,int count){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("order_type", order_type);//订单类型
        params.put("order_status", order_status);//订单状态
        params.put("page", page);//页码
        params.put("count", count);//每页显示多少条数据
        return RetrofitManager.getInstance(1).getMyService().getOrderList(createPatams(params));
    }
    /**
     * Sends exactly the same fields as getOrderList but calls getOrderList2 and parses
     * ActionOrderInfoResponse. The two calls look alike and are not interchangeable.
     */
    public static Observable<HttpResult<ActionOrderInfoResponse>> getOrderList2(String order_type, String order_status, int page,int count){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("order_type", order_type);//订单类型
        params.put("order_status", order_status);//订单状态
        params.put("page", page);//页码
        params.put("count", count);//每页显示多少条数据
        return RetrofitManager.getInstance(1).getMyService().getOrderList2(createPatams(params));
    }

    /**
     * Identifies the order by order_no, as cancelOrder, deleteOrder and confirmReception do,
     * whereas the storeOrderDetail family uses order_id.
     */
    public static Observable<HttpResult<StoreOrderInfo>> getOrderInfo(String order_no){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("order_no", order_no);//订单号
        return RetrofitManager.getInstance(1).getMyService().getOrderInfo(createPatams(params));
    }

    public static Observable<HttpResult<String>> cancelOrder(String order_no){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("order_no", order_no);//订单号
        return RetrofitManager.getInstance(1).getMyService().cancelOrder(createPatams(params));
    }

    /**
     * Sends the same fields as cancelOrder; only the service method called differs.
     */
    public static Observable<HttpResult<String>> deleteOrder(String order_no){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("order_no", order_no);//订单号
        return RetrofitManager.getInstance(1).getMyService().deleteOrder(createPatams(params));
    }

    /**
     * The caller passes the plain pay password, which is MD5-encoded below. Hashing it beforehand
     * would send a digest of a digest.
     */
    public static Observable<HttpResult<String>> confirmReception(String order_no, String pay_password){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("order_no", order_no);//订单号
        params.put("pay_password", MD5Util.MD5Encode(pay_password,"utf-8"));//支付密码

        return RetrofitManager.getInstance(1).getMyService().confirmReception(createPatams(params));
    }

    /**
     * Only user_id is sent, as in getMyAssetsData and getDrawoutActData.
     */
    public static Observable<HttpResult<MyMainInfo>> getMyMainInfo(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        return RetrofitManager.getInstance(1).getMyService().getMyMainInfo(createPatams(params));
    }

    public static Observable<HttpResult<MyAssets>> getMyAssetsData(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        return RetrofitManager.getInstance(1).getMyService().getMyAssetsData(createPatams(params));
    }

    /**
     * page and count come from the caller. For example, getIntegralRecord(2, 15) sends page=2 and
     * count=15.
     */
    public static Observable<HttpResult<IntegralListsResponse>> getIntegralRecord(int page, int count){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("page", page);
        params.put("count", count);
        return RetrofitManager.getInstance(1).getMyService().getIntegralRecord(createPatams(params));
    }

    /**
     * The wrapper is spelled getDrawoutActData, while the service method it calls is
     * getDrawOutActData.
     */
    public static Observable<HttpResult<DrawOutActData>> getDrawoutActData(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        return RetrofitManager.getInstance(1).getMyService().getDrawOutActData(createPatams(params));
    }

    /**
     * withdraw_money is a String, so an amount such as "100.50" goes through unchanged. The pay
     * password is encoded the same way as in confirmReception and balanceToIntegral.
     */
    public static Observable<HttpResult<String>> drawOut(String withdraw_money,String bankcard_id,String pay_password){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("withdraw_money", withdraw_money);//提现金额
        params.put("bankcard_id", bankcard_id);//银行卡id
        params.put("pay_password", MD5Util.MD5Encode(pay_password,"utf-8"));//支付密码
        return RetrofitManager.getInstance(1).getMyService().drawOut(createPatams(params));
    }

    /**
     * Builds the same map as getPlatformRewardRecordList and shares its PlatformRewardResponse
     * type. Only the service method differs.
     */
    public static Observable<HttpResult<PlatformRewardResponse>> getPlatformRewardList(int page,int count){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("page", page);
        params.put("count", count);
        return RetrofitManager.getInstance(1).getMyService().getPlatformRewardList(createPatams(params));
    }

    public static Observable<HttpResult<PlatformRewardResponse>> getPlatformRewardRecordList(int page,int count){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("page", page);
        params.put("count", count);
        return RetrofitManager.getInstance(1).getMyService().getPlatformRewardRecordList(createPatams(params));
    }

    /**
     * Sends a single reward_id with the user id. getTaskReward below sends user_level instead.
     */
    public static Observable<HttpResult<String>> getSingleReward(String reward_id){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("reward_id", reward_id);
        return RetrofitManager.getInstance(1).getMyService().getSingleReward(createPatams(params));
    }

    public static Observable<HttpResult<String>> getTaskReward(String user_level){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("user_level", user_level);
        return RetrofitManager.getInstance(1).getMyService().getTaskReward(createPatams(params));
    }

    /**
     * hide_wallet goes as an int chosen by the caller; no boolean conversion happens here.
     */
    public static Observable<HttpResult<String>> setAssetsGone(int hide_wallet){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("hide_wallet", hide_wallet);//是否隐藏资产
        return RetrofitManager.getInstance(1).getMyService().setAssetsGone(createPatams(params));
    }

    /**
     * exchange_money is a String passed through unchanged, and the pay password is MD5-encoded as
     * in drawOut.
     */
    public static Observable<HttpResult<String>> balanceToIntegral(String exchange_money,String pay_password){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("exchange_money", exchange_money);//兑换金额
        params.put("pay_password", MD5Util.MD5Encode(pay_password,"utf-8"));//支付密码
        return RetrofitManager.getInstance(1).getMyService().balanceToIntegral(createPatams(params));
    }

    /**
     * No count is sent, unlike the other paged methods, so this request carries only the page
     * number.
     */
    public static Observable<HttpResult<MessageList>> getMessageList(int page){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        // cleanMessageList uses the same "message_center" literal, so keep the two equal if either
        // changes.
        params.put("point_code", "message_center");
        params.put("page", page);
        return  RetrofitManager.getInstance(1).getMyService().getMessageList(createPatams(params));
    }

    public static Observable<HttpResult<String>> cleanMessageList(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号
        params.put("point_code", "message_center");
        return  RetrofitManager.getInstance(1).getMyService().cleanMessageList(createPatams(params));
    }

    public static Observable<HttpResult<List<MessageNum>>> getNewMessageNum(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());//用户编号

        // This is the only method that wraps its Observable in defaultScheduler from BaseProtocol.
        // Every other method returns the service Observable unchanged, so whatever
        // defaultScheduler adds is present only here.
        return defaultScheduler(RetrofitManager.getInstance(1).getMyService().getNewMessageNum(createPatams(params)));
    }
}
