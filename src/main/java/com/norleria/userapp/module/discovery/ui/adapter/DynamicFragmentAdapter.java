/*
 * Supplies the discovery ViewPager's pages. Index 0 is the club activities list and index 1 is a
 * DynamicFragment created with argument "type" set to 1. Both are built once in the constructor,
 * and getItem returns them by index. setDynamicFragments replaces the whole list and calls
 * notifyDataSetChanged so the pager asks for the count again.
 */
package com.norleria.userapp.module.discovery.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.common.base.ui.BaseActivity;
import com.norleria.userapp.module.discovery.ui.fragment.ClubActivitysListFragment;
import com.norleria.userapp.module.discovery.ui.fragment.DynamicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态界面的fragment适配器
 */
public class DynamicFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> dynamicFragments = new ArrayList<>();
    /**
     * Stored only so getBaseActivity can return it; nothing else in the adapter reads it.
     */
    BaseActivity baseActivity;

    public DynamicFragmentAdapter(FragmentManager fm, BaseActivity baseActivity) {
        super(fm);
        this.baseActivity = baseActivity;
        // List order is page order, so the club list must be added before the dynamic fragment.
        ClubActivitysListFragment clubActivitysListFragment = new ClubActivitysListFragment();//首先添加俱乐部活动
        dynamicFragments.add(clubActivitysListFragment);
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle dynamicBundle = new Bundle();
        dynamicBundle.putInt("type", 1);
        dynamicFragment.setArguments(dynamicBundle);
        dynamicFragments.add(dynamicFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return dynamicFragments.get(position);
    }

    @Override
    public int getCount() {
        // If setDynamicFragments was given null, the pager gets 0 pages instead of failing on
        // size().
        return dynamicFragments == null ? 0 : dynamicFragments.size();
    }

    /**
     * Returns the live list; a caller that changes it must trigger notifyDataSetChanged so the
     * pager sees the new count.
     */
    public List<Fragment> getDynamicFragments() {
        return dynamicFragments;
    }



    public void setDynamicFragments(List<Fragment> dynamicFragments) {
        this.dynamicFragments = dynamicFragments;
        notifyDataSetChanged();
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }
}
