/*
 * Stand-in for ShareSDK (cn.sharesdk.wechat.friends.Wechat), written from the app's calls.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * 微信好友平台：名字和分享内容。
 */
public class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }

    /**
     * 分享到微信好友的内容。
     */
    public static class ShareParams extends Platform.ShareParams {

        public ShareParams() {
        }
    }
}
