/*
 * Hosts the unfinished and finished goods order lists as two GoodsOrderListFragment children in
 * one container, switched by a two-segment control. Each list is created on first need with a
 * "type" argument of 0 or 1 and the tag "doing" or "finish". It is then hidden or shown instead of
 * replaced, so it keeps its state. Counts from ME_GoodsOrderCount events rewrite the segment
 * labels while the view exists.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseFragment;
import com.common.base.ui.BaseView;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.norleria.userapp.R;
import com.norleria.userapp.event.my.ME_GoodsOrderCount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品订单分为未完成和已完成两种
 *
 */
@ActivityFragmentInject(contentViewId = R.layout.fra_goods_order)
public class GoodsOrderFragment extends BaseFragment<BasePresenterImpl> implements BaseView {
    @Bind(R.id.segment_control)
    SegmentControl mSegmentHorzontal;

    @Bind(R.id.fl_fragment)
    FrameLayout fl_fragment;

    /**
     * Set when a tab is created or recovered by tag; null means that tab has not been added yet.
     */
    private GoodsOrderListFragment doingFragment, finishFragment;//未完成的订单、已完成的订单
    private FragmentManager fragmentManager;

    @Override
    protected void initView(View fragmentRootView) {
        fragmentManager = getChildFragmentManager();

        mSegmentHorzontal.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Both branches mirror each other: hide the other list, then either add this one
                // with its type and tag if it is absent, or show it if it is hidden.
                if (index == 0) {//进行中
                    if (finishFragment != null) {
                        fragmentManager.beginTransaction().hide(finishFragment).commitAllowingStateLoss();
                    }
                    if (doingFragment == null) {
                        doingFragment = new GoodsOrderListFragment();

                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        doingFragment.setArguments(bundle);

                        // initView's findFragmentByTag relies on this tag to recover the list
                        // instead of adding another.
                        fragmentManager.beginTransaction().add(R.id.fl_fragment, doingFragment, "doing").commitAllowingStateLoss();
                    } else if (doingFragment.isHidden()) {
                        // commitAllowingStateLoss accepts a commit after the state is saved, at
                        // the risk that this change is not restored.
                        fragmentManager.beginTransaction().show(doingFragment).commitAllowingStateLoss();
                    }
                } else if (index == 1) {//已完成
                    if (doingFragment != null) {
                        fragmentManager.beginTransaction().hide(doingFragment).commitAllowingStateLoss();
                    }
                    if (finishFragment == null) {
                        finishFragment = new GoodsOrderListFragment();

                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        finishFragment.setArguments(bundle);

                        // The "finish" tag also decides which segment is selected at the end of
                        // initView.
                        fragmentManager.beginTransaction().add(R.id.fl_fragment, finishFragment, "finish").commitAllowingStateLoss();
                    } else if (finishFragment.isHidden()) {
                        fragmentManager.beginTransaction().show(finishFragment).commitAllowingStateLoss();
                    }
                }
            }
        });

        // The default tab is added here unless the child manager restored it; because doingFragment
        // is then non-null, a later click on index 0 only shows it.
        doingFragment = (GoodsOrderListFragment) fragmentManager.findFragmentByTag("doing");
        finishFragment = (GoodsOrderListFragment) fragmentManager.findFragmentByTag("finish");
        if (doingFragment == null) {
            doingFragment = new GoodsOrderListFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            doingFragment.setArguments(bundle);

            fragmentManager.beginTransaction().add(R.id.fl_fragment, doingFragment, "doing").commitAllowingStateLoss();
        }
        // Keeps the selected segment in step with the visible list.
        mSegmentHorzontal.setSelectedIndex(finishFragment != null && !finishFragment.isHidden() ? 1 : 0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView, so the labels are updated only while the
        // segment control is bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread because it touches a view; counts 2 and 7 give 进行中(2) and
     * 已完成(7).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_GoodsOrderCount event){
        mSegmentHorzontal.setText("进行中(" + event.doingCount + ")", "已完成(" + event.finishCount + ")");
    }
}
