/*
 * Turns bridge URLs sent by pages inside a WebView into native actions, and offers helpers for
 * sharing and for exposing the signed-in user to page scripts. handle decodes the URL and builds a
 * four-digit key from two fixed character slices. It then dispatches to one case that opens an
 * activity, shows a dialog, forwards JSON to a caller's callback, or calls a JavaScript function
 * on the same WebView. checkLogin gates page jumps for handle, webShare picks a share channel from
 * the entity's type string, and setWebWindow_user writes the current user into the page's window
 * object. User and login state are read from the CustomerApplication singleton.
 */
package com.norleria.userapp.utils;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.common.base.ui.BaseActivity;
import com.common.utils.DoubleTool;
import com.common.utils.FastJsonUtil;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.DisablePay;
import com.norleria.userapp.bean.common.ShareEntity;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.http.protocol.BaseProtocol;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.discovery.ui.activity.VipClubUserActivity;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.ui.activity.AddressEditAct;
import com.norleria.userapp.module.my.ui.activity.BalanceToIntegralAct;
import com.socks.library.KLog;
import com.views.BaseBaiduMapActivity;
import com.views.ImageActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:H5至APP逻辑
 */
public class H5ToAppHandler {

    /**
     * Request code passed to startActivityForResult when opening the balance-to-points screen, so
     * the calling activity can recognise that result; other cases in handle use the literal codes
     * 129 and 130 instead.
     */
    private static final int BALANCE_TO_INTEGRAL = 11;

    /**
     * Receives the key "0110" or "0111" together with the raw JSON text, from the first "{"
     * onward, so the owning page can handle those operations itself; handle skips the call when
     * this callback is null.
     */
    public interface WebOperateCallback {
        /**
         * @param type 区分操作类型(0110或0111)
         * @param json H5传来的JSON数据
         */
        void callback(String type, String json);
    }

    /**
     * H5调APP回调部分
     * @param baseActivity activity上下文
     * @param webView webView
     * @param url 交互路径地址
     * @param callBack 支付回调
     * @param webOperateCallback 页面操作回调
     */
    public static void handle(final BaseActivity baseActivity, final WebView webView, String url, WebViewActivity.PayCallBack callBack, WebOperateCallback webOperateCallback) {
        // Each failure inside the switch ends in the catch below and the request is dropped after
        // the stack trace is printed. This covers a decoded string shorter than 8 characters, a
        // missing "{" that makes indexOf return -1 so substring throws, malformed JSON, and a
        // required key read with the wrong type.
        try {
            // 解码+解析 URL
            url = URLDecoder.decode(url, "UTF-8");
            // 获取模块跳转功能类别
            final String type_1 = url.substring(3, 5);
            // Characters 3–4 and 6–7 form the operation key; characters 5 and 8 are skipped as
            // separators. For a decoded string whose characters 3 to 7 are "01x04", the key
            // becomes "0104".
            final String type_2 = url.substring(6, 8);
            // A key that matches no case does nothing and raises no error.
            switch (type_1 + type_2) {
                case "0101"://获取接口签名参数
                    // Most cases below take their JSON payload the same way: from the first "{" to
                    // the end of the decoded URL.
                    String paramsJson = url.substring(url.indexOf("{"));
                    Map<String, Object> params = JSON.parseObject(paramsJson, new TypeReference<Map<String, Object>>() {
                    });
                    // user_id is added only for a logged-in user and overwrites any user_id the
                    // page sent; for a guest the page's parameters go to createPatams unchanged.
                    if (CustomerApplication.getInstance().isLogin()) {
                        params.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());
                    }
                    String paramsString = JSON.toJSONString(BaseProtocol.createPatams(params));
                    // The result goes back through the page's global onParamsSignedCallback
                    // function, wrapped in single quotes as a JavaScript string literal.
                    webView.loadUrl("javascript:onParamsSignedCallback('" + paramsString + "')");
                    break;
                case "0102"://提示对话框
                    // Everything after the separator at index 8 is shown verbatim as the dialog
                    // message, with no JSON parsing.
                    String tips = url.substring(9);
                    DialogHelper.showTipsDialog(baseActivity, tips, "确定", null);
                    break;
                case "0103"://关闭当前页面
                    baseActivity.finish();
                    break;
                case "0104"://打开URL
                    String jumbJson = url.substring(url.indexOf("{"));
                    JSONObject jo = new JSONObject(jumbJson);
                    String jumbUrl = jo.getString("url");
                    // A "/time/" segment plus the current millisecond timestamp is appended, so a
                    // url value P is opened as P + "/time/" + millis and each opening gets a
                    // distinct address.
                    jumbUrl += "/time/" + System.currentTimeMillis();
                    // check_login is optional and defaults to false, so pages that omit it open
                    // without any login check.
                    boolean checkLogin = false;
                    if (jo.has("check_login")) {
                        checkLogin = jo.getBoolean("check_login");
                    }
                    if (checkLogin) {
                        // For a guest, checkLogin shows its prompt and returns false at once, so
                        // the page is not opened; the link must be triggered again after logging
                        // in.
                        if (checkLogin(baseActivity)) {
                            if (!TextUtils.isEmpty(jumbJson)) {
                                Intent jumbIntent = new Intent(baseActivity, WebViewActivity.class);
                                jumbIntent.putExtra("url", jumbUrl);
                                baseActivity.startActivity(jumbIntent);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(jumbJson)) {
                            Intent jumbIntent = new Intent(baseActivity, WebViewActivity.class);
                            jumbIntent.putExtra("url", jumbUrl);
                            baseActivity.startActivity(jumbIntent);
                        }
                    }
                    break;
                case "0105"://拉起地图
                    String addressJson = url.substring(url.indexOf("{"));
                    JSONObject addressJo = new JSONObject(addressJson);
                    String title = null;
                    String desc = null;
                    if (addressJo.has("title")) {
                        title = addressJo.getString("title");
                    }
                    if (addressJo.has("desc")) {
                        desc = addressJo.getString("desc");
                    }
                    // The map screen opens only when both coordinates exist; title and desc stay
                    // null when absent and are passed on as null extras.
                    if (addressJo.has("lng") && addressJo.has("lat")) {
                        double lng = addressJo.getDouble("lng");
                        double lat = addressJo.getDouble("lat");
                        Intent latlng = new Intent(baseActivity, BaseBaiduMapActivity.class);
                        latlng.putExtra("name", title);
                        latlng.putExtra("address", desc);
                        latlng.putExtra("lat", lat);
                        latlng.putExtra("lng", lng);
                        baseActivity.startActivity(latlng);
                    }
                    break;
                case "0106"://拉起通话
                    String phoneJson = url.substring(url.indexOf("{"));
                    JSONObject phoneJo = new JSONObject(phoneJson);
                    if (phoneJo.has("phones")) {
                        // phones must be a JSON array of strings; it is copied to an array so the
                        // click listener can index it by the tapped row position.
                        List<String> list = JSONArray.parseArray(phoneJo.getString("phones"), String.class);
                        final String[] numbers = list.toArray(new String[list.size()]);
                        final ActionSheetDialog dialogCallNumber = new ActionSheetDialog(baseActivity, numbers, null);
                        dialogCallNumber.title("联系电话").layoutAnimation(null);
                        dialogCallNumber.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Dashes are stripped before dialling, so "12-34-56" becomes
                                // "tel:123456".
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + numbers[position].replace("-", "")));
                                // ACTION_CALL needs the CALL_PHONE permission. Without it, the tap
                                // does nothing and the sheet stays open, because no permission
                                // request is made here.
                                if (ActivityCompat.checkSelfPermission(baseActivity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    baseActivity.startActivity(intent);
                                    dialogCallNumber.dismiss();
                                }
                            }
                        });
                        dialogCallNumber.show();
                    }
                    break;
                case "0107"://打开图片浏览器
                    String imgJson = url.substring(url.indexOf("{"));
                    JSONObject imgJo = new JSONObject(imgJson);
                    // Both photos and index are required; index is passed as the starting pager
                    // position without being checked against the list size.
                    if (imgJo.has("photos") && imgJo.has("index")) {
                        List<String> imgs = JSONArray.parseArray(imgJo.getString("photos"), String.class);
                        int index = imgJo.getInt("index");
                        Intent intent = new Intent(baseActivity, ImageActivity.class);
                        intent.putStringArrayListExtra("imgUrls", new ArrayList<String>(imgs));
                        intent.putExtra("pagerPosition", index);
                        baseActivity.startActivity(intent);
                    }
                    break;
                case "0108"://获取版本号
                    String version = CustomerApplication.getInstance().getPackageManager().getPackageInfo(CustomerApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA).versionName;
                    // The installed versionName goes back through the same onParamsSignedCallback
                    // function used by case 0101, so the page receives both replies in one
                    // function.
                    webView.loadUrl("javascript:onParamsSignedCallback('" + version + "')");
                    break;
                case "0201"://新增地址
                    Intent addNewAddressIntent = new Intent(baseActivity, AddressEditAct.class);
                    addNewAddressIntent.putExtra("State", "add");
                    // Request code 129 is also used by case 0301, so a result handler cannot tell
                    // these two screens apart by the code alone.
                    baseActivity.startActivityForResult(addNewAddressIntent, 129);
                    break;
                case "0202"://商品结算
                    String payJson = url.substring(url.indexOf("{"));
                    JSONObject payJo = new JSONObject(payJson);
                    if (payJo.has("orderNO")) {
                        String orderNO = payJo.getString("orderNO");
                        Intent payIntent = new Intent(baseActivity, CheckOutActivity.class);
                        payIntent.putExtra("orderNumber", orderNO);
                        payIntent.putExtra("checkoutType", 2);
                        // The checkout result comes back under request code 130.
                        baseActivity.startActivityForResult(payIntent, 130);
                    }
                    break;
                case "0203"://余额转积分
                    Intent balanToIntegIntent = new Intent(baseActivity, BalanceToIntegralAct.class);
                    baseActivity.startActivityForResult(balanToIntegIntent, BALANCE_TO_INTEGRAL);
                    break;
                case "0204"://支付对话框
                    String topUpJson = url.substring(url.indexOf("{"));
                    JSONObject topUpJo = new JSONObject(topUpJson);
                    // Payment needs both giftId and amount; they are captured as finals for use
                    // once the user picks a payment type in the dialog.
                    if (topUpJo.has("giftId") && topUpJo.has("amount")) {
                        final String giftId = topUpJo.getString("giftId");
                        final double amount = topUpJo.getDouble("amount");
                        DialogHelper.showPayTypeDialog(baseActivity, amount, null, new DialogHelper.DialogOnclickSelectCallback() {
                            @Override
                            public void onButtonClick(Dialog dialog, int type) {
                                // This runs later, on the dialog click and outside the try block;
                                // the chosen type, amount and giftId are handed to the
                                // caller-supplied PayCallBack.
                                callBack.payCallback(type, amount, giftId);
                            }
                        });
                    }
                    break;
                case "0301"://进入用户信息
                    String userJson = url.substring(url.indexOf("{"));
                    JSONObject userJo = new JSONObject(userJson);
                    if (userJo.has("userId")) {
                        // userId must be a JSON string; any other JSON type fails this cast and
                        // the request is dropped by the catch.
                        String userId = ((String) userJo.get("userId"));
                        Intent userIntent = new Intent(baseActivity, VipClubUserActivity.class);
                        userIntent.putExtra("id", userId);
                        baseActivity.startActivityForResult(userIntent, 129);
                    }
                    break;
                // Both keys share one branch, and the key itself is forwarded so the callback can
                // tell them apart.
                case "0110":
                case "0111"://交由页面回调处理
                    String shareInfo = url.substring(url.indexOf("{"));
                    if (!TextUtils.isEmpty(shareInfo)) {
                        if (webOperateCallback != null) {
                            webOperateCallback.callback(type_1 + type_2, shareInfo);
                        }
                    }
                    break;
                case "0112"://禁止支付提示
                    // The payload must contain a disablePayData field; FastJsonUtil maps its text
                    // to DisablePay, and a null result shows no dialog.
                    String disablePayJson = url.substring(url.indexOf("{"));
                    if (!TextUtils.isEmpty(disablePayJson)) {
                        JSONObject disJson = new JSONObject(disablePayJson);
                        if (disJson.has("disablePayData")) {
                            DisablePay disablePay = FastJsonUtil.json2T(disJson.getString("disablePayData"), DisablePay.class);
                            if (disablePay != null) {
                                DialogHelper.showDisablePayDialog(baseActivity, disablePay, null);
                            }
                        }
                    }
                    break;
                case "0113"://积分不足
                    // The dialog is made non-cancelable, so back does not close it and the user
                    // must pick one of the two buttons.
                    DialogHelper.showSpecialDialog(baseActivity, "\"当前积分不足以抵扣本次订单哦, 你要？\"", "添加积分来买单", "不了, 不想下单", R.mipmap.icon_dialog_integral, true, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            // For a guest the confirm button does nothing here and the page stays
                            // open. For a logged-in user, the top-up page opens with the user's
                            // level and the current page closes.
                            if (CustomerApplication.getInstance().isLogin()) {
                                UIHelper.openTopUpIntegralWeb(baseActivity, CustomerApplication.getInstance().getUser_2().getUser_levle());
                                baseActivity.finish();
                            }
                        }
                    }, new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            baseActivity.finish();
                        }
                    }).setCancelable(false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when a user is logged in. Otherwise it shows a prompt whose button starts
     * LoginAct with request code 1, and returns false immediately without waiting for login. The
     * prompt can be dismissed by touching outside it.
     */
    public static boolean checkLogin(final BaseActivity baseActivity) {
        boolean result = true;
        if (!CustomerApplication.getInstance().isLogin()) {
            DialogHelper.showTipsDialog(baseActivity, "请先登录您的账号", "去登陆", new DialogHelper.DialogOnclickCallback() {
                @Override
                public void onButtonClick(Dialog dialog) {
                    Intent logItt = new Intent(baseActivity, LoginAct.class);
                    baseActivity.startActivityForResult(logItt, 1);
                }
            }).setCanceledOnTouchOutside(true);
            result = false;
        }
        return result;
    }

    /**
     * 分享方法
     * @param baseActivity activity上下文
     */
    public static void webShare(final BaseActivity baseActivity, ShareEntity shareEntity) {
        // shareType selects the channel: "1" WeChat friends, "2" WeChat Moments, "3" QQ, "4"
        // Weibo. Any other value, including null, opens the OnekeyShare picker. Branches 1–3 share
        // a web-page card and only log platform errors; completion and cancel are ignored.
        if ("1".equals(shareEntity.getShareType())) {//微信
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setTitle(shareEntity.getShareTitle());
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setText(shareEntity.getShareText());
            // An empty imgUrl falls back to a fixed image under the resource base URL; every
            // branch uses this same default.
            sp.setImageUrl(TextUtils.isEmpty(shareEntity.getImgUrl()) ? HttpConstants.getResourcesBaseUrl() + "/app/app_m.png" : shareEntity.getImgUrl());
            sp.setUrl(shareEntity.getRedirectUrl());
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            // 设置分享事件回调
            platform.setPlatformActionListener(new PlatformActionListener() {
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }

                public void onError(Platform platform, int i, Throwable t) {
                    KLog.e("分享错误的平台：" + i);
                    KLog.e(t.getMessage());
                }

                public void onCancel(Platform platform, int i) {
                }
            });
            platform.share(sp);
        } else     if ("2".equals(shareEntity.getShareType())) {//微信朋友圈
            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setTitle(shareEntity.getShareTitle());
            sp.setText(shareEntity.getShareText());
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl(TextUtils.isEmpty(shareEntity.getImgUrl()) ? HttpConstants.getResourcesBaseUrl() + "/app/app_m.png" : shareEntity.getImgUrl());
            sp.setUrl(shareEntity.getRedirectUrl());
            Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
            // 设置分享事件回调
            platform.setPlatformActionListener(new PlatformActionListener() {
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }

                public void onError(Platform platform, int i, Throwable t) {
                    KLog.e("分享错误的平台：" + i);
                    KLog.e(t.getMessage());
                }

                public void onCancel(Platform platform, int i) {
                }
            });
            platform.share(sp);
        } else if ("3".equals(shareEntity.getShareType())) {//QQ
            QQ.ShareParams sp = new QQ.ShareParams();
            sp.setTitle(shareEntity.getShareTitle());
            sp.setText(shareEntity.getShareText());
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setImageUrl(TextUtils.isEmpty(shareEntity.getImgUrl()) ? HttpConstants.getResourcesBaseUrl() + "/app/app_m.png" : shareEntity.getImgUrl());
            // QQ takes the link through setTitleUrl rather than setUrl.
            sp.setTitleUrl(shareEntity.getRedirectUrl());
            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            // 设置分享事件回调
            platform.setPlatformActionListener(new PlatformActionListener() {
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                }

                public void onError(Platform platform, int i, Throwable t) {
                    KLog.e("分享错误的平台：" + i);
                    KLog.e(t.getMessage());
                }

                public void onCancel(Platform platform, int i) {
                }
            });
            platform.share(sp);
        } else if ("4".equals(shareEntity.getShareType())) {// 微博
            // Weibo gets a single text message built from the quoted title, a blank line, the
            // body, then a prompt line and the link. The result is kept below 140 characters.
            String text = shareEntity.getShareText();
            String title = shareEntity.getShareTitle();
            if (TextUtils.isEmpty(text)) text = "";
            if (!TextUtils.isEmpty(title)) text = "\"" + title + "\"" + "\n\n" + text;
            // strUrl is 15 fixed characters plus the link. A link longer than 115 characters
            // therefore pushes it past 130, and when the full message is also 140 or longer, the
            // share is refused with a tip dialog.
            String strUrl = "\n... 点击以下链接打开：\n" + shareEntity.getRedirectUrl();
            String str = text + strUrl;
            if (str.length() >= 140) {
                if (strUrl.length() > 130) {
                    DialogHelper.showTipsDialog(baseActivity, "分享的地址过长，请分享至其他平台", "好的", null);
                    return;
                }
                // When the full message reaches 140 characters, the body is cut to its first 9
                // characters and strUrl is appended whole. For example, a 200-character body with
                // a 40-character strUrl totals 240, so the message becomes 9 + 40 = 49 characters;
                // the longest possible result is 9 + 130 = 139.
                int textLimit = 9;
                if (text.length() <= 9) {
                    textLimit = text.length() - 1;
                }
                text = text.substring(0, textLimit) + strUrl;
            } else {
                text = str;
            }
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setText(text);
            sp.setImageUrl(TextUtils.isEmpty(shareEntity.getImgUrl()) ? HttpConstants.getResourcesBaseUrl() + "/app/app_m.png" : shareEntity.getImgUrl());
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    KLog.e("分享错误的平台：" + i);
                    KLog.e(throwable.getMessage());
                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            weibo.share(sp);
        } else {
            // Any other type opens ShareSDK's one-key share UI with the same title, text, image
            // and link, and the user chooses the platform there.
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setSilent(true);
            // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
            oks.setTitle(shareEntity.getShareTitle());
            // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
            oks.setTitleUrl(shareEntity.getRedirectUrl());
            // text是分享文本，所有平台都需要这个字段
            oks.setText(shareEntity.getShareText());
            oks.setImageUrl(TextUtils.isEmpty(shareEntity.getImgUrl()) ? HttpConstants.getResourcesBaseUrl() + "/app/app_m.png" : shareEntity.getImgUrl());
            // url仅在微信（包括好友和朋友圈）中使用
            oks.setUrl(shareEntity.getRedirectUrl());
            // comment是我对这条分享的评论，仅在人人网和QQ空间使用
            oks.setComment(shareEntity.getShareText());
            // site是分享此内容的网站名称，仅在QQ空间使用
            oks.setSite("V态");
            // siteUrl是分享此内容的网站地址，仅在QQ空间使用
            oks.setSiteUrl(shareEntity.getRedirectUrl());
            // 启动分享GUI
            oks.show(baseActivity);
        }
    }

    /**
     * 添加webview 访问用户信息参数
     * @param webView webview 组件
     */
    public static void setWebWindow_user(WebView webView) {
        // Defines window.v_user for page scripts. It is a JSON object for a logged-in user, and
        // null for a guest or when building the object throws JSONException.
        if (CustomerApplication.getInstance().isLogin()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", CustomerApplication.getInstance().getUser_2().getUser_id());
                // Location is added only when both stored lat and lng strings are non-empty; each
                // is parsed as a double, passed to DoubleTool.round with 6, and stored as a
                // string.
                if (!TextUtils.isEmpty(SpUtil.readString("lat")) && !TextUtils.isEmpty(SpUtil.readString("lng"))) {
                    jsonObject.put("latitude", "" + DoubleTool.round(Double.parseDouble(SpUtil.readString("lat")), 6));
                    jsonObject.put("longitude", "" + DoubleTool.round(Double.parseDouble(SpUtil.readString("lng")), 6));
                }
                jsonObject.put("mobile", CustomerApplication.getInstance().getUser_2().getMobile());
                jsonObject.put("user_level", CustomerApplication.getInstance().getUser_2().getUser_levle());
                jsonObject.put("api_token", CustomerApplication.getInstance().getUser_2().getApi_token().getApi_token());
                String userJson = jsonObject.toString();
                // The JSON text is embedded in a single-quoted JavaScript string and turned back
                // into an object by the page's JSON.parse.
                webView.loadUrl("javascript:window.v_user=JSON.parse('" + userJson + "')");
            } catch (JSONException e) {
                // Even on failure, v_user is still assigned null, so page scripts always find the
                // property defined.
                e.printStackTrace();
                webView.loadUrl("javascript:window.v_user=null");
            }
        } else {
            webView.loadUrl("javascript:window.v_user=null");
        }
    }

}
