/*
 * Shows a paged, pull-to-refresh list of club activities for one category. A pull resets paging
 * and asks the presenter for page 1. The first response replaces the adapter data and, if it holds
 * more than five entries, turns on load-more, which asks for the following pages. EventBus events
 * switch the category and start a refresh. Registration follows the view's lifetime, from
 * onViewCreated to onDestroyView. pageNumber and type are shared by the refresh listener, the
 * load-more listener and the event handler.
 */
package com.norleria.userapp.module.discovery.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.ClubActivitysListResponse;
import com.norleria.userapp.event.discovery.ME_ClubActivitysRefreshList;
import com.norleria.userapp.module.discovery.persenter.ClubActivitysListPresenter;
import com.norleria.userapp.module.discovery.view.ClubActivitysListView;
import com.norleria.userapp.module.home.ui.adapter.ClubActivitysListAdapter;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityFragmentInject(
        contentViewId = R.layout.fra_club_activitys_list
)

public class ClubActivitysListFragment
        extends BaseFragment<ClubActivitysListPresenter>
        implements
        ClubActivitysListView {

    /**
     * Page currently requested, starting at 1. It is reset on refresh, raised by load-more and
     * rolled back when a later page comes back empty.
     */
    private int pageNumber = 1;
    int type = 1;// 1-based list category, set from the event key + 1
    ClubActivitysListAdapter mAdapter;

    @Bind(R.id.pcfl_pull_to_refresh)
    PtrClassicFrameLayout pcfl_pull_to_refresh;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    @Override
    protected void initView(View fragmentRootView) {
        mPresenter = new ClubActivitysListPresenter(this);
        // The adapter starts with no data and is filled by loadClubActivitysSuccess.
        mAdapter = new ClubActivitysListAdapter(baseActivity, null);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setAdapter(mAdapter);

        RefreshUtil.init(baseActivity, pcfl_pull_to_refresh, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                pageNumber = 1;
                // The presenter is recreated here in case the refresh fires while it is null.
                if (mPresenter == null)
                    mPresenter = new ClubActivitysListPresenter(ClubActivitysListFragment.this);
                mPresenter.loadClubActivitysList(pageNumber, type);
            }
        });
    }

    @Override
    public void initData() {
        // Starting with an automatic refresh makes the first page load through the same listener
        // as a manual pull.
        RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        // Only progress type 1 ends the pull-to-refresh animation.
        if (type == 1) {
            pcfl_pull_to_refresh.refreshComplete();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void loadClubActivitysSuccess(ClubActivitysListResponse data) {
        // Page 1 always replaces the list. A null response leaves the old data in place.
        if (pageNumber == 1) {
            if (data != null) {//刷新
                mAdapter.setData(data.getLists());
                // Load-more is installed only once page 1 has more than five entries. A first page
                // of 8 items enables it, and a first page of 5 does not.
                if (data.getLists() != null && data.getLists().size() > 5) {
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // Each load-more request asks for the next page with the current
                            // category. For example, page 1 leads to a request for page 2.
                            pageNumber++;
                            mPresenter.loadClubActivitysList(pageNumber, type);
                        }
                    });
                }
            }
        } else {
            // A non-empty later page is appended to what is already shown.
            if (data != null && data.getLists() != null && data.getLists().size() != 0)
                mAdapter.addNewData(data.getLists());
            else {
                // An empty or failed later page undoes the increment, so the next load-more asks
                // for the same page again. The clamp keeps the page at least 1.
                pageNumber--;
                if (pageNumber < 1) {
                    pageNumber = 1;
                }
                // Passing null tells the adapter that this load-more round has ended with no new
                // rows.
                mAdapter.addNewData(null);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView limits events to the time the bound
        // views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_ClubActivitysRefreshList event) {
        // Setting type before the refresh means the refresh loads the new category. A key of 0
        // gives type 1.
        type = event.key + 1;
        RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
    }

    public int selectIndex() {
        // Inverse of the event mapping. Type 1 returns index 0, the key that selected it.
        return type - 1;
    }
}
