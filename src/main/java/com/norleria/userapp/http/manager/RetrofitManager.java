/*
 * Holds one lazily built Retrofit client and hands out typed service proxies from it. The client
 * points at the configured API base address, parses bodies with fastjson and runs calls on the io
 * scheduler. The base address is read once, when the first instance is built.
 */
package com.norleria.userapp.http.manager;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.http.service.AssetService;
import com.norleria.userapp.http.service.CommonService;
import com.norleria.userapp.http.service.DiscoveryService;
import com.norleria.userapp.http.service.HomeService;
import com.norleria.userapp.http.service.MallServive;
import com.norleria.userapp.http.service.MyService;
import com.norleria.userapp.http.service.TestService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.schedulers.Schedulers;

/**
 * Retrofit 服务管理：fastjson 解析，请求在 io 线程执行（HttpUtil 在主线程订阅）
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    private final Retrofit retrofit;

    private RetrofitManager() {
        // createWithScheduler makes each returned Observable subscribe on io by default, so
        // callers need not add subscribeOn for that.
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpConstants.getBaseUrl())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    /**
     * @param hostType 服务器类型，目前只有接口服务器 1
     */
    public static synchronized RetrofitManager getInstance(int hostType) {
        // Synchronized so two threads cannot both build a client. hostType is never read, so every
        // value returns the same instance.
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public CommonService getCommonService() {
        // Each getter calls retrofit.create again and returns a new proxy; keep the result to
        // avoid repeating that.
        return retrofit.create(CommonService.class);
    }

    public HomeService getHomeService() {
        return retrofit.create(HomeService.class);
    }

    public DiscoveryService getDiscoveryService() {
        return retrofit.create(DiscoveryService.class);
    }

    public MallServive getMallService() {
        return retrofit.create(MallServive.class);
    }

    public MyService getMyService() {
        return retrofit.create(MyService.class);
    }

    public AssetService getAssetService() {
        return retrofit.create(AssetService.class);
    }

    public TestService getTestServive() {
        return retrofit.create(TestService.class);
    }
}
