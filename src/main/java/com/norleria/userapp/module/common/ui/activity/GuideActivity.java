/*
 * Shows a full-screen guide built from GuideAdapter's pages in a ViewPager and records that the
 * guide has been shown. When there is more than one page, initView creates one indicator dot per
 * page in ll_container. A page-change listener then keeps the selected dot in step with the
 * current page. The dot row is hidden on the last page, and also when there is only one page.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseView;
import com.common.utils.image_compress.DensityUtils;
import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.adapter.GuideAdapter;
import com.norleria.userapp.utils.SpUtil;

/**
 * 引导ACT
 */

@ActivityFragmentInject(contentViewId = R.layout.act_guide)
public class GuideActivity extends BaseActivity<BasePresenterImpl> implements BaseView {

    @Bind(R.id.vp_advertisement)
    ViewPager vp_advertisement;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    GuideAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The flag is written as soon as data is initialised, not when the user reaches the last
        // page.
        SpUtil.writeBoolean("hasGuide_4.0",true);//保存已经显示过引导页
    }

    @Override
    protected void onClickBackFinishBefore() {
        //重写点击返回按钮
    }

    @Override
    protected void initView() {
        mAdapter = new GuideAdapter(getSupportFragmentManager());
        vp_advertisement.setAdapter(mAdapter);
        if (mAdapter.getCount() > 1) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                ImageView ivPoint = new ImageView(this);
                ivPoint.setImageResource(R.drawable.point_selecter);
                // Only dot 0 starts selected, matching the pager's first page, and every later dot
                // gets a 10 dp left margin; for three pages the row is dot, gap, dot, gap, dot.
                if (i != 0) {
                    ivPoint.setSelected(false);
                } else {
                    ivPoint.setSelected(true);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

                @Override
                public void onPageSelected(int position) {
                    // Selects only the dot whose index equals the new page and clears all the
                    // others.
                    for (int i = 0; i < ll_container.getChildCount(); i++) {
                        ImageView ivPoint = (ImageView) ll_container.getChildAt(i);
                        ivPoint.setSelected(i == position);
                    }

                    // With three pages, selecting page 2 hides the dots, and going back to page 1
                    // shows them again.
                    if (position == mAdapter.getCount() - 1) {
                        ll_container.setVisibility(View.GONE);
                    } else {
                        ll_container.setVisibility(View.VISIBLE);
                    }
                }

                @Override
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
