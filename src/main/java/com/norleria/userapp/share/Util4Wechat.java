/*
 * Turns a bitmap into PNG bytes for WeChat sharing.
 */
package com.norleria.userapp.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用的图片工具
 */
public class Util4Wechat {

    /**
     * 图片压成 PNG 字节；needRecycle 为 true 时随后回收图片
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycled only after compress has written every byte, so the returned array stays
            // valid.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
