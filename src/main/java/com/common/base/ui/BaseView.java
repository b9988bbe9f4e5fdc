package com.common.base.ui;

/**
 * MVP 的 View 基础接口：提示、显示/隐藏加载
 */
public interface BaseView {

    //提示信息
    void toast(String msg);

    //显示加载，type：0 对话框
    void showProgress(int type);

    //隐藏加载，type：0 对话框，1 列表加载完成（下拉刷新结束）
    void hideProgress(int type);
}
