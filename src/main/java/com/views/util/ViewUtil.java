/*
 * Converts dp to px by screen density, rounding half up: 11 dp at density 1.5 gives 17.
 */
package com.views.util;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class ViewUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
