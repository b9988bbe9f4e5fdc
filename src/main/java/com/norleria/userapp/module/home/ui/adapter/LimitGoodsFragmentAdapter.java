/*
 * Supplies a pager with two WebViewFragment pages that both point at the H5 time-limited goods
 * list, one with type 1 and one with type 2. The constructor builds both fragments once, and
 * getItem hands them out by position.
 */
package com.norleria.userapp.module.home.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.common.base.ui.BaseActivity;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.fragment.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class LimitGoodsFragmentAdapter extends FragmentPagerAdapter{


    List<Fragment> fragments = new ArrayList<>();

    private BaseActivity baseActivity;

    public LimitGoodsFragmentAdapter(FragmentManager fm, BaseActivity baseActivity) {
        super(fm);
        this.baseActivity = baseActivity;

            WebViewFragment limits = new WebViewFragment();
            Bundle bundle = new Bundle();
            // Appending the current time in milliseconds makes the URL differ each time the
            // adapter is constructed.
            bundle.putString("url", HttpConstants.getH5BaseUrl()+"/user/goodsTimeTobuyList/type/1/time/" + System.currentTimeMillis());
            limits.setArguments(bundle);

            fragments.add(limits);

        WebViewFragment select = new WebViewFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("url", HttpConstants.getH5BaseUrl()+"/user/goodsTimeTobuyList/type/2/time/" + System.currentTimeMillis());
        select.setArguments(bundle2);

        fragments.add(select);
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be below getCount, or the list throws IndexOutOfBoundsException.
        return fragments.get(position);

    }

    @Override
    public int getCount() {
        return fragments==null?0:fragments.size();
    }

    public List<Fragment> getFragments(){
        return fragments;
    }

    /**
     * Replacing the list does not notify the pager; a null list makes getCount report zero.
     */
    public void setFragments(List<Fragment> fragments){
        this.fragments= fragments;
    }
}
