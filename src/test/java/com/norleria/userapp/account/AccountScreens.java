/*
 * Shared setup and view helpers for the account tests, built on ServerTest's server and screen
 * tools. Before each test the push client is initialised on the application. register drives the
 * app's own protocol calls synchronously and leaves the new user stored as logged in. click, pick,
 * shows and pickPlace act on views by id, and the place helpers find a list row by its name.
 */
package com.norleria.userapp.account;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.bean.my.ProvinceAnd_City;
import com.norleria.userapp.http.protocol.CommonProtocol;

import com.igexin.sdk.PushManager;

import org.junit.Before;

/**
 * 账号测试的公共步骤：注册推送、注册新用户、按 id 点击、在省市区选择框里选一项。
 */
abstract class AccountScreens extends ServerTest {

    /** 种子用户 2 */
    static final String MOBILE = "13800000002";
    static final String PASSWORD = "123456";
    /** 还没注册的号码 */
    static final String NEW_MOBILE = "13912345678";

    /**
     * The singleton instance, shared by every helper and test here.
     */
    static CustomerApplication app() {
        return CustomerApplication.getInstance();
    }

    /** 程序启动时 LogoAct 做的：注册推送（登录后上传它的 cid） */
    @Before
    public void startPush() {
        PushManager.getInstance().initialize(app());
    }

    /** 用 App 自己的协议调用注册一个新用户（取验证码、注册），像 RegistPresenter 那样存下用户 */
    User register(String mobile, String password) {
        // Switches to guest state first, so the protocol calls run without a logged-in user.
        guest();
        // toBlocking().first() waits until the SMS request has finished, so the server holds a
        // code for the next line to read.
        CommonProtocol.getSmsCode(mobile, 0, 1).toBlocking().first();
        // The verification code is read straight from the test server's record, not from any
        // screen.
        User user = CommonProtocol.register(mobile, password, "", server.lastSmsCode(mobile)).toBlocking().first().getData();
        app().setUser(user);
        return user;
    }

    /** 服务端的用户数据 */
    JSONObject serverUser(String mobile) {
        // Clones the record while holding the server data's lock. The caller gets a snapshot taken
        // while no other locked access is running.
        synchronized (server.data()) {
            return (JSONObject) server.data().userByMobile(mobile).clone();
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static void pick(ListView list, int position) {
        // Builds the row view through the adapter and passes the position as both the position and
        // the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** 省市区选择框当前列表里是否有这个地名 */
    static boolean shows(Dialog dialog, String name) {
        return position(dialog, name) >= 0;
    }

    /** 省市区选择框里点这个地名 */
    static void pickPlace(Dialog dialog, String name) {
        // Precondition: name must be in the current list, because position returns -1 when it is
        // not. Tests can check this first with shows.
        pick((ListView) dialog.findViewById(R.id.lv_address), position(dialog, name));
    }

    /**
     * Scans the items in order and compares each name exactly. It returns the first match, or -1
     * when the list is empty or nothing matches.
     */
    private static int position(Dialog dialog, String name) {
        ListView list = (ListView) dialog.findViewById(R.id.lv_address);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((ProvinceAnd_City) list.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        return -1;
    }
}
