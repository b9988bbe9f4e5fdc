/*
 * Message codes handed to a Handler: 100 marks a request start, 101 a failure, and 1 a login
 * reply.
 */
package com.norleria.userapp.net;

/**
 * 网络请求文件
 */

public class Const {
    public static final int CONST_REQ_START = 100;
    public static final int CONST_REQ_FAILURE = 101;
    /**
     * 登录
     */
    public static final int CONST_LOGIN = 1;

}
