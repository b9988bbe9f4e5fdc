/*
 * Builds request parameters for the asset and balance endpoints and hands them to the asset
 * service. Each method fills a fresh HashMap with user_id, then adds its own arguments. user_id is
 * the current user's id when CustomerApplication reports a login and 0 otherwise. The map is
 * wrapped with BaseProtocol.createPatams and passed to the matching method on
 * RetrofitManager.getInstance(1).getAssetService(). No scheduler is applied, so the returned
 * Observable runs on whatever threads the subscriber chooses.
 */
package com.norleria.userapp.http.protocol;

import com.common.http.HttpResult;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.asset.AssetBalanceDetailResponse;
import com.norleria.userapp.bean.asset.BalanceListsResponse;
import com.norleria.userapp.bean.asset.IntegralDetail;
import com.norleria.userapp.bean.asset.ReceiveDetail;
import com.norleria.userapp.bean.asset.WithdrawResponse;
import com.norleria.userapp.http.manager.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AssetProtocol extends BaseProtocol {

    //    优享券详情
    public static Observable<HttpResult<IntegralDetail>> integralDetail(String change_id) {
        Map<String, Object> map = new HashMap<>();
        // The isLogin check comes first so getUser_2 is only read for a logged-in session; a
        // logged-out request carries user_id 0.
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        map.put("change_id", change_id);
        return RetrofitManager.getInstance(1).getAssetService().integralDetail(BaseProtocol.createPatams(map));
    }

    //    我的余额账户流水
    public static Observable<HttpResult<BalanceListsResponse>> balanceLists(int page, int count) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        // page and count are forwarded unchanged; no clamping to 1 is done here, unlike the
        // discovery feed.
        map.put("page", page);
        map.put("count", count);
        return RetrofitManager.getInstance(1).getAssetService().balanceLists(BaseProtocol.createPatams(map));
    }
//    我的余额明细

    public static Observable<HttpResult<AssetBalanceDetailResponse>> balanceDetail(String change_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        // change_id stays a String as given; it selects the entry whose detail is returned.
        map.put("change_id", change_id);
        return RetrofitManager.getInstance(1).getAssetService().balanceDetail(BaseProtocol.createPatams(map));
    }

//    我的优享券流水详情

    public static Observable<HttpResult<ReceiveDetail>> receiveDetail(String change_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        map.put("change_id", change_id);
        return RetrofitManager.getInstance(1).getAssetService().receiveDetail(BaseProtocol.createPatams(map));
    }

    //    我的账户页钱包余额
    public static Observable<HttpResult<WithdrawResponse>> withdraw() {
        Map<String, Object> map = new HashMap<>();
        // user_id is the only parameter this request carries.
        map.put("user_id", CustomerApplication.getInstance().isLogin() ? CustomerApplication.getInstance().getUser_2().getUser_id() : 0);
        return RetrofitManager.getInstance(1).getAssetService().withdraw(BaseProtocol.createPatams(map));
    }
}
