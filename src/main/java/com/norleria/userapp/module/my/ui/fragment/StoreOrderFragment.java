/*
 * Hosts two order lists in one container and switches between them with a two-segment control.
 * Segment 0 shows the list created with type 0 and segment 1 the list created with type 1. Each
 * list is created on its first tap and added under a tag. After that it is only hidden or shown,
 * never removed, so it keeps its loaded state across switches. initView looks up the tagged
 * children before adding anything, so a restored list is reused rather than duplicated. While its
 * view exists, the fragment listens on the event bus and writes the counts that a list posts into
 * the two segment labels.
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
import com.norleria.userapp.event.my.ME_StoreOrderCount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityFragmentInject(contentViewId = R.layout.fra_goods_order)
public class StoreOrderFragment extends BaseFragment<BasePresenterImpl> implements BaseView {
    private StoreOrderListFragment doingFragment;
    private StoreOrderListFragment finishFragment;
    private FragmentManager fragmentManager;
    @Bind(R.id.fl_fragment)
    FrameLayout fl_fragment;
    @Bind(R.id.segment_control)
    SegmentControl mSegmentHorzontal;
    @Override
    protected void initView(View fragmentRootView) {
        // The child manager is used so the lists belong to this fragment and are saved and
        // restored along with it.
        fragmentManager = getChildFragmentManager();
        mSegmentHorzontal.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override public void onSegmentControlClick(int index) {
                if( index == 0 ){
                    // The other list is hidden first, so at most one list is visible in the shared
                    // container at a time.
                    if(null!=finishFragment){
                        // The commit is allowed to lose state, so a tap made after the activity
                        // has saved its state does not throw.
                        fragmentManager.beginTransaction().hide(finishFragment).commitAllowingStateLoss();
                    }
                    if( null == doingFragment ) {
                        doingFragment = new StoreOrderListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        doingFragment.setArguments(bundle);
                        fragmentManager.beginTransaction().add(R.id.fl_fragment, doingFragment, "doing").commitAllowingStateLoss();
                    }else{
                        // A show transaction is queued only when the list is actually hidden,
                        // which skips empty work on a repeated tap of the current segment.
                        if( doingFragment.isHidden() ){
                            fragmentManager.beginTransaction().show(doingFragment).commitAllowingStateLoss();
                        }
                    }
                }else if(index == 1){
                    if(null!=doingFragment){
                        fragmentManager.beginTransaction().hide(doingFragment).commitAllowingStateLoss();
                    }
                    if( null == finishFragment ) {
                        finishFragment = new StoreOrderListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        finishFragment.setArguments(bundle);
                        fragmentManager.beginTransaction().add(R.id.fl_fragment, finishFragment, "finish").commitAllowingStateLoss();
                    }else{
                        if( finishFragment.isHidden() ){
                            fragmentManager.beginTransaction().show(finishFragment).commitAllowingStateLoss();
                        }
                    }
                }
            }
        });
        // The first list is added directly so it appears without a click, unless the child manager
        // restored it; the field is set before any tap, so tapping 0 later reuses it instead of
        // adding a second copy.
        doingFragment = (StoreOrderListFragment) fragmentManager.findFragmentByTag("doing");
        // The second list is only ever added by a tap, so it is picked up here just when the
        // manager restored it.
        finishFragment = (StoreOrderListFragment) fragmentManager.findFragmentByTag("finish");
        if (null == doingFragment) {
            doingFragment = new StoreOrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            doingFragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.fl_fragment, doingFragment, "doing").commitAllowingStateLoss();
        }
        // Keeps the control's highlighted segment in step with the visible list.
        mSegmentHorzontal.setSelectedIndex(null != finishFragment && !finishFragment.isHidden() ? 1 : 0);
    }
    @Override
    public void initData() {
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration follows the view's lifetime and is undone in onDestroyView, so no count
        // event arrives while the control is unbound.
        EventBus.getDefault().register(this);
    }

    @Override public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_StoreOrderCount event){
        // Each label carries its count in parentheses, for example counts 3 and 8 give the two
        // labels with (3) and (8).
        mSegmentHorzontal.setText("进行中(" + event.doingCount + ")", "已完成(" + event.finishCount + ")");
    }

}
