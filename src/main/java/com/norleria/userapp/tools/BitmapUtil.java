/*
 * Loads an image file at reduced size and encodes a bitmap as Base64 JPEG text for upload.
 */
package com.norleria.userapp.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 头像上传用的图片处理：读入并缩小，转成 Base64 文字
 */
public class BitmapUtil {

    //读入时长边不超过的像素
    private static final int MAX_SIDE = 800;

    /**
     * 读入图片文件，长边大于 800 像素时按 2 的倍数缩小
     */
    public static Bitmap getImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles sample until the longer side divided by sample is at most 800, using integer
        // math. For example, 3000x2000 gives 3000, 1500, then 750, so sample is 4 and the image is
        // about 750x500.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 图片压成 JPEG（质量 80）后的 Base64 文字
     */
    public static String bitmaptoString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
