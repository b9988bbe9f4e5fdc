/*
 * Stand-in for ButtonStyle (com.lai.library), written from the app's calls.
 */
package com.lai.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 可在代码里改填充色和描边色的按钮；两个颜色设置方法都接收颜色资源 id。
 */
public class ButtonStyle extends Button {

    private GradientDrawable background;

    public ButtonStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param colorRes 描边颜色资源 id
     */
    public void setStrokeColor(int colorRes) {
        styledBackground().setStroke((int) Math.max(1, getResources().getDisplayMetrics().density), getResources().getColor(colorRes));
    }

    /**
     * @param colorRes 填充颜色资源 id
     */
    public void setNormalColor(int colorRes) {
        styledBackground().setColor(getResources().getColor(colorRes));
    }

    /**
     * 第一次设置颜色时换上可改色的背景。
     */
    private GradientDrawable styledBackground() {
        if (background == null) {
            background = new GradientDrawable();
            background.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            setBackgroundDrawable(background);
        }
        return background;
    }
}
