/*
 * Process-wide holder of login, profile and location fields, wrapping CustomerApplication as its
 * Context. The first getIns() call builds it, which sets up xUtils and reloads saved values from
 * FileBuffUtils. Every call refreshes lat and lng from SpUtil before returning. A lazily created
 * ImageLoader passes image requests to xUtils.
 */
package com.norleria.userapp;

import android.app.Activity;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.tools.FileBuffUtils;
import com.norleria.userapp.utils.SpUtil;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.Stack;

/**
 * 旧版的全局状态：登录信息、个人资料、位置和页面栈。
 * 应用对象只有 CustomerApplication 一个，这里以它为 Context（SharedPreferences、资源）。
 */
public class MyApp extends ContextWrapper {

    private static MyApp instance;

    //打开的页面
    public Stack<Activity> activityStack = new Stack<Activity>();
    //购买流程中打开的页面
    public Stack<Activity> tmpActStack = new Stack<Activity>();

    //非空表示引导页已看过
    public String isFirst;

    //登录信息，token 为空表示未登录
    public String accountId;
    public String token;

    //个人资料
    public String mobilephone;
    public String nickname;
    public String sex;
    public String birthday;
    public String content;
    public String userPic;

    //支付密码是否已设置（我的钱包读到）
    public int setPayPwdFlag;

    //当前位置，随主页面的定位（SpUtil 的 lat、lng）
    public double lat;
    public double lng;

    private ImageLoader imageLoader;

    private MyApp(CustomerApplication application) {
        super(application);
    }

    /**
     * restore() runs once per process but readLocation() runs on every call, so the location is as
     * fresh as the last getIns().
     */
    public static MyApp getIns() {
        if (instance == null) {
            instance = new MyApp(CustomerApplication.getInstance());
            instance.restore();
        }
        instance.readLocation();
        return instance;
    }

    /**
     * 启动时读回上次保存的登录信息和资料（FileBuffUtils 里的值）
     */
    private void restore() {
        // xUtils is set up here, before any image loading, with the application object taken back
        // from the base context.
        x.Ext.init((CustomerApplication) getBaseContext());
        FileBuffUtils buff = FileBuffUtils.getIns();
        // Each field takes the value saved under its key; the "uid" key fills accountId.
        isFirst = buff.load("isFirst");
        accountId = buff.load("uid");
        token = buff.load("token");
        sex = buff.load("sex");
        nickname = buff.load("nickname");
        birthday = buff.load("birthday");
        content = buff.load("content");
        mobilephone = buff.load("mobilephone");
        userPic = buff.load("userPic");
    }

    private void readLocation() {
        String latStr = SpUtil.readString("lat");
        String lngStr = SpUtil.readString("lng");
        // Both values must be present. Otherwise lat and lng keep their earlier values, which are
        // 0.0 before any read.
        if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lngStr)) {
            lat = Double.parseDouble(latStr);
            lng = Double.parseDouble(lngStr);
        }
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader();
        }
        return imageLoader;
    }

    /**
     * 图片加载（xUtils）
     */
    public static class ImageLoader {

        public void displayImage(String url, ImageView imageView, ImageOptions options) {
            x.image().bind(imageView, url, options);
        }
    }
}
