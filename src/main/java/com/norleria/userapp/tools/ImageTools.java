/*
 * Gives image loads one shared xUtils option set: center-crop, with the same default drawable
 * while loading and on failure.
 */
package com.norleria.userapp.tools;

import android.widget.ImageView;

import com.norleria.userapp.R;

import org.xutils.image.ImageOptions;

/**
 * 图片显示参数：居中裁剪，加载中和失败时显示默认图
 */
public class ImageTools {

    private static ImageOptions imageOptions;

    public static ImageOptions getImageOption() {
        // Built on the first call and reused by every later caller.
        if (imageOptions == null) {
            imageOptions = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setLoadingDrawableId(R.drawable.bg_default_1x1)
                    .setFailureDrawableId(R.drawable.bg_default_1x1)
                    .build();
        }
        return imageOptions;
    }
}
