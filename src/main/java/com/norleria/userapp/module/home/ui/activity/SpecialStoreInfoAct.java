/*
 * Shows one store in two tabbed pages: the store details and its reviews. initView takes the store
 * id from the launching intent's "StoreId" extra and finds the tab layout and the pager. initData
 * then gives the pager a StoreInfoPagerAdt and binds the tabs to it, so it needs initView's views
 * and id. The adapter builds each page fragment with that id in its arguments, and the tabs take
 * their labels from the adapter's page titles.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.module.home.ui.fragment.SpecialStoreInfoAssessFmt;
import com.norleria.userapp.module.home.ui.fragment.SpecialStoreInfoShopFmt;

/**
 * 商家页面（extra "StoreId"）：两页，商家信息（SpecialStoreInfoShopFmt）和评价（SpecialStoreInfoAssessFmt）
 */
@ActivityFragmentInject(contentViewId = R.layout.act_special_store_info, toolbarTitle = R.string.store_info)
public class SpecialStoreInfoAct extends BaseActivity {

    TabLayout tl_store_info;

    ViewPager vp_store_info;

    /**
     * Null when the extra is missing; both pages get it as it is.
     */
    private String storeId;

    @Override
    protected void initView() {
        storeId = getIntent().getStringExtra("StoreId");
        tl_store_info = (TabLayout) findViewById(R.id.tl_store_info);
        vp_store_info = (ViewPager) findViewById(R.id.vp_store_info);
    }

    @Override
    protected void initData() {
        vp_store_info.setAdapter(new StoreInfoPagerAdt(getSupportFragmentManager()));
        tl_store_info.setupWithViewPager(vp_store_info);
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 商家、评价两页，都带参数 "StoreId"
     */
    class StoreInfoPagerAdt extends FragmentPagerAdapter {

        /**
         * Its length is the page count and its order gives the tab labels: index 0 is details,
         * index 1 is reviews.
         */
        private final String[] titles = {"商家", "评价"};

        StoreInfoPagerAdt(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every position other than 0 gets the reviews page. FragmentPagerAdapter only asks
            // for a page it has not already added, so a fresh fragment is expected here.
            Fragment fragment = position == 0 ? new SpecialStoreInfoShopFmt() : new SpecialStoreInfoAssessFmt();
            Bundle bundle = new Bundle();
            bundle.putString("StoreId", storeId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
