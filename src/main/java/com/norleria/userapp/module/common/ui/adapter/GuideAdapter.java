/*
 * Feeds the guide pager a fixed list of GuideFragment pages, built once in the constructor. The
 * adapter also acts as each page's GuideCallBack, so a page asks it which drawable to show for its
 * own position.
 */
package com.norleria.userapp.module.common.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导适配器
 */
public class GuideAdapter extends FragmentPagerAdapter implements GuideFragment.GuideCallBack{
    private List<GuideFragment> fragments = new ArrayList<>();
    private final FragmentManager fm;
    /**
     * Indexed by page position, so getImage only accepts positions below this array's length,
     * which here means position 0.
     */
    int[] imgs = new int[]{R.mipmap.bg_guide_1};
    public GuideAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        GuideFragment fragment= new GuideFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position",0);
        fragment.setArguments(bundle);

        // The callback is attached before the page is ever shown, so the page's initView can pull
        // its image from getImage.
        fragment.setCallBack(this);
        fragments.add(fragment);

    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getImage(int position) {
        return imgs[position];
    }

}
