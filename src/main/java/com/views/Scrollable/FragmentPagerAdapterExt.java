/*
 * Abstract FragmentPagerAdapter that only passes the FragmentManager to its parent.
 */
package com.views.Scrollable;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 放 BaseFmtScrollable 页面的 FragmentPagerAdapter。
 */
public abstract class FragmentPagerAdapterExt extends FragmentPagerAdapter {

    public FragmentPagerAdapterExt(FragmentManager fm) {
        super(fm);
    }
}
