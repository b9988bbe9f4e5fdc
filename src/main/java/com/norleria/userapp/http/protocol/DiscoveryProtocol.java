/*
 * Builds request parameters for the discovery feed (activity lists, shared posts, likes, reports,
 * follows, replies and user pages) and forwards them to the discovery service from
 * RetrofitManager.getInstance(1). Each method fills a new HashMap, wraps it with
 * BaseProtocol.createPatams and returns the service Observable without choosing schedulers. Most
 * methods set user_id to the current user's id when logged in and 0 otherwise. The exceptions are
 * attention, getDynamicNewReplyList and delectDynamicReply, which read getUser_2 with no login
 * guard, and publishDynamic, which takes user_id from its caller. Optional fields in
 * publishDynamic and delectDynamicReply are added only when they hold a value, so they are left
 * out of the map rather than put in empty.
 */
package com.norleria.userapp.http.protocol;

import android.text.TextUtils;

import com.common.http.HttpResult;
import com.common.utils.DoubleTool;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.discovery.ClubActivitysListResponse;
import com.norleria.userapp.bean.discovery.DynamicDetailResponse;
import com.norleria.userapp.bean.discovery.DynamicListResponse;
import com.norleria.userapp.bean.discovery.DynamicNewReply;
import com.norleria.userapp.bean.discovery.DynamicReply;
import com.norleria.userapp.bean.discovery.ShowOrderList;
import com.norleria.userapp.bean.discovery.VipClubUserResponse;
import com.norleria.userapp.http.manager.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DiscoveryProtocol extends BaseProtocol {


    public static Observable<HttpResult<ClubActivitysListResponse>> getActivityList(int page, int type) {
        //        活动列表
        Map<String, Object> map = new HashMap<>();
        // page is sent as given here, with none of the clamping to 1 that getDynamicList applies.
        map.put("page", page);
        map.put("type", type);
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        return RetrofitManager.getInstance(1).getDiscoveryService().getActivityList(BaseProtocol.createPatams(map));

    }

    public static Observable<HttpResult<DynamicListResponse>> getDynamicList(int page, int count, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        // A page of 0 or below is raised to 1, so page -2 is sent as 1 while page 3 stays 3; count
        // is not adjusted.
        map.put("page", page <= 0 ? 1 : page);
        map.put("count", count);
        // type 2 selects the followed-users feed; any other value, including 0 or 1, falls through
        // to the general discovery list, and both receive the same map.
        if (type == 2) {
            //关注
            return RetrofitManager.getInstance(1).getDiscoveryService().getMyAttentionDynamicList(BaseProtocol.createPatams(map));
        }
        //发现
        return RetrofitManager.getInstance(1).getDiscoveryService().getiscoveryList(BaseProtocol.createPatams(map));

    }

    public static Observable<HttpResult<String>> publishDynamic(String user_id, int share_type, String content, String photo, String region, double r_latitude, double r_longitude, String order_no) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("share_type", share_type);//分享类型:0：告诉好友及分享到广场，1:赞过， 2:参与了小伙伴的心声
        // content and region are added only when TextUtils.isEmpty is false, meaning neither null
        // nor an empty string.
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);//分享文案
        }
        // photo is always put, even when it is null or empty.
        map.put("photo", photo);
        if (!TextUtils.isEmpty(region)) {
            map.put("region", region);//地理位置
        }
        // Coordinates are sent only when both are non-zero, so (31.23, 0) or (0, 121.47) sends
        // neither field. Each kept value passes through DoubleTool.round with 6 as the second
        // argument.
        if (r_latitude != 0 && r_longitude != 0) {
            map.put("r_latitude", DoubleTool.round(r_latitude, 6));//纬度
            map.put("r_longitude", DoubleTool.round(r_longitude, 6));//经度
        }
        // order_no is dropped for every other share_type, so a value passed with share_type 0 or 2
        // is not sent.
        if (share_type == 1) {
            map.put("order_no", order_no);//分享类型为赞过时必传
        }
        return RetrofitManager.getInstance(1).getDiscoveryService().publishDynamic(BaseProtocol.createPatams(map));

    }

    public static Observable<HttpResult<String>> deleteDynamic(String share_id) {

        Map<String, Object> map = new HashMap<>();
        map.put("share_id", share_id);
        // The request names both the post and the current user, with user_id 0 when logged out.
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        return RetrofitManager.getInstance(1).getDiscoveryService().deleteDynamic(BaseProtocol.createPatams(map));
    }

    public static Observable<HttpResult<String>> likeDynamic(String share_id, int click_type) {
//        1业主赞过或抱抱2取消赞过或抱抱
        Map<String, Object> map = new HashMap<>();
        map.put("share_id", share_id);
        map.put("click_type", click_type);//赞操作类型:1：赞；2：取消赞
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        return RetrofitManager.getInstance(1).getDiscoveryService().likeDynamic(BaseProtocol.createPatams(map));
    }

    public static Observable<HttpResult<String>> reportDynamic(String share_id, int report_id) {

        Map<String, Object> map = new HashMap<>();
        map.put("share_id", share_id);//数字
        map.put("report_id", report_id);//数字
        // Both ids are numeric ints here except share_id, which is passed through as the caller's
        // String.
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        return RetrofitManager.getInstance(1).getDiscoveryService().reportDynamic(BaseProtocol.createPatams(map));
    }

    public static Observable<HttpResult<String>> attention(String others_id, int click_type) {

        Map<String, Object> map = new HashMap<>();
        // user_id comes from getUser_2 without the isLogin fallback, so a stored user object must
        // exist before this is called.
        map.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());
        map.put("others_id", others_id);
        map.put("click_type", click_type);//关注操作类型:1：关注；2：取消关注
        return RetrofitManager.getInstance(1).getDiscoveryService().attention(BaseProtocol.createPatams(map));
    }

    public static Observable<HttpResult<List<DynamicNewReply>>> getDynamicNewReplyList(String reply_id, int count, int latest) {

        Map<String, Object> map = new HashMap<>();
        // reply_id, count and latest are forwarded unchanged; user_id is read without a login
        // check.
        map.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id()); //consumer业主id
        map.put("reply_id", reply_id);
        map.put("count", count);
        map.put("latest", latest);//新的评价
        return RetrofitManager.getInstance(1).getDiscoveryService().DynamicNewReplyList(BaseProtocol.createPatams(map));
    }

    public static Observable<HttpResult<String>> delectDynamicReply(String reply_id) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id()); //consumer业主id
        // reply_id is added only when it is non-null and non-empty; otherwise the request carries
        // user_id alone.
        if (reply_id != null && !TextUtils.isEmpty(reply_id))
            map.put("reply_id", reply_id);
        return RetrofitManager.getInstance(1).getDiscoveryService().delectDynamicReply(BaseProtocol.createPatams(map));
    }

    public static Observable<HttpResult<DynamicDetailResponse>> getDynamicDetail(String share_id) {
        //        分享详情
        Map<String, Object> map = new HashMap<>();
        map.put("share_id", share_id);
        // A logged-out viewer still gets a request, identified by user_id 0.
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);

        return RetrofitManager.getInstance(1).getDiscoveryService().detailShare(BaseProtocol.createPatams(map));
    }

    public static Observable<HttpResult<List<DynamicReply>>> getReplyList(String share_id, String reply_id, int count) {
        //分享评论列表
        Map<String, Object> map = new HashMap<>();
        map.put("share_id", share_id);
        // reply_id is put even when null, unlike delectDynamicReply, which drops an empty one.
        map.put("reply_id", reply_id);
        map.put("count", count);
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        return RetrofitManager.getInstance(1).getDiscoveryService().getReplyList(BaseProtocol.createPatams(map));
    }

    public static Observable<HttpResult<String>> replyShare(String share_id, String content) {
        //评论分享
        Map<String, Object> map = new HashMap<>();
        map.put("share_id", share_id);
        // content is sent as given with no empty check, unlike publishDynamic, which omits empty
        // content.
        map.put("content", content);
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        return RetrofitManager.getInstance(1).getDiscoveryService().replyShare(BaseProtocol.createPatams(map));
    }


    /**
     * 获取用户信息及用户分享
     */
    public static Observable<HttpResult<VipClubUserResponse>> userShare(String others_id, int page) {
        // others_id and page are forwarded as given, alongside the viewer's user_id or 0 when
        // logged out.
        Map<String, Object> map = new HashMap<>();
        map.put("others_id", others_id);
        map.put("page", page);
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        return RetrofitManager.getInstance(1).getDiscoveryService().userShare(BaseProtocol.createPatams(map));
    }

    /**
     * 获取品质晒单
     */
    public static Observable<HttpResult<ShowOrderList>> getShowOrderList(int count, int page) {
        Map<String, Object> map = new HashMap<>();
        // The argument order here is (count, page), the reverse of getDynamicList's (page, count),
        // though both end up under named map keys; page is not clamped.
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        map.put("count", count);
        map.put("page", page);
        return RetrofitManager.getInstance(1).getDiscoveryService().getShowOrderList(BaseProtocol.createPatams(map));
    }

}
