/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelmsg.SendMessageToWX), written from the app's calls.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * 发消息到微信。
 */
public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    /**
     * 发送请求：事务标记、消息、发到哪里（会话或朋友圈）。
     */
    public static class Req {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;

        public Req() {
        }
    }
}
