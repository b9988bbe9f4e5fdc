/*
 * Pager adapter over a list of ad fragments supplied by the caller. setFragments replaces the list
 * and asks the pager to rebuild, and a null list gives no pages.
 */
package com.norleria.userapp.module.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norleria.userapp.module.home.ui.fragment.AdvertisenentsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * "更多活动"弹窗的广告页
 */
public class AdvertisementAdapter extends FragmentPagerAdapter {

    private List<AdvertisenentsFragment> fragments = new ArrayList<>();

    public AdvertisementAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<AdvertisenentsFragment> fragments) {
        // The caller's list is kept, not copied, so editing it later also needs
        // notifyDataSetChanged.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
