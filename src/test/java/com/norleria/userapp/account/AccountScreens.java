package com.norleria.userapp.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.bean.my.ProvinceAnd_City;
import com.norleria.userapp.http.protocol.CommonProtocol;

import com.igexin.sdk.PushManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 账号测试的公共步骤：访客令牌、打开页面、填写、点击、在对话框列表里选一项。
 */
abstract class AccountScreens extends ServerTest {

    /** 种子用户 2 */
    static final String MOBILE = "13800000002";
    static final String PASSWORD = "123456";
    /** 还没注册的号码 */
    static final String NEW_MOBILE = "13912345678";

    static CustomerApplication app() {
        return CustomerApplication.getInstance();
    }

    /** 程序启动时 LogoAct 做的：注册推送（登录后上传它的 cid） */
    @Before
    public void startPush() {
        PushManager.getInstance().initialize(app());
    }

    /** 程序启动时 LogoAct 做的：取访客 api_token */
    static void guestToken() {
        app().setToken(CommonProtocol.refreshToken().toBlocking().first().getData());
    }

    /** 用 App 自己的协议调用注册一个新用户（取验证码、注册），像 RegistPresenter 那样存下用户 */
    User register(String mobile, String password) {
        guestToken();
        CommonProtocol.getSmsCode(mobile, 0, 1).toBlocking().first();
        User user = CommonProtocol.register(mobile, password, "", server.lastSmsCode(mobile)).toBlocking().first().getData();
        app().setUser(user);
        return user;
    }

    /** 服务端的用户数据 */
    JSONObject serverUser(String mobile) {
        synchronized (server.data()) {
            return (JSONObject) server.data().userByMobile(mobile).clone();
        }
    }

    //本测试打开过的页面
    private static final List<Activity> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        opened.add(activity);
        return activity;
    }

    /**
     * 注册、找回密码页的验证码倒计时（java.util.Timer）在页面关闭后还会走一分钟，往主线程发消息；
     * 测试结束时停掉，免得它落到下一个测试里
     */
    @After
    public void stopCountdowns() throws Exception {
        for (Activity activity : opened) {
            for (Field field : activity.getClass().getDeclaredFields()) {
                if (field.getType() == Timer.class) {
                    field.setAccessible(true);
                    Timer timer = (Timer) field.get(activity);
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
        }
        opened.clear();
    }

    /** 打开 from 刚启动的页面（必须是 type） */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertStarted(next, type);
        return open(type, next);
    }

    static void assertStarted(Intent intent, Class<?> type) {
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 最近弹出的对话框里的列表 */
    static ListView dialogList(Dialog dialog) {
        return firstList(dialog.getWindow().getDecorView());
    }

    private static ListView firstList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = firstList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** 省市区选择框当前列表里是否有这个地名 */
    static boolean shows(Dialog dialog, String name) {
        return position(dialog, name) >= 0;
    }

    /** 省市区选择框里点这个地名 */
    static void pickPlace(Dialog dialog, String name) {
        pick((ListView) dialog.findViewById(R.id.lv_address), position(dialog, name));
    }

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
