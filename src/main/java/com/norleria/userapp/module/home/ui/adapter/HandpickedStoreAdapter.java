/*
 * Pages a caller-supplied list of banner fragments for the store carousel. setFragments swaps the
 * list and refreshes the pager, and getCount treats null as empty.
 */
package com.norleria.userapp.module.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norleria.userapp.module.home.ui.fragment.BannerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版首页的精选商家轮播页
 */
public class HandpickedStoreAdapter extends FragmentPagerAdapter {

    private List<BannerFragment> fragments = new ArrayList<>();

    public HandpickedStoreAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<BannerFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the stored instance; the pager asks only for positions it has not yet added.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
