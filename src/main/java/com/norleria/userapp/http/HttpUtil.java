/*
 * Runs RxJava requests that emit HttpResult wrappers and turns each outcome into RequestCallback
 * calls. requestDefault and requestCustomScheduler check connectivity, subscribe through
 * HttpSubscibe, and send each result to doOnSuccess, which dispatches on the body status: 200
 * succeeds, 201 refreshes the token and replays the same observable via request_201_recall, 202 or
 * 207 ends the session and opens LoginAct, and others become errors. Transport failures go to
 * onError. Local error codes are 1 for timeout, 2 for other failure, 3 for a null result or
 * handling exception, and 404 for no network. Session state lives in the object returned by
 * CustomerApplication.getInstance(), which the 202/207 and refresh paths write.
 */
package com.norleria.userapp.http;

import android.content.Intent;
import android.util.Log;

import com.common.ShiHuiActivityManager;
import com.common.base.ui.BaseView;
import com.common.callback.RequestCallback;
import com.common.http.HttpResult;
import com.common.http.HttpSubscibe;
import com.common.utils.NetUtil;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.Token;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * 网络请求相关的工具
 */
public class HttpUtil {

    //请求之前任务
    private static void onRequestBefore(final BaseView baseView, final RequestCallback requestCallback) {
        // Both arguments must be non-null for any hook to fire, and baseView is only tested, never
        // used. Passing a null baseView therefore silences every callback in this class while the
        // request still runs.
        if (baseView != null && requestCallback != null) {

            requestCallback.beforeRequest();
        }
    }

    //请求完成
    private static void onCompleted(final BaseView baseView, final RequestCallback requestCallback) {
        // This fires once per attempt, so a 201 refresh-and-retry produces several requestComplete
        // calls for one logical request.
        if (baseView != null && requestCallback != null) {


            requestCallback.requestComplete();
        }
    }

    //请求返回数据
    private static <T> HttpResult doOnSuccess(HttpResult<T> data, final BaseView baseView, final RequestCallback requestCallback, final DoSpecialErrorCode<T> run) {
        // Dispatches one HttpResult by its status. Statuses 200 and 201 are handed to run so each
        // caller decides success and refresh handling, while 202, 207, other statuses and a null
        // result are settled here. The same object is returned unchanged.
        if (baseView != null && requestCallback != null) {

            try {
                if (data != null) {

                    if (data.getStatus() == 200) {//正常返回数据

                        if (run != null) {

                            run.callback(data);

                        } else {

                            requestCallback.requestError(3, "数据回调后处理错误");

                        }

                    } else if (data.getStatus() == 202 || data.getStatus() == 207) {//登录失效

                        //取出旧token
                        Token token = CustomerApplication.getInstance().getUser_2().getApi_token();

                        //重置
                        CustomerApplication.getInstance().setUser(null);

                        //保存token值，退出到登陆页面使用
                        CustomerApplication.getInstance().setToken(token);

                        // The error is reported after the user is cleared, so the callback no
                        // longer sees the old session as logged in.
                        requestCallback.requestError(202, "由于您长时间未使用" +
                                CustomerApplication.getInstance().getResources().getString(R.string.app_name) + ", 登录状态失效, 请重新登录!");

                        //跳转到登录页
                        Intent intent = new Intent(CustomerApplication.getInstance(), LoginAct.class);
                        // Needed because the activity is started from the application context
                        // rather than an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK for
                        // such a start.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        //清理中途跳转的页面
                        ShiHuiActivityManager.getInstance().cleanActivity();

                        intent.putExtra("isChangePass", true);

                        // Reached only after requestError(202, ...) has returned and the activity
                        // stack has been cleaned.
                        CustomerApplication.getInstance().startActivity(intent);

                    } else if (data.getStatus() == 201) {//首次进入应用token过期


                        // Status 201 goes to run as well. Every run supplied in this class answers
                        // it with a token refresh and replay, and a 201 from the refresh request
                        // itself is reported as an error instead.
                        if (run != null) {

                            run.callback(data);

                        } else {

                            requestCallback.requestError(3, "数据回调后处理错误");

                        }

                    } else {

                        // Any other body status is passed through as the error code with the
                        // server message; for example, status 500 gives requestError(500, msg).
                        // Such codes share one number space with the local codes 1, 2, 3 and 404.
                        requestCallback.requestError(data.getStatus(), data.getMsg());

                    }

                } else {

                    // A null emission is reported as local code 3 rather than as an exception.
                    requestCallback.requestError(3, "数据获取失败");

                }

            } catch (Exception e) {

                // Reached when anything above throws, including code inside requestSuccess or in
                // the 202/207 session reset. The exception is logged, printed and sent through
                // MobclickAgent.reportError before the caller is told.
                Log.e("requestCallback", "数据回调后处理错误: " + e.toString());

                e.printStackTrace();

                MobclickAgent.reportError(CustomerApplication.getInstance(), e);

                if (baseView != null && requestCallback != null) {

                    // The error is posted to the application handler rather than called inline, so
                    // it runs after this catch unwinds and can follow a partially completed
                    // callback.
                    CustomerApplication.getInstance().getHandler().post(new Runnable() {

                        @Override
                        public void run() {

                            requestCallback.requestError(3, "数据回调后处理错误");

                        }
                    });
                }
            }
        }

        // Callers in this class ignore this return value.
        return data;
    }

    //请求失败
    private static void onError(Throwable e, final BaseView baseView, final RequestCallback requestCallback) {
        if (baseView != null && requestCallback != null) {
            // Retrofit delivers a non-2xx HTTP response as HttpException, and its HTTP status
            // becomes the error code. An HTTP 404 therefore arrives with the same code as the
            // local no-network 404.
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e; //发生了网络异常
                KLog.e(e.getLocalizedMessage() + "\n" + e); //打印异常信息
                requestCallback.requestError(httpException.code(), e.getLocalizedMessage() + "\n" + e);
            } else if (e instanceof SocketTimeoutException) {
                KLog.e("请求超时：\n" + e);
                //网络不佳时候，或者服务器不给力时
                requestCallback.requestError(1, "似乎网络不太给力哦~");
            } else {
                // Any other throwable, such as an UnknownHostException or a parsing failure, maps
                // to local code 2.
                KLog.e(e.getLocalizedMessage() + "\n" + e);
                if (baseView != null && requestCallback != null) {
                    requestCallback.requestError(2, "似乎链接不上哦，请稍后再试~");
                }
            }
        }
    }

    //需要特殊处理的错误码
    private interface DoSpecialErrorCode<T> {

        /**
         * doOnSuccess calls this only for status 200 or 201, so implementations never see other
         * statuses.
         */
        void callback(HttpResult<T> data);
    }

    /**
     * 默认请求，在主线程订阅和观察
     *
     * @param observable      -请求链接
     * @param baseView        -ui控制父类，内部就是一个调用方重写了显示龙裙店等方法
     * @param requestCallback = 回调
     */
    public static <T> Subscription requestDefault(final Observable<HttpResult<T>> observable, final BaseView baseView,
                                                  final RequestCallback<T> requestCallback) {

        // Stays null when offline, so callers must allow a null return.
        Subscription subscription = null;

        // Connectivity is checked once, before subscribing. When offline, no request is made and
        // error 404 is reported synchronously on the calling thread without beforeRequest, so
        // requestComplete never follows this error.
        if (NetUtil.isConnected(CustomerApplication.getInstance())) {//有网络):

            //同步到AndroidSchedulers.mainThread()
            subscription = HttpSubscibe.subscibe(observable,
                    new Action0() {

                        @Override
                        public void call() {

                            //请求之前调用==主线程
                            HttpUtil.onRequestBefore(baseView, requestCallback);
                        }
                    },
                    AndroidSchedulers.mainThread(),
                    AndroidSchedulers.mainThread(),
                    false,
                    baseView,
                    new Subscriber<HttpResult<T>>() {

                        // onCompleted follows onNext, so for a 201 response requestComplete fires
                        // here after the refresh has already been started from onNext.
                        @Override
                        public void onCompleted() {

                            if (baseView != null && requestCallback != null) {

                                //请求结束==主线程
                                HttpUtil.onCompleted(baseView, requestCallback);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                            if (baseView != null && requestCallback != null) {

                                //请求失败==主线程
                                HttpUtil.onError(e, baseView, requestCallback);

                            }
                        }


                        // For a 200 body, the payload from getData() goes to requestSuccess. For
                        // 201 the token is refreshed; if the refresh returns 200, the same
                        // observable is re-subscribed through requestCustomScheduler on the main
                        // thread with no CompositeSubscription, so a further 201 starts another
                        // round.
                        @Override
                        public void onNext(HttpResult<T> t) {

                            if (baseView != null && requestCallback != null) {

                                HttpUtil.doOnSuccess(t,
                                        baseView,
                                        requestCallback,

                                        new DoSpecialErrorCode<T>() {

                                            @Override
                                            public void callback(HttpResult<T> data) {

                                                if (data.getStatus() == 200) {//正常返回数据

                                                    requestCallback.requestSuccess(data.getData());

                                                } else if (data.getStatus() == 201) {//首次进入应用token过期


                                                    //调用失败后，再次请求
                                                    HttpUtil.request_201_recall(observable,
                                                            AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread(),
                                                            null,
                                                            baseView,
                                                            requestCallback);


                                                }

                                            }
                                        });
                            }
                        }
                    });

        } else if (baseView != null && requestCallback != null) {

            //网络错误==主线程
            requestCallback.requestError(404, "检查不到网络哦, 请检查网络状态");

        }

        return subscription;
    }

    /**
     * 自定义线程处理
     *
     * @param observable      -请求链接
     * @param subscribeOnS    -订阅
     * @param observeOnS      -观察
     * @param baseView        -ui控制父类，内部就是一个调用方重写了显示龙裙店等方法
     * @param requestCallback = 回调
     */
    public static <T> Subscription requestCustomScheduler(final Observable<HttpResult<T>> observable,
                                                          final Scheduler subscribeOnS,
                                                          final Scheduler observeOnS,
                                                          final CompositeSubscription cancelUnsubscribes,
                                                          final BaseView baseView,
                                                          final RequestCallback<T> requestCallback) {
        // Only whether cancelUnsubscribes is non-null reaches HttpSubscibe, as its boolean
        // argument. The CompositeSubscription itself is passed on only to request_201_recall for
        // the retry.
        Subscription subscription = null;

        // As in requestDefault, being offline means a null return and a synchronous 404 error with
        // no beforeRequest or requestComplete.
        if (NetUtil.isConnected(CustomerApplication.getInstance())) {//有网络):

            subscription = HttpSubscibe.subscibe(observable, new Action0() {

                        @Override
                        public void call() {

                            //请求之前调用
                            HttpUtil.onRequestBefore(baseView, requestCallback);

                        }
                    }, subscribeOnS, observeOnS,
                    cancelUnsubscribes != null, baseView,

                    new Subscriber<HttpResult<T>>() {

                        @Override
                        public void onCompleted() {

                            if (baseView != null && requestCallback != null) {

                                //请求结束
                                HttpUtil.onCompleted(baseView, requestCallback);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                            if (baseView != null && requestCallback != null) {

                                //请求失败
                                HttpUtil.onError(e, baseView, requestCallback);

                            }
                        }

                        // This uses the same dispatch as requestDefault, except that a 201 retry
                        // keeps the caller's schedulers and cancelUnsubscribes, so repeated
                        // retries reproduce the original threading.
                        @Override
                        public void onNext(HttpResult<T> t) {

                            if (baseView != null && requestCallback != null) {

                                HttpUtil.doOnSuccess(t,
                                        baseView,
                                        requestCallback,

                                        new DoSpecialErrorCode<T>() {

                                            @Override
                                            public void callback(HttpResult<T> data) {

                                                if (data.getStatus() == 200) {//正常返回数据

                                                    requestCallback.requestSuccess(data.getData());

                                                } else if (data.getStatus() == 201) {//首次进入应用token过期


                                                    //调用失败后，再次请求
                                                    HttpUtil.request_201_recall(observable,

                                                            subscribeOnS, observeOnS,

                                                            cancelUnsubscribes,
                                                            baseView,
                                                            requestCallback);


                                                }

                                            }
                                        });
                            }
                        }
                    });

        } else if (baseView != null && requestCallback != null) {

            //网络错误
            requestCallback.requestError(404, "检查不到网络哦, 请检查网络状态");

        }

        return subscription;
    }


    //首次进入应用token过期：刷新token后重新发起请求
    private static <T> Subscription request_201_recall(final Observable<HttpResult<T>> observable,
                                                       final Scheduler subscribeOnS,
                                                       final Scheduler observeOnS,
                                                       final CompositeSubscription cancelUnsubscribes,
                                                       final BaseView baseView,
                                                       final RequestCallback<T> requestCallback) {

        //有网络
        if (NetUtil.isConnected(CustomerApplication.getInstance())) {

            //重新获取token
            Observable<HttpResult<Token>> result = CommonProtocol.refreshToken();

            //调用接口
            HttpSubscibe.subscibe(result,
                    new Action0() {

                        // beforeRequest fires again for the refresh and again for the retry, so
                        // one logical request sees it three or more times. The refresh always runs
                        // with main-thread schedulers and a false flag, whatever the caller
                        // passed; only the retry uses subscribeOnS and observeOnS.
                        @Override
                        public void call() {

                            //请求之前调用==主线程
                            HttpUtil.onRequestBefore(baseView, requestCallback);

                        }
                    },
                    AndroidSchedulers.mainThread(),
                    AndroidSchedulers.mainThread(),
                    false,
                    baseView,

                    new Subscriber<HttpResult<Token>>() {

                        @Override
                        public void onCompleted() {

                            // By the Rx contract this runs after onNext, so requestComplete for
                            // the refresh comes after the retry has already been subscribed.
                            HttpUtil.onCompleted(baseView, requestCallback);
                        }

                        @Override
                        public void onError(Throwable e) {

                            // A failed refresh is reported through onError's codes, and the
                            // original request is not retried.
                            HttpUtil.onError(e, baseView, requestCallback);

                        }

                        @Override
                        public void onNext(HttpResult<Token> t) {

                            // Reusing doOnSuccess means a 202 or 207 on the refresh itself also
                            // ends the session and opens LoginAct.
                            HttpUtil.doOnSuccess(t,
                                    baseView,
                                    requestCallback,

                                    new DoSpecialErrorCode<Token>() {

                                        @Override
                                        public void callback(HttpResult<Token> data) {

                                            // The new token is stored before the same observable
                                            // is re-subscribed. A further 201 on the retry starts
                                            // another refresh round.
                                            if (data.getStatus() == 200) {//正常返回数据

                                                //保存新的token值
                                                CustomerApplication.getInstance().setToken(data.getData());

                                                //重新发起请求
                                                HttpUtil.requestCustomScheduler(observable, subscribeOnS, observeOnS, cancelUnsubscribes, baseView, requestCallback);

                                            } else {//其它错误

                                                // Since run is only called for 200 or 201, this
                                                // branch only sees 201, which is reported as
                                                // requestError(201, msg) with no second refresh.
                                                requestCallback.requestError(data.getStatus(), data.getMsg());
                                            }

                                        }
                                    });
                        }
                    });
        }

        // Always null, even when a refresh was started. Neither the refresh nor the retry
        // subscription is handed back, and when offline nothing is reported to requestCallback at
        // all.
        return null;
    }

}
