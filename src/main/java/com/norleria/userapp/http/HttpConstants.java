/*
 * Supplies the API, H5 page and static resource base addresses. Each is read from string resources
 * through the application instance on every call, so that instance must exist before any call.
 */
package com.norleria.userapp.http;

import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;

/**
 * 服务器地址：取自设置（res/values/strings.xml）
 */
public class HttpConstants {

    //接口地址
    public static String getBaseUrl() {
        return CustomerApplication.getInstance().getString(R.string.api_base_url);
    }

    //H5页面地址
    public static String getH5BaseUrl() {
        return CustomerApplication.getInstance().getString(R.string.h5_base_url);
    }

    //静态资源地址
    public static String getResourcesBaseUrl() {
        return CustomerApplication.getInstance().getString(R.string.resources_base_url);
    }
}
