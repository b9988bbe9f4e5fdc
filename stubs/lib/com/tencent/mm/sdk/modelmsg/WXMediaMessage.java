/*
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk.modelmsg.WXMediaMessage), written from the app's calls.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 分享给微信的消息：内容对象、描述、缩略图。
 */
public class WXMediaMessage {

    public IMediaObject mediaObject;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    /**
     * 缩略图压成 JPEG 存进 thumbData。
     */
    public final void setThumbImage(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        thumbData = out.toByteArray();
    }

    /**
     * 消息内容（文字、网页）。
     */
    public interface IMediaObject {
    }
}
