/*
 * Stand-in for ShareSDK (cn.sharesdk.sina.weibo.SinaWeibo), written from the app's calls.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * 新浪微博平台：名字和分享内容。
 */
public class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }

    /**
     * 分享到新浪微博的内容。
     */
    public static class ShareParams extends Platform.ShareParams {

        public ShareParams() {
        }
    }
}
