/*
 * Builds the requests behind the home screen, store pages, reviews, offline checkout orders, store
 * search and push registration. Each static method fills a fresh map of request fields and passes
 * it through createPatams, which comes from BaseProtocol. The result goes to the home service
 * obtained from RetrofitManager.getInstance(1), and the call's Observable is returned to the
 * caller. Many methods read the signed-in user from CustomerApplication, and the home calls also
 * read the saved city id stored under "addressId" through SpUtil.
 */
package com.norleria.userapp.http.protocol;

import android.text.TextUtils;

import com.common.http.HttpResult;
import com.common.utils.MD5Util;
import com.norleria.userapp.application.CustomerApplication;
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
import com.norleria.userapp.http.manager.RetrofitManager;
import com.norleria.userapp.utils.SpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 首页相关接口
 */

public class HomeProtocol extends BaseProtocol {

    /**
     * 二维码 富媒体 扫码接口
     */
    public static Observable<HttpResult<QRdata>> richScan(String v_type,String v_data){
        Map<String,Object> map=new HashMap<>();
        map.put("v_type",v_type);
        map.put("v_data",v_data);
        // user_id is added only when someone is signed in, so a scan still works while logged out
        // and the request then carries just the type and data.
        if(CustomerApplication.getInstance().isLogin()){
            map.put("user_id",CustomerApplication.getInstance().getUser_2().getUser_id());
        }
        return RetrofitManager.getInstance(1).getHomeService().richScan(createPatams(map));
    }


    /**
     * 获取商家详情
     */
    public static Observable<HttpResult<StoreDetailReponse>> getStoreIntr(String store_id){
        Map<String,Object> map=new HashMap<>();
        map.put("store_id",store_id);
        return RetrofitManager.getInstance(1).getHomeService().getStoreIntr(createPatams(map));
    }

    /**
     * 获取评论列表
     */
    public static Observable<HttpResult<StoreCommentListResponse>> getEvaluateList(String store_id,int page){
        Map<String,Object> map=new HashMap<>();
        map.put("store_id",store_id);
        map.put("page",page);
        // The page size is fixed at 20 here, while searchStore lets the caller choose it; page is
        // sent exactly as given.
        map.put("count",20);
        return RetrofitManager.getInstance(1).getHomeService().getEvaluateList(createPatams(map));
    }

    /**
     * 获取评论详情
     */
    public static Observable<HttpResult<StoreCommentDetail>> getEvaluateDetail(String eval_id,String order_no){
        Map<String,Object> map=new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either id may be left out. If both
        // are empty, an empty map is sent, and the server has to tell the two lookup modes apart
        // by which key is present.
        if(!TextUtils.isEmpty(order_no)) {
            map.put("order_no",order_no);
        }
        if(!TextUtils.isEmpty(eval_id)) {
            map.put("eval_id",eval_id);
        }
        return RetrofitManager.getInstance(1).getHomeService().getEvaluateDetail(createPatams(map));
    }

    /**
     * 线下买单,支付订单
     * order_no 订单id
     * pay_password
     */
    public static Observable<HttpResult<CheckoutOrder>> paymentOrder(String order_no,String pay_password){
        Map<String,Object> map=new HashMap<>();
        map.put("order_no",order_no);
        // The pay password is sent only as its MD5 hex digest of the UTF-8 bytes, so the server
        // must compare against the same digest form.
        map.put("pay_password", MD5Util.MD5Encode(pay_password, "utf-8"));
        // Unlike richScan, this reads the current user without an isLogin check, so callers must
        // only reach it with a signed-in user. The same holds for every other method here that
        // puts user_id from getUser_2.
        map.put("user_id",CustomerApplication.getInstance().getUser_2().getUser_id());
        return RetrofitManager.getInstance(1).getHomeService().paymentOrder(createPatams(map));
    }

    /**
     * 取消订单
     */
    public static Observable<HttpResult<CheckoutOrder>> cancelOrder(String order_no){
        Map<String,Object> map=new HashMap<>();
        map.put("order_no",order_no);
        // Cancel, delete and refund-request use the same two fields, order_no and user_id, and
        // differ only in the service method they call.
        map.put("user_id",CustomerApplication.getInstance().getUser_2().getUser_id());
        return RetrofitManager.getInstance(1).getHomeService().cancelOrder(createPatams(map));
    }
    /**
     * 删除订单
     */
    public static Observable<HttpResult<CheckoutOrder>> deleteOrder(String order_no){
        Map<String,Object> map=new HashMap<>();
        map.put("order_no",order_no);
        map.put("user_id",CustomerApplication.getInstance().getUser_2().getUser_id());
        return RetrofitManager.getInstance(1).getHomeService().deleteOrder(createPatams(map));
    }
     /**
     * 申请退款
     */
    public static Observable<HttpResult<CheckoutOrder>> returnOrder(String order_no){
        Map<String,Object> map=new HashMap<>();
        map.put("order_no",order_no);
        map.put("user_id",CustomerApplication.getInstance().getUser_2().getUser_id());
        return RetrofitManager.getInstance(1).getHomeService().returnOrder(createPatams(map));
    }

    /**
     * 线下买单,提交订单
     * {"original_price":double(订单原价),"total_price":double(支付金额),"store_id":string(商家id),"user_id":string(用户id)}
     */
    public static Observable<HttpResult<CheckoutOrder>> submitStore(String store_id,double total_price,double original_price){
        // The server gets both the amount actually paid (total_price) and the pre-discount amount
        // (original_price), each as a double with no rounding or range check here.
        Map<String,Object> map=new HashMap<>();
        map.put("store_id",store_id);
        map.put("user_id",CustomerApplication.getInstance().getUser_2().getUser_id());
        map.put("total_price",total_price);
        map.put("original_price",original_price);
        return RetrofitManager.getInstance(1).getHomeService().submitStore(createPatams(map));
    }


    /**
     * 线下买单,确认订单
     */
    public static Observable<HttpResult<StoreCheckoutInfoResponse>> confirmStore(String store_id){
        // Fetches the checkout info for a store before the order is created with submitStore.
        Map<String,Object> map=new HashMap<>();
        map.put("store_id",store_id);
        map.put("user_id",CustomerApplication.getInstance().getUser_2().getUser_id());
        return RetrofitManager.getInstance(1).getHomeService().confirmStore(createPatams(map));
    }

    /**
     * 获取商家类型列表
     */
    public static Observable<HttpResult<StoreTypeList>> getStoreTypeList(String category_id,String region_id, String asort_type, String page, String count){
        Map<String,Object> map=new HashMap<>();
        // All five values are strings put in unchanged, including null or empty ones, so paging
        // and sort values must already be in the form the server expects.
        map.put("category_id",category_id);
        map.put("region_id",region_id);
        map.put("asort_type",asort_type);
        map.put("page",page);
        map.put("count",count);
        return RetrofitManager.getInstance(1).getHomeService().getStoreTypelist(createPatams(map));
    }

    /**
     * 获取商家信息
     */
    public static Observable<HttpResult<Store>> getStoreInfo(String storeId){
        Map<String,Object> map=new HashMap<>();
        // Takes the same single store_id field as getStoreIntr and getStorePhotos, but returns the
        // plain Store bean.
        map.put("store_id",storeId);
        return RetrofitManager.getInstance(1).getHomeService().getStoreInfo(createPatams(map));
    }

    /**
     * 获取商家图片列表
     */
    public static Observable<HttpResult<List<StorePhoto>>> getStorePhotos(String storeId){
        Map<String,Object> map=new HashMap<>();
        map.put("store_id",storeId);
        return RetrofitManager.getInstance(1).getHomeService().getStorePhotos(createPatams(map));
    }


    /**
     * 获取开通城市
     */
    public static Observable<HttpResult<List<OpenCity>>> getOpenCity(){
        // No request-specific fields are added; the map still goes through createPatams so this
        // call gets the same treatment as the others.
        Map<String,Object> map=new HashMap<>();
        return RetrofitManager.getInstance(1).getHomeService().getOpenCity(createPatams(map));
    }


    /**
     * 获取首页数据
     */
    public static Observable<HttpResult<HomePagerResponse>> getHomePage() {
        Map<String, Object> map = new HashMap<>();
        // The stored city id is sent as read, with no fallback; compare appHome, which substitutes
        // a default when it is empty.
        map.put("city_id",SpUtil.readString("addressId"));
        return RetrofitManager.getInstance(1).getHomeService().getHomePage(createPatams(map));
    }
    /**
     * 获取首页数据
     */
    public static Observable<HttpResult<HomeClassifyReponse>> appHome() {
        Map<String, Object> map = new HashMap<>();
        // If no city id has been saved, or the saved value is empty, the fixed default "440100" is
        // sent, so the home feed always has a city.
        map.put("city_id",TextUtils.isEmpty(SpUtil.readString("addressId"))?"440100":SpUtil.readString("addressId"));
        // A logged-out user is sent as user_id "0" rather than leaving the key out, so this field
        // is always present.
        map.put("user_id",CustomerApplication.getInstance().isLogin()? CustomerApplication.getInstance().getUser_2().getUser_id():String.valueOf(0));
        return RetrofitManager.getInstance(1).getHomeService().appHome(createPatams(map));
    }

    /*搜索商家*/
    public static Observable<HttpResult<HomeSearchStoreResponse>> searchStore(String search_text,int page,int count) {
        Map<String, Object> map = new HashMap<>();
        // search_text is passed unchanged, with no trimming or empty check, and page and count
        // come from the caller.
        map.put("search_text",search_text);
        map.put("page",page);
        map.put("count",count);
        return RetrofitManager.getInstance(1).getHomeService().searchStore(createPatams(map));
    }

    /**
     * 设置用户推送ID
     */
    public static Observable<HttpResult<String>> setPushCId(String CId,String push_type){
        Map<String,Object> params=new HashMap<>();
        // Pairs the signed-in user with a push client id and push_type, so it must run after login
        // once the push client id is known.
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());
        params.put("cid",CId);
        params.put("push_type",push_type);
        return RetrofitManager.getInstance(1).getHomeService().setPushCId(createPatams(params));
    }

    /**
     * 用户取消退款申请
     */
    public static Observable<HttpResult<String>> refundCancle(String order_no){
        Map<String,Object> map=new HashMap<>();
        // Withdraws a refund request made through returnOrder for the same order_no. The response
        // is a plain String result rather than a CheckoutOrder.
        map.put("order_no",order_no);
        map.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());
        return RetrofitManager.getInstance(1).getHomeService().refundCancle(createPatams(map));
    }

}
