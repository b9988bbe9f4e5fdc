/*
 * Hosts three order lists (store orders, goods orders and activity orders) as pages of a ViewPager
 * linked to a TabLayout. initView builds the fragment list and the adapter, and initData can
 * switch to another page based on the intent's orderType extra. The inner adapter reads the
 * activity's fragments list, so page index, fragment and title are tied together by position.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseFragment;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.module.common.persenter.MainPersenter;
import com.norleria.userapp.module.my.ui.fragment.ActivitysOrderFragment;
import com.norleria.userapp.module.my.ui.fragment.GoodsOrderFragment;
import com.norleria.userapp.module.my.ui.fragment.StoreOrderFragment;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.act_order_manage)
public class OrderManageAct extends BaseActivity<MainPersenter> implements BaseView {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    StoreOrderFragment storeFmt;
    ActivitysOrderFragment actionFmt;
    GoodsOrderFragment goodsFmt;

    List<BaseFragment> fragments;

    private static final int RESULT_REFLASH_STORE_LIST = 0X100;

    @Override
    protected void initView() {

        iv_back.setOnClickListener(this);

        // This order must match titles: index 0 is store, 1 is goods, 2 is activity. Adding a
        // fragment needs a matching title, or getPageTitle reads past the array.
        fragments = new ArrayList<>();
        storeFmt = new StoreOrderFragment();
        goodsFmt = new GoodsOrderFragment();
        actionFmt = new ActivitysOrderFragment();

        fragments.add(storeFmt);
        fragments.add(goodsFmt);
        fragments.add(actionFmt);

        OrderViewPagerAdapter fragmentAdapter = new OrderViewPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 3 with three pages keeps every page's fragment alive while switching.
        viewPager.setOffscreenPageLimit(3);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // An orderType of "1" opens the goods page and "2" the activity page; any other value,
            // or no extra, leaves page 0 as set in initView.
            String  orderType = intent.getStringExtra("orderType");
            if ("1".equals(orderType) && viewPager != null) {
                viewPager.setCurrentItem(1);
            }
            if ("2".equals(orderType) && viewPager != null) {
                viewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon simply closes the screen.
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Pages come straight from the outer fragments list, so that list must be filled before the
     * adapter is queried.
     */
    public class OrderViewPagerAdapter extends FragmentPagerAdapter {
        private String[] titles = {"商家", "商品", "活动"};
        private Context context;

        public OrderViewPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
