/*
 * Builds full H5 page addresses by appending one of the path constants to
 * HttpConstants.getH5BaseUrl() and then path segments of the form /name/value. Every URL ends in a
 * /time/ segment holding System.currentTimeMillis(), so two calls for the same page give different
 * strings.
 */
package com.norleria.userapp.common;

import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.http.HttpConstants;

/**
 * h5链接控制类
 */
public class WebCostant {

    //关于我们
    public static final String ABOUT_US = "/user/about";

    //公告分享地址
    public static final String AREA_CONTACT_NUMBER = "/user/areaContactNumber";

    //分享加入
    public static final String SHARE_JOIN_V4 = "/user/shareJoinV4";

    //商品
    public static final String GOODS_DETAIL = "/goods/goodsDetail";

    //我的红包说明 类型
    public static final String MY_LEVEL = "/user/myLevel";

    //活动详情
    public static final String ACTIVE_DETAIL = "/act/activeDetail";

    //时光会服务协议
    public static final String VIP_TIME_TREATY = "/User/vipTimeTreaty";

    //会员升级说明
    public static final String REGISTER_TIME_LINE = "/user/registerTimeline";


    //地址l专门处理时间值动态拼接
    public static String getUrl(String host){
        // For ABOUT_US the result is the base URL, then /user/about/time/, then the current
        // millisecond count. Nothing is encoded or checked, so host is used exactly as given.
        StringBuilder sb = new StringBuilder();
        sb.append(HttpConstants.getH5BaseUrl());
        sb.append(host);

        sb. append("/time/");
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    //地址l专门处理时间值动态拼接, 如果已经登录，就添加id值，没有登录就是0
    public static String getUrlWithId(String host) {
        // Login state is read once per call. Both branches emit a user_id segment, taking the id
        // from getUser_2() when logged in and the literal 0 otherwise.
        if (CustomerApplication.getInstance().isLogin()) {
            StringBuilder sb = new StringBuilder();
            sb.append(HttpConstants.getH5BaseUrl());
            sb.append(host);

            sb. append("/user_id/");
            sb.append(CustomerApplication.getInstance().getUser_2().getUser_id());

            sb. append("/time/");
            sb.append(System.currentTimeMillis());
            return sb.toString();

        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(HttpConstants.getH5BaseUrl());
            sb.append(host);

            sb. append("/user_id/0");

            sb. append("/time/");
            sb.append(System.currentTimeMillis());
            return sb.toString();
        }
    }
}
