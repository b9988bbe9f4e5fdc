/*
 * Shows one paged list of store orders, with the kind of list chosen by the "type" argument, and
 * supports pull-to-refresh and load-more. A refresh resets page to 1 and asks the presenter for
 * that page. The presenter answers through loadListSuccess, which replaces the rows for page 1 and
 * appends them for later pages, and through hideProgress, which ends the pull animation. A
 * response with at least two table rows also posts both order counts on the event bus for the
 * hosting tabs. A refresh event with key 1 restarts the pull-to-refresh.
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
import com.norleria.userapp.bean.my.StoreOrderListResponse;
import com.norleria.userapp.event.my.ME_StoreOrderCount;
import com.norleria.userapp.event.my.ME_StoreOrderListRefresh;
import com.norleria.userapp.module.my.persenter.StoreOrderListPresenter;
import com.norleria.userapp.module.my.ui.adapter.OrderAdapter;
import com.norleria.userapp.module.my.view.StoreOrderListView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityFragmentInject(contentViewId = R.layout.fra_goods_order_list)
public class StoreOrderListFragment extends BaseFragment<StoreOrderListPresenter> implements StoreOrderListView,OrderAdapter.OrderButtonClickCallBack {
    @Bind(R.id.reflashLayout)
    PtrClassicFrameLayout refreshlayout;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.ll_list_null)
    LinearLayout ll_list_null;
    private LinearLayoutManager mLinearLayoutManager;
    int type = 0;//0进行中，1已结束
    /**
     * One-based number of the page last requested. Load-more raises it before asking the
     * presenter.
     */
    int page = 1;
    OrderAdapter mAdapter;
    private int mPosition;

    @Override protected void initView(View fragmentRootView) {
        mPresenter = new StoreOrderListPresenter(this);
        // Defaults to 0 when the argument is missing.
        type = getArguments().getInt("type", 0);
        // The adapter starts with no rows and is filled by the first successful load.
        mAdapter = new OrderAdapter<>(baseActivity,null,this);

        mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setAdapter(mAdapter);
        RefreshUtil.init(baseActivity, refreshlayout, new RefreshUtil.PtrRefreshListener() {
            @Override public void OnRefresh(PtrFrameLayout frame) {
                // Without a presenter, the refresh is ended at once so the pull indicator does not
                // keep spinning.
                if (mPresenter != null) {
                    page = 1;
                    mPresenter.loadStoreOrderList(type,page);
                } else {
                    refreshlayout.refreshComplete();
                }
            }
        });
    }

    @Override public void initData() {
        // The first page is requested by starting the refresh set up in initView rather than by
        // calling the presenter directly.
        RefreshUtil.autoRefresh(refreshlayout);
    }

    @Override public void loadListSuccess(StoreOrderListResponse data) {
        if ( data != null ) {

            // The counts are read by position. Row 0 counts only if its type_id is 0, and row 1
            // only if its type_id is 1. For example, rows (0,5),(1,12) post 5 and 12, while rows
            // (1,12),(0,5) post 0 and 0.
            if( data.getTable()!=null && data.getTable().size()>=2 ){
                int doingCount=0;
                int finishCount=0;
                if(data.getTable().get(0).getType_id()==0){//进行中
                    doingCount = data.getTable().get(0).getTotal_record();
                }
                if(data.getTable().get(1).getType_id()==1){//已完成
                    finishCount = data.getTable().get(1).getTotal_record();
                }
                EventBus.getDefault().post(new ME_StoreOrderCount(doingCount, finishCount));//数量刷新完成
            }

            // Page 1 replaces whatever the adapter held, so a refresh drops earlier pages.
            if ( page == 1 ) {
                mAdapter.setData(data.getLists());
                if (data.getLists() != null && data.getLists().size() > 0) {
                    ll_list_null.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                    // The load-more listener is attached only after a non-empty first page, so an
                    // empty list never asks for page 2.
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override public void onLoadMoreRequested() {
                            page++;
                            mPresenter.loadStoreOrderList(type,page);
                        }
                    });
                } else {
                    ll_list_null.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            } else {
                // an empty page means no more data, so step back to the last loaded page
                if ( data.getLists() == null || data.getLists().size() == 0 ) {
                    // For example, an empty page 3 steps back to 2, so the next load-more asks for
                    // page 3 again. The clamp keeps page at 1 or above.
                    page--;
                    page = page < 1 ? 1 : page;
                }
                mAdapter.addNewData(data.getLists());
            }
        }
    }

    @Override public void orderOperatingCallBack(String operatingId, int position) {
        mPosition = position;
    }

    @Override public void hideProgress(int type) {
        super.hideProgress(type);
        // The parameter shadows the list-type field and is the progress kind passed in here. Only
        // kind 1 on page 1 ends the pull animation, because later pages come through load-more,
        // not the pull.
        if ( type == 1 && page == 1 ) {
            refreshlayout.refreshComplete();
        }
    }

    @Override public void onDestroyView() {
        if (mAdapter != null) {
            // The adapter's timer is cancelled with the view so it does not outlive the list.
            mAdapter.cancelTimer();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_StoreOrderListRefresh event){
        // Only key 1 triggers the refresh. Both lists receive the event, so each one reloads from
        // page 1.
        if(event.key==1){
            RefreshUtil.autoRefresh(refreshlayout);
        }
    }
}
