/*
 * Shows a pager of advertisement banners passed in through the intent, one fragment per banner,
 * with a row of dot indicators when there are two or more. initView reads the "banner" list and
 * binds the views, and initData then builds the fragments and dots from that list, so initData
 * depends on initView having run. A page-change listener keeps one dot selected to match the
 * current page, and the close icon finishes the activity.
 */
package com.norleria.userapp.module.home.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseView;
import com.common.utils.image_compress.DensityUtils;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.AdvertisementBanner;
import com.norleria.userapp.module.home.ui.adapter.AdvertisementAdapter;
import com.norleria.userapp.module.home.ui.fragment.AdvertisenentsFragment;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.dialog_banner_advertisement)
public class AdvertisementActivity extends BaseActivity implements BaseView {
    private ViewPager vp_advertisement;
    private LinearLayout ll_container;
    private View ll_publish_open_root;
    private AdvertisementAdapter mAdapter;
    ImageView iv_close;

    @Override
    protected void initView() {
        // Applies the open/close animation pair while the screen is being set up.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
        // The cast is unchecked. An extra holding a list of another element type would only fail
        // later, inside initData's loop.
        banner = (List<AdvertisementBanner>) getIntent().getSerializableExtra("banner");
        vp_advertisement = (ViewPager) findViewById(R.id.vp_advertisement);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        ll_publish_open_root = findViewById(R.id.ll_publish_open_root);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    /**
     * Set in initView from the intent and read in initData to build the pages.
     */
    List<AdvertisementBanner> banner;

    @Override
    public void initData() {
        mAdapter = new AdvertisementAdapter(getSupportFragmentManager());
        vp_advertisement.setAdapter(mAdapter);
        List<AdvertisenentsFragment> fragments = new ArrayList<>();
        // Each banner reaches its fragment as the "advertise" argument, so the page order matches
        // the order of the intent list.
        for (AdvertisementBanner b : banner) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("advertise", b);
            AdvertisenentsFragment fragment = new AdvertisenentsFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mAdapter.setFragments(fragments);
        // Dots appear only with two or more pages. With zero or one banner the container is hidden
        // instead.
        if (mAdapter.getCount() > 1) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                ImageView ivPoint = new ImageView(this);
                ivPoint.setImageResource(R.drawable.point_selecter);
                if (i != 0) {
                    ivPoint.setSelected(false);
                } else {
                    ivPoint.setSelected(true);
                }
                // -2 is WRAP_CONTENT for width and height. Every dot after the first gets a 10dp
                // left margin, so three banners give margins 0, 10dp and 10dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                if (i != 0) {
                    params.setMargins(DensityUtils.dp2px(this, 10), 0, 0, 0);
                }
                ivPoint.setLayoutParams(params);
                ll_container.addView(ivPoint);
                ll_container.requestLayout();
            }
            vp_advertisement.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // This relies on the container holding only the dots, one per page in order.
                // Selecting page 2 of three selects child 2 and clears children 0 and 1.
                public void onPageSelected(int position) {
                    for (int i = 0; i < ll_container.getChildCount(); i++) {
                        ImageView ivPoint = (ImageView) ll_container.getChildAt(i);
                        ivPoint.setSelected(i == position);
                    }
                }

                public void onPageScrollStateChanged(int state) {

                }

            });
            ll_container.setVisibility(View.VISIBLE);
        } else {
            ll_container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
