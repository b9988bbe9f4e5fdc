/*
 * Pager adapter with two fixed pages, invited friends then invited merchants, created once in the
 * constructor. getItem returns those same instances each time. getFragments hands out the live
 * list so the owner can reach those pages.
 */
package com.norleria.userapp.module.my.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.common.base.ui.BaseActivity;
import com.norleria.userapp.module.my.ui.fragment.MyBusinessInvitedFragment;
import com.norleria.userapp.module.my.ui.fragment.MyFriendsInvitedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友页面的两个标签：0 已邀好友，1 已邀商户
 */
public class MyFriendsFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    BaseActivity baseActivity;

    public MyFriendsFragmentAdapter(FragmentManager fm, BaseActivity baseActivity) {
        super(fm);
        this.baseActivity = baseActivity;
        fragments.add(new MyFriendsInvitedFragment());
        fragments.add(new MyBusinessInvitedFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<Fragment> getFragments() {
        // Returns the adapter's own list, not a copy.
        return fragments;
    }
}
