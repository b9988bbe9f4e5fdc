/*
 * A ViewPager that installs a CustPagerTransformer when it is built, so every page is drawn
 * through that transformer while scrolling. Both constructors end up here.
 */
package com.norleria.userapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.views.transformer.CustPagerTransformer;

/**
 * 带切换效果的 ViewPager（引导页用）：离开中间的页面缩小变淡
 */
public class JazzyViewPager extends ViewPager {

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // false keeps the normal drawing order of pages.
        setPageTransformer(false, new CustPagerTransformer(context));
    }
}
