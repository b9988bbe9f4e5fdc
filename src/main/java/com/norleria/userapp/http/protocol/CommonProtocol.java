/*
 * Builds request parameters for account, SMS, region, gift-card order and version-check endpoints
 * and passes them to the common service from RetrofitManager.getInstance(1). Most methods fill a
 * new HashMap, run it through BaseProtocol.createPatams and return the service Observable
 * unsubscribed; loadCityData alone hands its empty map to the service directly. Several methods
 * read the stored user through CustomerApplication.getInstance().getUser_2() with no isLogin
 * guard, so they expect a user object to be present, while refreshToken checks isLogin first.
 * Password arguments are put in the map only as MD5Util.MD5Encode digests of their UTF-8 bytes.
 * Only loadAreaData fixes its threads; the others leave scheduling to the subscriber.
 */
package com.norleria.userapp.http.protocol;

import android.text.TextUtils;

import com.common.http.HttpResult;
import com.common.utils.MD5Util;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.Address;
import com.norleria.userapp.bean.common.AppVersionManage;
import com.norleria.userapp.bean.common.BuyGiftOrder;
import com.norleria.userapp.bean.common.DisablePay;
import com.norleria.userapp.bean.common.Token;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.bean.my.Area;
import com.norleria.userapp.bean.my.ProvinceAnd_City;
import com.norleria.userapp.http.manager.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonProtocol extends BaseProtocol {
    //禁止开关

    public static Observable<HttpResult<DisablePay>> CheckDisablePay(String type) {
        Map<String, Object> params = new HashMap<>();
        // user_id is read from getUser_2 directly, without the isLogin fallback to 0 used
        // elsewhere; the type argument is sent under the key object_index.
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());
        params.put("object_index", type);

        return RetrofitManager.getInstance(1).getCommonService().forbiddenOne(BaseProtocol.createPatams(params));
    }

    //快速登陆
    public static Observable<HttpResult<User>> quickLogin() {
        Map<String, Object> params = new HashMap<>();
        // The value is read two levels down, from the login_encode object held by the stored user.
        params.put("login_encode", CustomerApplication.getInstance().getUser_2().getLogin_encode().getLogin_encode());
        return RetrofitManager.getInstance(1).getCommonService().quickLogin(BaseProtocol.createPatams(params));
    }

//    一二级城市列表

    public static Observable<HttpResult<List<Address>>> loadCityData() {
        // The empty map goes straight to the service without BaseProtocol.createPatams, unlike
        // loadProvinceCityData below.
        return RetrofitManager.getInstance(1).getCommonService().loadCityData(new HashMap<>());
    }

    //手机号检查
    public static Observable<HttpResult<String>> checkMobileExists(String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        return RetrofitManager.getInstance(1).getCommonService().checkMobileExists(BaseProtocol.createPatams(params));
    }

    //短信获取
    public static Observable<HttpResult<String>> getSmsCode(String mobile, int is_encryption, int sms_type) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // is_encryption and sms_type are forwarded as given; their allowed values are not checked
        // here.
        params.put("is_encryption", is_encryption);
        params.put("sms_type", sms_type);
        return RetrofitManager.getInstance(1).getCommonService().getSmsCode(BaseProtocol.createPatams(params));
    }

    //短信验证
    public static Observable<HttpResult<String>> verifySmsCode(String mobile, int sms_type, String sms_code) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_type", sms_type);
        params.put("sms_code", sms_code);
        return RetrofitManager.getInstance(1).getCommonService().verifySmsCode(BaseProtocol.createPatams(params));
    }

    //忘记密码
    public static Observable<HttpResult<String>> forgetLoginPassword(String mobile, String password, String sms_code) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // The new password is sent as the MD5 digest of its UTF-8 bytes, the same encoding that
        // login and register apply.
        params.put("password", MD5Util.MD5Encode(password, "utf-8"));
        params.put("sms_code", sms_code);
        return RetrofitManager.getInstance(1).getCommonService().forgetLoginPassword(BaseProtocol.createPatams(params));
    }

    //    退出登录
    public static Observable<HttpResult<String>> logout(String user_id) {
        Map<String, Object> params = new HashMap<>();
        // user_id comes from the caller as a String rather than from getUser_2.
        params.put("user_id", user_id);

        return RetrofitManager.getInstance(1).getCommonService().logout(BaseProtocol.createPatams(params));
    }

    //修改登录密码
    public static Observable<HttpResult<String>> updateLoginPassword(String user_id, String oldPassword, String password, String password_again, String sms_code) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        // new_password and confirm_password are hashed separately with the same encoding, so two
        // equal inputs yield equal digests.
        params.put("new_password", MD5Util.MD5Encode(password, "utf-8"));
        params.put("confirm_password", MD5Util.MD5Encode(password_again, "utf-8"));
        params.put("sms_code", sms_code);
        return RetrofitManager.getInstance(1).getCommonService().updateLoginPassword(BaseProtocol.createPatams(params));
    }

    //    刷新令牌
    public static Observable<HttpResult<Token>> refreshToken() {
        Map<String, Object> params = new HashMap<>();
        // When logged out the map stays without any user_id key instead of carrying 0, so
        // createPatams receives an empty map.
        if (CustomerApplication.getInstance().isLogin()) {
            params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());
        }
        return RetrofitManager.getInstance(1).getCommonService().refreshToken(BaseProtocol.createPatams(params));
    }

    //    注册
    public static Observable<HttpResult<User>> register(String mobile, String password, String invite_phone, String sms_code) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", MD5Util.MD5Encode(password, "utf-8"));
        // TextUtils.isEmpty is true for null and for an empty string, so invite_mobile is left out
        // entirely unless an inviter number was given.
        if (!TextUtils.isEmpty(invite_phone)) {
            params.put("invite_mobile", invite_phone);
        }
        params.put("sms_code", sms_code);
        return RetrofitManager.getInstance(1).getCommonService().register(BaseProtocol.createPatams(params));
    }


    //登陆
    public static Observable<HttpResult<User>> login(String mobile, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", MD5Util.MD5Encode(password, "utf-8"));
        return RetrofitManager.getInstance(1).getCommonService().login(BaseProtocol.createPatams(params));
    }

    //一二级城市列表
    public static Observable<HttpResult<List<ProvinceAnd_City>>> loadProvinceCityData() {
        // An empty map still goes through createPatams here, so whatever that adds is sent even
        // with no arguments.
        return RetrofitManager.getInstance(1).getCommonService().loadProvinceCityData(BaseProtocol.createPatams(new HashMap<String, Object>()));
    }

    //    三级城市
    public static Observable<HttpResult<List<Area>>> loadAreaData(String cityCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("region_id", cityCode);
        // Unlike the other calls, this one subscribes on the io scheduler, delivers results on the
        // Android main thread and unsubscribes on io, so subscribers can touch views in onNext.
        return RetrofitManager.getInstance(1).getCommonService().loadAreaData(BaseProtocol.createPatams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
    }

    //地址三级列表
    public static Observable<HttpResult<List<ProvinceAnd_City>>> loadArea(String cityCode) {
        Map<String, Object> params = new HashMap<>();
        // cityCode is sent under region_id, the same key loadAreaData uses.
        params.put("region_id", cityCode);
        return RetrofitManager.getInstance(1).getCommonService().loadArea(BaseProtocol.createPatams(params));
    }

    //    购买礼品卡 下单
    public static Observable<HttpResult<BuyGiftOrder>> getBuyGiftOrder(String id, String pay_type) {
        Map<String, Object> params = new HashMap<>();
        // user_id again comes from getUser_2 without a login check; the gift id and pay_type are
        // forwarded as strings.
        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());
        params.put("gift_id", id);
        params.put("pay_type", pay_type);
        return RetrofitManager.getInstance(1).getCommonService().getBuyGiftOrder(BaseProtocol.createPatams(params));
    }

    public static Observable<HttpResult<AppVersionManage>> appVersionManage(String version) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_version", version);
        // app_system and utm_medium are fixed values, so only app_version varies between calls.
        params.put("app_system", "user_version");
        params.put("utm_medium", "android");
        return RetrofitManager.getInstance(1).getCommonService().appVersionManage(BaseProtocol.createPatams(params));
    }


}
