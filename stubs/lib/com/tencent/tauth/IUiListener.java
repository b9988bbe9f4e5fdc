/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth.IUiListener), written from the app's calls.
 */
package com.tencent.tauth;

/**
 * QQ 操作结果的回调。
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
