/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelmsg.WXTextObject), written from the app's calls.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * 文字消息内容。
 */
public class WXTextObject implements WXMediaMessage.IMediaObject {

    public String text;

    public WXTextObject() {
    }
}
