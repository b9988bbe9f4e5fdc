/*
 * Holds string keys and integer codes as public static final constants, with no state or methods.
 * These are compile-time constants, so other classes inline them and must be recompiled when one
 * changes.
 */
package com.norleria.userapp.common;

/**
 * 其他常量
 */
public class Constant {

    //app名称缓存前缀
    public static final String APP_NAME_CACHE = "vip-time_user";

    public static final String USER = "user";

    public static final String TOKEN = "token";

    public static final String SYSTEM_SERVICE = "system_service";

    public static final String ADDRESS_ID = "addressId";

    public static final String LAT = "lat";

    public static final String LNG = "lng";

    @Deprecated
    public static final String USER_JSON = "user_json";

    public static final String ADDRESS_NAME = "adderss_name";

    public static final String USER_ADDRESS = "user_address";

    //定位当前、老地址
    public static final String LOCATION_ADDRESS = "location_address";

    //启动页广告缓存
    public static final String IS_SHOW_ADVERTISEMENT = "isShowAdvertisement";//是
    public static final String POP_ADVERTISEMENT_DAY = "pop_advertisement_day";//时间
    public static final String POP_ADVERTISEMENT_URL = "pop_advertisement_url";//url

    //其他网页的缓存
    //pop_web_time  类型名称  time  倒计时时间
    public static final String POP_WEB_TIME = "pop_web_time";

    /**
     * 1 << 6 evaluates to 64, a single set bit.
     */
    public static final int CODE_PUBLISH_DYNAMIC_RESULT = 1 << 6;

    //app生成的UUID缓存值
    public static final String APP_DEVICEID_UUID = "App_Deviceid_UUID";

    //加载数据时候的样式，保持一致提升用户体验的作用。可能取类型：对话框，跟列表一样，控件上面的empty一样
    public static final int PROGRESS_TYPE_DIALOG = 0;
    /**
     * The three PROGRESS_TYPE values 0, 1 and 2 are distinct so code can switch on them; a new
     * type needs an unused value.
     */
    public static final int PROGRESS_TYPE_LIST = 1;
    public static final int PROGRESS_TYPE_LAYOUT = 2;

    /**
     * 扫章申请码成功
     */
    public static final int QR_SCAN_REQUEST =0x150;
}
