/*
 * Application subclass that publishes itself through a static instance field and caches the
 * logged-in user and API token. It persists both as JSON under the "user" and "token" keys via
 * SpUtil. Login state is only whether a user can be loaded from memory or storage. While logged
 * in, the token lives inside the user, so setToken writes it through setUser and getToken reads it
 * back from the user; otherwise the token is stored on its own.
 */
package com.norleria.userapp.application;

import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.common.utils.FastJsonUtil;
import com.norleria.userapp.bean.common.Token;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.utils.SpUtil;

public class CustomerApplication extends MultiDexApplication {

	public static volatile CustomerApplication instance;


	// 主线程Handler
	private Handler handler;

	private User user;

	private Token token;
	@Override
	public void onCreate() {
		super.onCreate();
		// Set in onCreate, so getInstance returns null until the application has been created.
		instance = this;
		handler = new Handler();
	}

	public static CustomerApplication getInstance() {
		return instance;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public boolean isLogin() {
		return getUser_2() != null;
	}

	public void setUser(User user) {
		if (null == user) {
			this.user = null;
			SpUtil.remove("user");
		} else {
			this.user = user;
			this.token = user.getApi_token();
			SpUtil.writeString("user",FastJsonUtil.t2Json2(user));
		}
	}

	public User getUser_2(){
		if (this.user == null){
			String json = SpUtil.readString("user");
			if (TextUtils.isEmpty(json)){
				return null;
			}else {
				// Lazily restores the cached user from storage on first read; a missing or empty
				// entry yields null and leaves the field null.
				this.user = JSONObject.parseObject(json, User.class);
				return this.user;
			}
		}else{
			return this.user;
		}
	}

	public Token getToken() {
		if(this.isLogin()){
			User user = getUser_2();
			if(null != user){
				token = user.getApi_token();
			}
		}
		if(null == token){
			String jsonStr = SpUtil.readString("token");
			if (!TextUtils.isEmpty(jsonStr)){
				token = JSONObject.parseObject(jsonStr, Token.class);
			}
		}
		return token;
	}

	public void setToken(Token token) {
		if (token == null) {
			this.token = null;
			SpUtil.remove("token");
		} else {
			if (this.isLogin()) {
				User user = getUser_2();
				user.setApi_token(token);
				this.token = token;
				setUser(user);
			} else {
				this.token = token;
				SpUtil.writeString("token",FastJsonUtil.t2Json2(token));
			}
		}
	}
}
