/*
 * Pager adapter that serves a list of fragments supplied by the caller, by index. The list
 * reference is kept as given, so its order is the page order and its size is the page count.
 */
package com.norleria.userapp.module.common.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.common.base.ui.BaseFragment;

import java.util.List;

/**
 * 首页五个标签页
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
