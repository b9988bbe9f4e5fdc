/*
 * Base for presenters: it stores the view passed in and shows request failures as a toast on it.
 * Code 0 gets a fixed network message in place of msg.
 */
package com.common.base.presenter;

import com.common.base.ui.BaseView;

/**
 * Presenter 基类，持有 View
 */
public class BasePresenterImpl<T extends BaseView> {

    protected T mView;

    public BasePresenterImpl(T view) {
        mView = view;
    }

    /**
     * 请求出错时的提示：code 为 0 时是网络异常，其它显示服务器返回的信息
     */
    protected void showErrorMsg(int code, String msg) {
        if (code == 0) {
            mView.toast("网络失败异常,请稍后再试");
        } else {
            mView.toast(msg);
        }
    }
}
