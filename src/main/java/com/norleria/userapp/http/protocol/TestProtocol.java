/*
 * Sends a login request with fixed client_time, mobile and password values through createPatams to
 * RetrofitManager.getInstance(1).getTestServive(), returning a User result, without reading the
 * current user.
 */
package com.norleria.userapp.http.protocol;

import com.common.http.HttpResult;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.http.manager.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TestProtocol extends BaseProtocol {

    public static Observable<HttpResult<User>>testLogin(){
        Map<String, Object> map=new HashMap<>();
        map.put("client_time", "1475217893");
        map.put("mobile", "13000000000");
        map.put("password", "YOUR_PASSWORD");
        return RetrofitManager.getInstance(1).getTestServive().testLogin(createPatams(map));
    }

}
