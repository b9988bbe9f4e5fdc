/*
 * Shows a paged list of activity orders, either in progress or finished depending on the "type"
 * argument, with pull-to-refresh and load-more. A refresh resets page to 1 and asks the presenter
 * for that page. loadListSuccess then replaces or appends the adapter data, switches the empty
 * placeholder, and posts the per-tab totals as an ME_ActivitysOrderCount event for the host's
 * segment labels. An ME_ActivitysOrderListRefresh event with key 1 starts the same refresh from
 * elsewhere.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ActivitysOrderListResponse;
import com.norleria.userapp.event.my.ME_ActivitysOrderCount;
import com.norleria.userapp.event.my.ME_ActivitysOrderListRefresh;
import com.norleria.userapp.module.my.persenter.ActivitysOrderListPresenter;
import com.norleria.userapp.module.my.ui.adapter.OrderAdapter;
import com.norleria.userapp.module.my.view.ActivitysOrderListView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动 转让 订单 数据list
 */
@ActivityFragmentInject(contentViewId = R.layout.fra_goods_order_list)
public class ActivitysOrderListFragment extends BaseFragment<ActivitysOrderListPresenter> implements ActivitysOrderListView, OrderAdapter.OrderButtonClickCallBack {

    @Bind(R.id.reflashLayout)
    PtrClassicFrameLayout refreshlayout; //刷新控件

    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    @Bind(R.id.ll_list_null)
    LinearLayout ll_list_null;

    private LinearLayoutManager mLinearLayoutManager;

    OrderAdapter mAdapter;
    int type = 0;//类型 0:进行中
    /**
     * One-based page of the last request; load-more increments it before asking, and an empty
     * later page rolls it back.
     */
    int page = 1;
    private int mPosition;//订单位置

    @Override
    protected void initView(View fragmentRootView) {
        mPresenter = new ActivitysOrderListPresenter(this);
        // This is 0 when the argument is absent; the host passes 0 for in-progress orders and 1
        // for finished ones.
        type = getArguments().getInt("type", 0);//获取类型
        mAdapter = new OrderAdapter<>(baseActivity, null, this);
        mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setAdapter(mAdapter);

        RefreshUtil.init(baseActivity, refreshlayout, new RefreshUtil.PtrRefreshListener() {

            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                if (mPresenter != null) {
                    page = 1;
                    mPresenter.loadList(type, page);
                } else {
                    refreshlayout.refreshComplete();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The first load is started as an automatic refresh of refreshlayout rather than by a
        // direct presenter call.
        RefreshUtil.autoRefresh(refreshlayout);
    }

    @Override
    public void orderOperatingCallBack(String operatingId, int position) {
        mPosition = position;
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);

        if (type == 1 && page == 1) {
            refreshlayout.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // The adapter's timer is cancelled here, tied to the view's lifetime like the bus
        // registration below.
        if (mAdapter != null) {
            mAdapter.cancelTimer();
        }

        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_ActivitysOrderListRefresh event){
        // Only key 1 reloads; other keys are ignored.
        if(event.key == 1){
            RefreshUtil.autoRefresh(refreshlayout);
        }
    }

    @Override
    public void loadListSuccess(ActivitysOrderListResponse data) {
        if (data != null) {
            // The table needs at least two entries; entry 0 counts in-progress orders only if its
            // type_id is 0, and entry 1 counts finished orders only if its type_id is 1; otherwise
            // that count stays 0.
            if(data.getTable() != null && data.getTable().size() >= 2) {
                int doingCount = 0, finishCount = 0;
                if(data.getTable().get(0).getType_id() == 0){
                    doingCount = data.getTable().get(0).getTotal_record();
                }
                if(data.getTable().get(1).getType_id() == 1){
                    finishCount = data.getTable().get(1).getTotal_record();
                }
                EventBus.getDefault().post(new ME_ActivitysOrderCount(doingCount, finishCount));
            }

            if (page == 1) {
                mAdapter.setData(data.getLists());
                if (data.getLists() != null && data.getLists().size() > 0) {
                    ll_list_null.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                    // Load-more is armed only after a non-empty first page; it increments page and
                    // requests it, for example page 1 to 2.
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            page++;
                            mPresenter.loadList(type, page);
                        }
                    });
                } else {
                    ll_list_null.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            } else {
                // An empty later page undoes the increment, for example an empty page 3 sets page
                // back to 2, so the next load-more asks for 3 again; page never drops below 1.
                if (data.getLists() == null || data.getLists().size() == 0) {
                    page--;
                    if (page < 1) {
                        page = 1;
                    }
                }
                mAdapter.addNewData(data.getLists());
            }
        }
    }
}
