/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), written from the app's calls.
 */
package cn.sharesdk.framework;

/**
 * 按名字取分享平台。
 */
public final class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
