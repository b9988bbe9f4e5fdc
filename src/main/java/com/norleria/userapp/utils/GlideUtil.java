/*
 * Wraps Glide image loading in static helpers. Three overloads load a URL or a resource id into an
 * ImageView, tied to a Context or to a support Fragment. loadImageViewTarget does the same for a
 * URL and also reports the outcome through LoadImageCallBack.
 */
package com.norleria.userapp.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * 图片加载（Glide）
 */
public class GlideUtil {

    /**
     * Both methods are called only by loadImageViewTarget, after the view has been updated.
     */
    public interface LoadImageCallBack {
        void successed(GlideDrawable resource);

        void faild();
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Fragment fragment, String url, ImageView imageView) {
        // Glide ties a request made with a Fragment to that fragment's lifecycle, so the load
        // pauses or ends along with it.
        Glide.with(fragment).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    //加载完成或失败时回调
    public static void loadImageViewTarget(Context context, String url, ImageView imageView, final LoadImageCallBack callBack) {
        Glide.with(context).load(url).into(new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                // The super call comes first so the drawable is already in the view when the
                // caller hears of success.
                super.onResourceReady(resource, animation);
                // callBack is used without a null check, so callers must always pass one.
                callBack.successed(resource);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                // The super call lets the target show errorDrawable before the callback runs.
                super.onLoadFailed(e, errorDrawable);
                callBack.faild();
            }
        });
    }
}
