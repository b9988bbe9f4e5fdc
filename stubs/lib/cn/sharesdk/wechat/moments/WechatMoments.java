/*
 * Stand-in for ShareSDK (cn.sharesdk.wechat.moments.WechatMoments), written from the app's calls.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/**
 * 微信朋友圈平台：名字和分享内容。
 */
public class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }

    /**
     * 分享到微信朋友圈的内容。
     */
    public static class ShareParams extends Platform.ShareParams {

        public ShareParams() {
        }
    }
}
