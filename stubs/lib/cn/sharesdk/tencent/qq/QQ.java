/*
 * Stand-in for ShareSDK (cn.sharesdk.tencent.qq.QQ), written from the app's calls.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * QQ平台：名字和分享内容。
 */
public class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }

    /**
     * 分享到QQ的内容。
     */
    public static class ShareParams extends Platform.ShareParams {

        public ShareParams() {
        }
    }
}
