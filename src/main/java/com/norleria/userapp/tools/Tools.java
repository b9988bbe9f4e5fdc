/*
 * Size helpers: dp to px through DensityUtils, and the screen width in pixels.
 */
package com.norleria.userapp.tools;

import android.content.Context;

import com.common.utils.image_compress.DensityUtils;

/**
 * 尺寸工具：dp 换算、屏幕宽度
 */
public class Tools {

    /**
     * dp 转 px（同 DensityUtils.dp2px）
     */
    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getPhoneWidth(Context context) {
        // Width in the current orientation, so it changes when the device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
