package com.common.http;

import com.common.base.ui.BaseView;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 订阅网络请求
 */
public class HttpSubscibe {

    /**
     * @param observable     请求
     * @param onSubscribe    请求之前调用（主线程）
     * @param subscribeOn    订阅线程
     * @param observeOn      观察（回调）线程
     * @param addToComposite 调用方是否保存返回的 Subscription 以便取消（由调用方处理）
     * @param baseView       发起请求的页面
     * @param subscriber     结果回调
     * @return 订阅，可取消
     */
    public static <T> Subscription subscibe(Observable<HttpResult<T>> observable, Action0 onSubscribe,
                                            Scheduler subscribeOn, Scheduler observeOn,
                                            boolean addToComposite, BaseView baseView,
                                            Subscriber<HttpResult<T>> subscriber) {
        // Of the two subscribeOn calls, the one nearer the source decides where the request runs;
        // the later main-thread one decides where doOnSubscribe runs.
        return observable
                .subscribeOn(subscribeOn)
                .doOnSubscribe(onSubscribe)
                //请求之前的回调要更新界面，放在主线程
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(observeOn)
                .subscribe(subscriber);
    }
}
