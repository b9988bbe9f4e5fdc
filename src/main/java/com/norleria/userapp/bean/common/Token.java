/*
 * Wraps the API token string, and it is Serializable, which User needs because a Token is one of
 * User's fields.
 */
package com.norleria.userapp.bean.common;

import java.io.Serializable;

/**
 * 接口令牌
 */
public class Token implements Serializable {

    private String api_token;

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }
}
