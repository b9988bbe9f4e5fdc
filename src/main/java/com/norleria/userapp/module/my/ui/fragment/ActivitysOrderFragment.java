/*
 * Hosts the in-progress and finished activity order lists as two child fragments in one container
 * and switches between them with a two-segment control. Each list is created only when first
 * needed, with a "type" argument of 0 or 1 and the tag "doing" or "finish". Switching hides one
 * list and shows the other rather than replacing it, so each list keeps its loaded state. Segment
 * labels are rewritten with counts whenever an ME_ActivitysOrderCount event arrives on the bus
 * while the view exists.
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
import com.norleria.userapp.event.my.ME_ActivitysOrderCount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转让运动的订单页面，分为进行中和已完成两种
 *
 */
@ActivityFragmentInject(contentViewId = R.layout.fra_goods_order)
public class ActivitysOrderFragment extends BaseFragment<BasePresenterImpl> implements BaseView {
    @Bind(R.id.segment_control)
    SegmentControl mSegmentHorzontal;

    @Bind(R.id.fl_fragment)
    FrameLayout fl_fragment;

    /**
     * Null until the matching tab is first created or recovered by tag; both the click handler and
     * initView read them to decide between adding and showing.
     */
    private ActivitysOrderListFragment doingFragment, finishFragment;//未完成的订单、已完成的订单
    private FragmentManager fragmentManager;

    @Override
    protected void initView(View fragmentRootView) {
        // The child manager scopes both list fragments to this fragment, so the tag lookups below
        // search only its own children.
        fragmentManager = getChildFragmentManager();

        mSegmentHorzontal.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // The other list is hidden before this one is added or shown, so the two lists are
                // never both visible through these paths.
                if (index == 0) {//进行中
                    if (finishFragment != null) {
                        // commitAllowingStateLoss lets a tap after the host state is saved still
                        // commit, at the cost that this change may not be restored.
                        fragmentManager.beginTransaction().hide(finishFragment).commitAllowingStateLoss();
                    }
                    if (doingFragment == null) {
                        doingFragment = new ActivitysOrderListFragment();

                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        doingFragment.setArguments(bundle);

                        // The "doing" tag must match the lookup in initView, or a restored list
                        // would not be found and a duplicate would be added.
                        fragmentManager.beginTransaction().add(R.id.fl_fragment, doingFragment, "doing").commitAllowingStateLoss();
                    } else if (doingFragment.isHidden()) {
                        fragmentManager.beginTransaction().show(doingFragment).commitAllowingStateLoss();
                    }
                } else if (index == 1) {//已完成
                    if (doingFragment != null) {
                        fragmentManager.beginTransaction().hide(doingFragment).commitAllowingStateLoss();
                    }
                    if (finishFragment == null) {
                        finishFragment = new ActivitysOrderListFragment();

                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        finishFragment.setArguments(bundle);

                        fragmentManager.beginTransaction().add(R.id.fl_fragment, finishFragment, "finish").commitAllowingStateLoss();
                    } else if (finishFragment.isHidden()) {
                        fragmentManager.beginTransaction().show(finishFragment).commitAllowingStateLoss();
                    }
                }
            }
        });

        // Tab fragments the child manager still holds are reused; otherwise the in-progress tab is
        // added up front so something shows before any click; the click
        // handler sees doingFragment as non-null and will not add a second copy.
        doingFragment = (ActivitysOrderListFragment) fragmentManager.findFragmentByTag("doing");
        finishFragment = (ActivitysOrderListFragment) fragmentManager.findFragmentByTag("finish");
        if (doingFragment == null) {
            doingFragment = new ActivitysOrderListFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            doingFragment.setArguments(bundle);

            fragmentManager.beginTransaction().add(R.id.fl_fragment, doingFragment, "doing").commitAllowingStateLoss();
        }
        // Select the index whose fragment is the one currently shown.
        mSegmentHorzontal.setSelectedIndex(finishFragment != null && !finishFragment.isHidden() ? 1 : 0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so count events reach this fragment
        // only while its segment control is bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * MAIN delivery is needed because the handler updates a view; for example, doingCount 3 and
     * finishCount 5 give the labels 进行中(3) and 已完成(5).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_ActivitysOrderCount event){
        mSegmentHorzontal.setText("进行中(" + event.doingCount + ")", "已完成(" + event.finishCount + ")");
    }
}
