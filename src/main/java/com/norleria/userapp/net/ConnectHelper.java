/*
 * Turns each customer action (login, registration, messages, shops, goods, coupons, wallet,
 * addresses, orders, cart, search) into a form request and hands it to RequestSender.sendReqHttp
 * along with the caller's Handler and msg_what, which are passed through unchanged. Every method
 * follows the same path: build a fresh RequestParams, add named fields, append a relative endpoint
 * path to REQUEST_URL_BASE, then send. The shared state is the MyApp singleton, whose token,
 * accountId, lat, lng, mobilephone and nickname are read at the moment of each call rather than
 * captured earlier. So whatever those fields hold when a method runs, including null, is what that
 * request carries.
 */
package com.norleria.userapp.net;

import android.os.Handler;

import com.loopj.android.http.RequestParams;
import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;

/**
 * Stateless static gateway: apart from the constant base address, nothing is stored between calls,
 * so methods can be called in any order and from any caller that owns a Handler.
 */
public class ConnectHelper {

    // 旧版接口地址，取自设置 old_api_base_url
    private static final String REQUEST_URL_BASE = MyApp.getIns().getString(R.string.old_api_base_url);

    /**
     * Private so the class cannot be instantiated; it is used only through its static methods.
     */
    private ConnectHelper() {

    }

    /**
     * 用户登录
     *
     * @param handler
     * @param userName
     * @param pwd
     * @param msg_what
     */
    public static void doLogin(Handler handler, String userName, String pwd, int msg_what) {
        // Sends credentials as plain form fields and reads nothing from MyApp, so it can run
        // before any token or account id exists.
        RequestParams params = new RequestParams();
        params.add("mobile", userName);
        params.add("loginPwd", pwd);
        String url = REQUEST_URL_BASE + "rrshCustomer/cUserInterface_login.action";
        RequestSender.sendReqHttp(url, params, handler, msg_what);
    }

    /**
     * 获取注册的短信验证码
     *
     * @param myHandler
     * @param phone
     * @param msg_what
     */
    public static void doGetSmsCode(Handler myHandler, String phone, int msg_what) {
        // This endpoint takes the phone under "mobilephone", while login and registration use
        // "mobile"; each endpoint expects its own key, so the names must not be unified.
        RequestParams params = new RequestParams();
        params.add("mobilephone", phone);
        String url = REQUEST_URL_BASE + "rrshCustomer/cUserInterface_getRegisterSms.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }

    /**
     * 注册
     *
     * @param myHandler
     * @param phone
     * @param code
     * @param pwd
     * @param msg_what
     */
    public static void doReg(Handler myHandler, String phone, String code, String pwd, int msg_what) {
        // The SMS code from doGetSmsCode travels as "smsCode". Form fields are matched by key, so
        // the order of these add calls does not matter.
        RequestParams params = new RequestParams();
        params.add("mobile", phone);
        params.add("loginPwd", pwd);
        params.add("smsCode", code);
        String url = REQUEST_URL_BASE + "rrshCustomer/cUserInterface_register.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }


    /**
     * 获取修改密码的短接验证码
     * @param myHandler
     * @param phone
     * @param msg_what
     */
    public static void doGetForgetPassPhoneSms(Handler myHandler, String phone, int msg_what) {
        // Same field name as doGetSmsCode but a different endpoint (getPhoneSms), so registration
        // codes and password-reset codes come from separate requests.
        RequestParams params = new RequestParams();
        params.add("mobilephone", phone);
        String url = REQUEST_URL_BASE + "rrshCustomer/cUserInterface_getPhoneSms.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }

    /**
     * 修改新密码
     *
     * @param mHandler
     * @param newPass
     * @param code
     * @param msg_what
     */
    public static void doForgetPass(Handler mHandler, String mobile, String newPass, String code, int msg_what) {
        // In the reset flow the SMS code is sent as "authCode", not "smsCode", and the password as
        // "newLoginPwd"; no token is needed, because the user is not logged in at this point.
        RequestParams params = new RequestParams();
        params.add("mobile", mobile);
        params.add("newLoginPwd", newPass);
        params.add("authCode", code);
        String url = REQUEST_URL_BASE + "rrshCustomer/cUserInterface_resetLoginPwd.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 获取消息列表
     *
     * @param mHandler
     * @param userId
     * @param page
     * @param pageCount
     * @param msg_what
     */
    public static void doGetMessageList(Handler mHandler, String userId, String page, String pageCount, String tokenKey, int msg_what) {
        // page and pageCount are strings and are passed on as given, with no parsing or range
        // check, so a caller can send values like "1" and "20" directly.
        RequestParams params = new RequestParams();
        params.add("userId", userId);
        params.add("page", page);
        params.add("pageCount", pageCount);
        params.add("tokenKey", MyApp.getIns().token);
        String url = REQUEST_URL_BASE + "rrshCustomer/cMassageInterface_getMessageInfoList.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * Deletes one message by its id. Only tokenKey identifies the caller; no userId is sent,
     * unlike doGetMessageList.
     */
    public static void doDelectMessage(Handler mHandler, String messageId, int msg_what) {
        RequestParams params = new RequestParams();
        params.add("messageId", messageId);
        params.add("tokenKey", MyApp.getIns().token);
        String url = REQUEST_URL_BASE + "rrshCustomer/cMassageInterface_deleteMessage.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 获取顶部通告列表
     *
     * @param myHandler
     * @param longitude
     * @param latitude
     * @param msg_what
     */
    public static void doGetAdvert(Handler myHandler, double longitude, double latitude, int msg_what) {
        // Doubles become strings through "" + value, which uses Java's Double.toString: 116.4
        // becomes "116.4", while very small values switch to scientific form, e.g. 0.0001 becomes
        // "1.0E-4".
        RequestParams params = new RequestParams();
        params.add("longitude", "" + longitude);
        params.add("latitude", "" + latitude);
        // Only this method and doGetActivity check the token before adding it, so an anonymous
        // caller's request simply has no tokenKey field; the other methods add MyApp's token
        // whatever it holds.
        if (MyApp.getIns().token != null) {
            params.add("tokenKey", MyApp.getIns().token);
        }
        String url = REQUEST_URL_BASE + "rrshCustomer/cHomePageface_getAdvertList.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }


    /**
     * 附近的活动列表
     *
     * @param myHandler
     * @param lng
     * @param lat
     * @param msg_what
     */
    public static void doGetActivity(Handler myHandler, double lat, double lng, int distance, int msg_what) {
        // Unlike doGetAdvert, the signature takes latitude before longitude. Both are doubles, so
        // swapped arguments compile and silently exchange the coordinates. The int distance
        // becomes text, e.g. 3000 becomes "3000".
        RequestParams params = new RequestParams();
        params.add("longitude", "" + lng);
        params.add("latitude", "" + lat);
        params.add("distance", "" + distance);
        if (MyApp.getIns().token != null) {
            params.add("tokenKey", MyApp.getIns().token);
        }
        // doGetBoutiqueWelfare posts to this same getActivityList endpoint but takes its position
        // from MyApp instead of arguments.
        String url = REQUEST_URL_BASE + "rrshCustomer/cMassageInterface_getActivityList.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }


    /**
     * 优选商家列表
     *
     * @param mHandler
     * @param distance
     * @param msg_what
     */
    public static void doGetGoodShopList(Handler mHandler, String distance, int msg_what) {
        // Position comes from MyApp.lat and MyApp.lng as they stand at call time, so the stored
        // location must be updated before calling to get results for the current spot.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("latitude", "" + MyApp.getIns().lat);
        params.add("longitude", "" + MyApp.getIns().lng);
        params.add("distance", distance);
        String url = REQUEST_URL_BASE + "rrshCustomer/cHomePageface_getChoiceShopList.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 修改用户信息
     *
     * @param mHandler
     * @param headImg
     * @param nickName
     * @param sex
     * @param birthday
     * @param content
     * @param msg_what
     */
    public static void doUpdateUserInfo(Handler mHandler, String headImg, String nickName, String sex, String birthday, String content, int msg_what) {
        // Identity fields (userId, mobilephone) come from MyApp, and only the profile values come
        // from the arguments. All five profile values are added in one request; nothing here
        // filters out empty or unchanged ones.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("customerImgUrl", headImg);
        params.add("nickName", nickName);
        params.add("sex", sex);
        params.add("birthday", birthday);
        params.add("content", content);
        params.add("mobilephone", MyApp.getIns().mobilephone);
        String url = REQUEST_URL_BASE + "rrshCustomer/cPersonInfoInterface_editPersonInfo.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }


    /**
     * 上传图片
     *
     * @param mHandler
     * @param pictureFormat
     * @param content
     * @param msg_what
     */
    public static void doUploadPic(Handler mHandler, String pictureFormat, String content, int msg_what) {
        // The picture goes as a text field "content" next to its format name, not as a file part,
        // so the caller has to encode the image into that string before calling.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("pictureFormat", pictureFormat);
        params.add("content", content);
        String url = REQUEST_URL_BASE + "rrshCustomer/cCommonInterface_uploadImage.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 获取商家的分类
     *
     * @param mHandler
     * @param type     0 商家分类   1 商品分类
     * @param msg_what
     */
    public static void getShopTypes(Handler mHandler, String type, int msg_what) {
        // One endpoint serves both classification lists; the type string passed through here is
        // the only field that selects between them.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("type", type);
        String url = REQUEST_URL_BASE + "rrshCustomer/cHomePageface_getgoodOrStoreTypeList.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }


    /**
     * 获取收藏商家列表
     *
     * @param mHandler
     * @param page
     * @param pageCount
     * @param msg_what
     */
    public static void doGetCollectShop(Handler mHandler, String page, String pageCount, int msg_what) {
        // Collected shops are paged with string page and pageCount values and scoped to
        // MyApp.accountId.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("page", page);
        params.add("pageCount", pageCount);
        String url = REQUEST_URL_BASE + "rrshCustomer/cStoreInterface_favShopList.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 取消收藏商家
     *
     * @param mHandler
     * @param shopId
     * @param msg_what
     */
    public static void doCancelCollectShop(Handler mHandler, String shopId, int msg_what) {
        // Sends exactly the same three fields to the same deleteFavShop endpoint as
        // doDelectCollShop, so the two methods are interchangeable.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("shopId", shopId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cStoreInterface_deleteFavShop.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 获取收藏的福利
     *
     * @param mHandler
     * @param page
     * @param pageCount
     * @param state
     * @param msg_what
     */
    public static void doGetCollectWelfare(Handler mHandler, String page, String pageCount, String state, int msg_what) {
        // state is forwarded unchanged alongside the paging fields; no mapping or validation of
        // its values happens here.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("page", page);
        params.add("pageCount", pageCount);
        params.add("state", state);
        String url = REQUEST_URL_BASE + "rrshCustomer/cCouponsInterface_listCollects.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 精选的活动
     *
     * @param mHandler
     * @param distance
     * @param msg_what
     */
    public static void doGetBoutiqueWelfare(Handler mHandler, String distance, int msg_what) {
        // Same endpoint as doGetActivity, but the coordinates are read from MyApp and distance
        // arrives already as a string, so no int conversion is needed.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("longitude", "" + MyApp.getIns().lng);
        params.add("latitude", "" + MyApp.getIns().lat);
        params.add("distance", distance);
        String url = REQUEST_URL_BASE + "rrshCustomer/cMassageInterface_getActivityList.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /***
     * 意见反馈
     * @param mHandler
     * @param type
     * @param detail
     * @param contactInfo
     * @param msg_what
     */
    public static void doFeedBack(Handler mHandler, String type, String detail, String contactInfo, int msg_what) {
        // Feedback is tied to the caller only through tokenKey; the free-text detail and contact
        // fields are forwarded as given.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("type", type);
        params.add("detail", detail);
        params.add("contactInfo", contactInfo);
        String url = REQUEST_URL_BASE + "rrshCustomer/cCommonInterface_checkFeedBack.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 获取首页主要商品分类
     *
     * @param myHandler
     * @param msg_what
     */
    public static void doGetMainGoods(Handler myHandler, int msg_what) {
        // accountId is concatenated as "" + value, so when it is null the server receives the
        // four-letter text "null" rather than an empty or missing userId.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("longitude", "" + MyApp.getIns().lng);
        params.add("latitude", "" + MyApp.getIns().lat);
        params.add("userId", "" + MyApp.getIns().accountId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cHomePageface_getHomePageGoodClassList.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }


    /**
     * 获取商家信息
     *
     * @param myHandler
     * @param shopId
     * @param msg_what
     */
    public static void doGetShopDetail(Handler myHandler, String shopId, int msg_what) {
        // As in doGetMainGoods, a null accountId is sent as the text "null" because of the "" +
        // concatenation.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("shopId", shopId);
        params.add("userId", "" + MyApp.getIns().accountId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cStoreInterface_getShopInfo.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }

    /**
     * 根据商品id查询商品详情
     *
     * @param mHandler
     * @param goodsId
     * @param msg_what
     */
    public static void doGetMainGoodsDetail(Handler mHandler, String goodsId, int msg_what) {
        // Here accountId is added directly, without the "" + conversion used in doGetShopDetail.
        RequestParams params = new RequestParams();
        params.add("goodsId", goodsId);
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cGoodInterface_getGoodsDetail.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 根据商家类型查询商家列表
     *
     * @param handler
     * @param typeId   商家类型id 如果是附近的那么传 0
     * @param index
     * @param size
     * @param longitude 经度
     * @param latitude 纬度
     * @param distance 半径 米
     * @param msg_what
     */
    public static void doGetShopList(Handler handler, String typeId, int index, int size, double longitude, double latitude,
                                     String distance, int msg_what) {
        // index and size are ints turned into the page and pageCount strings, e.g. index 2 and
        // size 10 become "2" and "10". The location comes from the arguments, not from MyApp.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("typeId", typeId);
        params.add("page", "" + index);
        params.add("pageCount", "" + size);
        params.add("longitude", "" + longitude);
        params.add("latitude", "" + latitude);
        params.add("distance", distance);
        String url = REQUEST_URL_BASE + "rrshCustomer/cStoreInterface_getShopList.action";
        RequestSender.sendReqHttp(url, params, handler, msg_what);
    }

    /**
     * 查询附近的商家
     *
     * @param handler
     * @param longitude 经度
     * @param latitude 纬度
     * @param distance 半径 米
     * @param msg_what
     */
    public static void doGetShopsNearby(Handler handler, double longitude, double latitude,
                                        String distance, int msg_what) {
        // Location search without category or paging fields, on the nearByStoreInfo endpoint
        // instead of getShopList.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("longitude", "" + longitude);
        params.add("latitude", "" + latitude);
        params.add("distance", distance);
        String url = REQUEST_URL_BASE + "rrshCustomer/cHomePageface_nearByStoreInfo.action";
        RequestSender.sendReqHttp(url, params, handler, msg_what);
    }


    /**
     * 根据商品类型查询这个分类下的所有 商品
     *
     * @param myHandler
     * @param typeCode  二级标题
     * @param index
     * @param size
     * @param goodClassCode 一级标题
     * @param lng
     * @param lat
     * @param distance
     * @param msg_what
     */
    public static void doGetGoodsList(Handler myHandler, String typeCode, String goodClassCode, int index, int size,
                                      double lng, double lat, String distance, int msg_what) {
        // Overloads are told apart by argument count: this nine-argument form adds goodClassCode
        // and userId and calls getGoodsListByClass. The second-level code is still sent under the
        // key "typeId".
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("typeId", typeCode);
        params.add("page", "" + index);
        params.add("pageCount", "" + size);
        params.add("longitude", "" + lng);
        params.add("latitude", "" + lat);
        params.add("distance", distance);
        params.add("goodClassCode", goodClassCode);
        String url = REQUEST_URL_BASE + "rrshCustomer/cGoodInterface_getGoodsListByClass.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }

    /**
     * 根据商品类型查询这个分类下的所有 商品
     *
     * @param myHandler
     * @param typeCode  商品分类
     * @param index
     * @param size
     * @param lng
     * @param lat
     * @param distance
     * @param msg_what
     */
    public static void doGetGoodsList(Handler myHandler, String typeCode, int index, int size,
                                      double lng, double lat, String distance, int msg_what) {
        // The eight-argument overload sends no userId or goodClassCode and calls
        // getGoodsListByType, with typeCode again under "typeId".
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("typeId", typeCode);
        params.add("page", "" + index);
        params.add("pageCount", "" + size);
        params.add("longitude", "" + lng);
        params.add("latitude", "" + lat);
        params.add("distance", distance);
        String url = REQUEST_URL_BASE + "rrshCustomer/cGoodInterface_getGoodsListByType.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }

    /***
     * 获取收藏的商品
     * @param mHandler
     * @param page
     * @param pageCount
     * @param msg_what
     */
    public static void doGetCollGoodsList(Handler mHandler, String page, String pageCount, int msg_what) {
        // Paged list of collected goods for MyApp.accountId. Fields are added in a different order
        // from the shop list, which does not matter for form requests.
        RequestParams params = new RequestParams();
        params.add("userId", MyApp.getIns().accountId);
        params.add("page", page);
        params.add("pageCount", pageCount);
        params.add("tokenKey", MyApp.getIns().token);
        String url = REQUEST_URL_BASE + "rrshCustomer/cGoodInterface_getCollectionGoodList.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }


    /**
     * 收藏商家
     *
     * @param mHandler
     * @param shopId
     * @param msg_what
     */
    public static void doCollShop(Handler mHandler, String shopId, int msg_what) {
        // Adds a shop to the collection through the facShop endpoint; the reverse operation is
        // deleteFavShop in doCancelCollectShop and doDelectCollShop.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("shopId", shopId);
        params.add("userId", MyApp.getIns().accountId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cStoreInterface_facShop.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 取消收藏
     *
     * @param mHandler
     * @param shopId
     * @param msg_what
     */
    public static void doDelectCollShop(Handler mHandler, String shopId, int msg_what) {
        // Identical fields and endpoint to doCancelCollectShop.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("shopId", shopId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cStoreInterface_deleteFavShop.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /***
     * 查询商家下所有的优惠券、活动、商品
     * @param mHandler
     * @param shopId
     * @param msg_what
     */
    public static void doGetAllWelfare(Handler mHandler, String shopId, int msg_what) {
        // The shop id is sent under the generic key "id", and no token or user id is attached.
        RequestParams params = new RequestParams();
        params.add("id", shopId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cCouponsInterface_getCouponsAndGoodsInfo.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /***
     * 优惠券详细信息(商家
     * @param mHandler
     * @param couponCode
     * @param storeId
     * @param msg_what
     */
    public static void doGetCouponDetailShop(Handler mHandler, String couponCode, String storeId, int msg_what) {
        // doGetCouponDetailMy posts to the same getCollectDetail endpoint; the two differ only in
        // whether storeId or uniqueCode goes with couponCode. Neither sends a token.
        RequestParams params = new RequestParams();
        params.add("couponCode", couponCode);
        params.add("storeId", storeId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cCouponsInterface_getCollectDetail.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }


    /***
     * 优惠券详细信息  (个人
     * @param mHandler
     * @param couponCode
     * @param uniqueCode
     * @param msg_what
     */
    public static void doGetCouponDetailMy(Handler mHandler, String couponCode, String uniqueCode, int msg_what) {
        // Personal variant: uniqueCode replaces storeId next to the same couponCode field.
        RequestParams params = new RequestParams();
        params.add("couponCode", couponCode);
        params.add("uniqueCode", uniqueCode);
        String url = REQUEST_URL_BASE + "rrshCustomer/cCouponsInterface_getCollectDetail.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }


    /**
     * 商品收藏取消
     *
     * @param mHandler
     * @param goodsId
     * @param type
     * @param msg_what
     */
    public static void doCollGoods(Handler mHandler, String goodsId, String type, int msg_what) {
        // One endpoint both collects and cancels a goods item; the type argument, passed through
        // unchanged, is the only field in this request that tells the two actions apart.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("goodsId", goodsId);
        params.add("type", type);
        params.add("userId", MyApp.getIns().accountId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cGoodInterface_collectionAndCancellationGood.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 修改登录密码
     *
     * @param mHandler
     * @param oldPass
     * @param newPass
     * @param msg_what
     */
    public static void doUpdatePassword(Handler mHandler, String oldPass, String newPass, int msg_what) {
        // The current password goes as "passWord", with a capital W, and the new one as
        // "newLoginPwd", the same key the reset flow uses.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("passWord", oldPass);
        params.add("newLoginPwd", newPass);
        String url = REQUEST_URL_BASE + "rrshCustomer/cUserInterface_updateLoginPassWord.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /***
     * 根据现金券编号获取现金券
     * @param mHandler
     * @param couponCode
     * @param msg_what
     */
    public static void doGetCoupon(Handler mHandler, String couponCode, int msg_what) {
        // Claims a coupon by its code for MyApp.accountId through the getCollect endpoint.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("couponCode", couponCode);
        String url = REQUEST_URL_BASE + "rrshCustomer/cCouponsInterface_getCollect.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /*****用户资金相关**/

    /**
     * 查询我的账户
     *
     * @param mHandler
     * @param msg_what
     */
    public static void doGetMyWallet(Handler mHandler, int msg_what) {
        // Requires only token and account id; the wallet to return is chosen from these alone.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cAlipayInterface_myWallet.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 创建订单,支付宝客户端支付
     *
     * @param myHander
     * @param money
     * @param memo
     * @param msg_what
     */
    public static void doCreatOrderZFB(Handler myHander, String money, String memo, int msg_what) {
        // orderType is fixed, so this sends the same fields as doOrder called with orderType "2"
        // and the same amount and memo.
        RequestParams params = new RequestParams();
        params.add("userId", MyApp.getIns().accountId);
        params.add("tokenKey", MyApp.getIns().token);
        params.add("finalAmount", money);
        params.add("memo", memo);
        params.add("orderType", "2");//订单 ; 1 商品 2 充值
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_createOrder.action";
        RequestSender.sendReqHttp(url, params, myHander, msg_what);
    }

    /*******地址相关*******/

    /**
     * 添加地址
     *
     * @param mHandler
     * @param receiver
     * @param phone
     * @param address
     * @param postcode
     * @param msg_what
     */
    public static void doAddAddress(Handler mHandler, String receiver, String phone, String address, String postcode, int msg_what) {
        // All address parts are forwarded as given strings; postcode is not checked for format
        // here.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("receiver", receiver);
        params.add("phone", phone);
        params.add("address", address);
        params.add("postcode", postcode);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_addAddress.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 获取地址列表
     *
     * @param mHandler
     * @param msg_what
     */
    public static void doGetAddressList(Handler mHandler, int msg_what) {
        // Takes no paging parameters, so whatever the endpoint returns for the account comes back
        // in one request.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_getAddressList.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /*************订单相关***********/

    /**
     * 获取订单列表   -1查询所有 0代付款  1代发货  2待收货
     *
     * @param mHandler
     * @param orderState
     * @param msg_what
     */
    public static void doGetOrderList(Handler mHandler, String orderState, int msg_what) {
        // orderState is a string such as "-1" for all orders and is passed through without
        // conversion.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("orderState", orderState);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_getOrderList.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 支付密码支付
     *
     * @param myHandler
     * @param orderCode
     * @param password
     * @param msg_what
     */
    public static void doCheckPayPassword(Handler myHandler, String orderCode, String password, int msg_what) {
        // Pays the given order from the balance; the pay password travels as a plain form field
        // next to orderCode.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("orderCode", orderCode);
        params.add("password", password);
        String url = REQUEST_URL_BASE + "rrshCustomer/cAlipayInterface_balancePay.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }

    /**
     * 设置支付宝支付密码
     *
     * @param myHandler
     * @param oldPwd
     * @param pwd
     * @param msg_what
     */
    public static void doSetPayPwd(Handler myHandler, String oldPwd, String pwd, int msg_what) {
        // The key "password" holds different things depending on the branch: the old password when
        // changing one, the new password when setting one for the first time.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        // A non-blank oldPwd selects change mode. With oldPwd "123456" the request carries flag
        // "1", password "123456" and newPassword pwd. With null, "" or "   " (trimmed length 0) it
        // carries flag "0" and password pwd.
        if (oldPwd != null && oldPwd.trim().length() > 0) {
            params.add("password", oldPwd);
            params.add("newPassword", pwd);
            params.add("flag", "1");
        } else {
            params.add("flag", "0");
            params.add("password", pwd);
        }
        String url = REQUEST_URL_BASE + "rrshCustomer/cAlipayInterface_modifyPayPassword.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }


    /**
     * 删除地址
     *
     * @param mHandler
     * @param addressId
     * @param msg_what
     */
    public static void doDelectAddress(Handler mHandler, String addressId, int msg_what) {
        // Deletes an address by id with only the token, no userId.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("addressId", addressId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_deleteAddress.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 创建订单
     *
     * @param mHandler
     * @param orderType
     * @param payType
     * @param addressId
     * @param goodsList
     * @param receiveType 收货方式  商家配送 1  用户自提 0
     * @param msg_what
     */
    public static void doCreatOrder(Handler mHandler, String orderType, String payType, String addressId, String goodsList, String receiveType, int msg_what) {
        // The goods list is sent under "goodList", without the s in the parameter name, and
        // nickName is taken from MyApp at call time.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("orderType", orderType);
        params.add("payType", payType);
        params.add("addressId", addressId);
        params.add("goodList", goodsList);
        params.add("nickName", MyApp.getIns().nickname);
        params.add("receiveType", receiveType);
        // equals is called on the literal, so a null receiveType falls through to the else branch.
        // "1" gives postage "5.00"; "0", null or any other value gives "0.00".
        if ("1".equals(receiveType)) {//商家配送收货方式 5.0元配送费
            params.add("postage", "5.00");//收货方式 运费
        } else {// 用户自提 0 运费
            params.add("postage", "0.00");//收货方式 运费
        }
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_createOrder.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 创建订单支付 福利券
     *
     * @param mHandler
     * @param orderType
     * @param payType
     * @param finalAmount
     * @param couponCode
     * @param couponsType 券的类型 1代金券 2活动优惠券 3商品优惠券
     * @param msg_what
     */
    public static void doCreatOrderTicket(Handler mHandler, String orderType, String payType,
                                          String finalAmount, String couponCode, String couponsType, int msg_what) {
        // Unlike the other createOrder callers, this one adds no tokenKey and no memo. It carries
        // couponCode and couponsType instead of goods or a memo.
        RequestParams params = new RequestParams();
        params.add("userId", MyApp.getIns().accountId);
        params.add("orderType", orderType);
        params.add("payType", payType);
        params.add("finalAmount", finalAmount);
        params.add("couponCode", couponCode);
        params.add("couponsType", couponsType);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_createOrder.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 创建订单
     *
     * @param mHandler
     * @param orderType 订单 ; 1 商品 2 充值
     * @param amount    支付金额
     * @param memo      备注
     * @param msg_what
     */
    public static void doOrder(Handler mHandler, String orderType, String amount, String memo, int msg_what) {
        // General order creation where the caller supplies orderType; unlike doCreatOrder, it
        // sends no postage, address or goods list.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("orderType", orderType);
        params.add("finalAmount", amount);
        params.add("memo", memo);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_createOrder.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }


    /**
     * 删除订单
     *
     * @param mHandler
     * @param orderCode
     * @param orderState 订单状态  -1查询所有 0代付款  1代发货  2待收货
     * @param msg_what
     */
    public static void doDelectOrder(Handler mHandler, String orderCode, String orderState, int msg_what) {
        // Deletes by orderCode and forwards the order's state alongside it; no userId is sent.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("orderCode", orderCode);
        params.add("orderState", orderState);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_deleteOrder.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }


    /**
     * 获取收藏数量   2优惠券3收藏店铺4收藏商品5余额
     *
     * @param mHandler
     * @param msg_what
     */
    public static void doGetCollStatistics(Handler mHandler, int msg_what) {
        // userType is fixed at "1" for every call, so only customer-side counts are ever requested
        // from here.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("userType", "1");
        String url = REQUEST_URL_BASE + "rrshCustomer/cUserInterface_getCouponsStoreGoodsWalletNum.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }


    /**
     * 用户消费记录  余额
     *
     * @param mHandler
     * @param walletId
     * @param type      类型0 -- 收入  1--提现，  2--为全部
     * @param page
     * @param maxResult
     * @param msg_what
     */
    public static void doGetBalanceList(Handler mHandler, String walletId, String type, String page,
                                        String maxResult, int msg_what) {
        // This endpoint pages with "maxResult" rather than "pageCount"; both page values are
        // forwarded as strings.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("walletId", walletId);
        params.add("type", type);
        params.add("page", page);
        params.add("maxResult", maxResult);
        String url = REQUEST_URL_BASE + "rrshCustomer/cAlipayInterface_consumeRecordList.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 用户消费记录详情  余额
     *
     * @param mHandler
     * @param orderCode
     * @param changeType
     * @param page
     * @param maxResult
     * @param msg_what
     */
    public static void doGetBalanceDetail(Handler mHandler, String orderCode, String changeType, String page,
                                          String maxResult, int msg_what) {
        // Detail of one record, selected by orderCode and changeType, with the same page and
        // maxResult paging as doGetBalanceList.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("orderCode", orderCode);
        params.add("changeType", changeType);
        params.add("page", page);
        params.add("maxResult", maxResult);
        String url = REQUEST_URL_BASE + "rrshCustomer/cAlipayInterface_consumeRecordDetail.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 商品加入购物架
     *
     * @param mHandler
     * @param goodId          商品id
     * @param goodIconImgUrl  商品图片
     * @param goodName        商品名称
     * @param goodPrice       商品价格
     * @param count           商品数量
     * @param storeId         商家id
     * @param storeName       商家名称
     * @param storePhone      商家联系电话
     * @param receiveType     收货方式  商家配送 1  用户自提 0
     * @param msg_what
     */
    public static void doPutInShoppingCart(Handler mHandler, String goodId, String goodIconImgUrl, String goodName,
                                           String goodPrice, String count, String storeId, String storeName,
                                           String storePhone, String receiveType, int msg_what) {
        // Every display and store field, including the price and count as strings, is supplied by
        // the client and forwarded as given; receiveType is stored per cart entry.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        params.add("goodId", goodId);
        params.add("goodIconImgUrl", goodIconImgUrl);
        params.add("goodName", goodName);
        params.add("goodPrice", goodPrice);
        params.add("count", count);
        params.add("storeId", storeId);
        params.add("storeName", storeName);
        params.add("storePhone", storePhone);
        params.add("receiveType", receiveType);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_addGoodToCart.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 我的购物架列表
     *
     * @param mHandler
     * @param msg_what
     */
    public static void doMyShoppingCart(Handler mHandler, int msg_what) {
        // Lists the cart for MyApp.accountId in a single unpaged request.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("userId", MyApp.getIns().accountId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_myCart.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }


    /***
     * 删除购物架上商品
     * @param mHandler
     * @param cartId
     * @param msg_what
     */
    public static void doDelectCartGoods(Handler mHandler, String cartId, int msg_what) {
        // Removes one cart entry by cartId with only the token, no userId.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("cartId", cartId);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_deleteGoodOnCart.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }


    /**
     * 查询活动商家或者商品
     *
     * @param myHandler
     * @param type
     * @param id
     * @param msg_what
     */
    public static void doGetActivityItem(Handler myHandler, String type, String id, int msg_what) {
        // The generic type and id arguments are renamed to activityType and activityId for this
        // endpoint.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("activityType", type);
        params.add("activityId", id);
        String url = REQUEST_URL_BASE + "rrshCustomer/cHomePageface_getActivityStoreOrGood.action";
        RequestSender.sendReqHttp(url, params, myHandler, msg_what);
    }

    /**
     * 查看订单详细信息
     *
     * @param mHandler
     * @param orderId
     * @param orderType 订单类型 2充值3配送订单4自提5仅有优惠券订单
     * @param receiveType 收货方式 配送1自提0
     * @param msg_what
     */
    public static void doGetOrderDetail(Handler mHandler, String orderId, String orderType, String receiveType,int msg_what) {
        // Looks up one order by orderId, sending orderType and receiveType along with it as given.
        RequestParams params = new RequestParams();
        params.add("tokenKey", MyApp.getIns().token);
        params.add("orderId", orderId);
        params.add("orderType", orderType);
        params.add("receiveType", receiveType);
        String url = REQUEST_URL_BASE + "rrshCustomer/cOrderInterface_getOrderDetail.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

    /**
     * 全文检索
     * @param mHandler
     * @param key  关键字
     * @param msg_what
     */
    public static void doSearch(Handler mHandler,String key,int msg_what){
        // Sends only the keyword: no token, user id or location.
        RequestParams params = new RequestParams();
        params.add("key", key);
        String url = REQUEST_URL_BASE + "rrshCustomer/cHomePageface_findStoreOrGoods.action";
        RequestSender.sendReqHttp(url, params, mHandler, msg_what);
    }

}
