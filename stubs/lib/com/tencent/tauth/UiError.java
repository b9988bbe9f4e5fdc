/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth.UiError), written from the app's calls.
 */
package com.tencent.tauth;

/**
 * QQ 操作的错误。
 */
public class UiError {

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
