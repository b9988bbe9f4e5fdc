/*
 * Renders text as a square black-on-white QR bitmap with zxing. The side is 200 dp converted to
 * pixels, the text is encoded as UTF-8 with a one-module margin, and each matrix cell becomes one
 * pixel.
 */
package com.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.common.utils.image_compress.DensityUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片（zxing 生成）
 */
public class QRCodeUtils {

    //二维码边长 dp
    private static final int QR_SIZE_DP = 200;

    /**
     * 生成 content 的二维码图片，黑码白底；内容为空或生成失败时返回 null
     */
    public static Bitmap createQRImage(Context context, String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        // Example: at density 3 this is 600 px per side.
        int size = DensityUtils.dp2px(context, QR_SIZE_DP);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Width and height are read back from the matrix rather than reusing size.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: the pixel at column x, row y sits at index y * width + x,
                    // which matches setPixels with a stride of width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure gives null, the same result as empty content.
            return null;
        }
    }
}
