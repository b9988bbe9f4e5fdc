/*
 * Shows a pull-to-refresh, paged list of orders and, when one is tapped, opens PublishActionAct in
 * order-sharing mode with that order's number. initView builds the adapter and refresh hook, then
 * starts an automatic refresh that asks the presenter for page 1. Results return in
 * getShowOrderListDone, which either replaces or appends the list, and hideProgress ends the
 * refresh animation. The page field is shared by the refresh hook, the load-more listener and the
 * result handler, and their order keeps it consistent.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.ShowOrderList;
import com.norleria.userapp.module.discovery.persenter.ShowOrderListPresenter;
import com.norleria.userapp.module.discovery.ui.adapter.SelectShowOrderListAdt;
import com.norleria.userapp.module.discovery.view.ShowOrderListView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 选择订单
 * */
@ActivityFragmentInject(contentViewId = R.layout.act_show_order, toolbarTitle = R.string.select_order)
public class ShowOrderSelectAct extends BaseActivity<ShowOrderListPresenter> implements ShowOrderListView {
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;
    @Bind(R.id.rv_order)
    RecyclerView rv_order;
    @Bind(R.id.ll_order_null)
    LinearLayout ll_order_null;
    SelectShowOrderListAdt adt;
    /**
     * Pages count from 1, and count is the page size sent to the presenter.
     */
    int page=1;
    int count=20;
    @Override
    protected void initView() {
        mPresenter=new ShowOrderListPresenter(this);
        // The adapter starts with an empty list that the first page result replaces.
        ArrayList<String> testList=new ArrayList<>();
        adt=new SelectShowOrderListAdt(this,testList, new SelectShowOrderCallback() {
            @Override
            public void callback(int onListPosition) {
                Intent i=new Intent(baseActivity,PublishActionAct.class);
                i.putExtra("shareType",1);
                // The tapped position indexes the adapter's data, whose items are cast to
                // ShowOrderList.ListsBean.
                i.putExtra("order_no",((ShowOrderList.ListsBean) adt.getData().get(onListPosition)).getOrder_no() );
                startActivityForResult(i,64);
            }
        });
        rv_order.setAdapter(adt);
        rv_order.setLayoutManager(new LinearLayoutManager(this));
        RefreshUtil.init(baseActivity, store_house_ptr_frame, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                // Pull-to-refresh always restarts from page 1.
                page=1;
                mPresenter.getShowOrderList(count,page);
            }
        });
        RefreshUtil.autoRefresh(store_house_ptr_frame);
    }


    @Override
    public void initData() {

    }
    /**
     * Only type 1 while on page 1 stops the pull-to-refresh animation, so finishing a load-more
     * page leaves it untouched.
     */
    public void hideProgress(int type){
        super.hideProgress(type);
        //下拉刷新逻辑
        if (type == 1 && page == 1)
            store_house_ptr_frame.refreshComplete();
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getShowOrderListDone(ShowOrderList data) {
        // Load-more branch: an empty page steps page back (3 becomes 2, never below 1) so the next
        // request retries it, and addNewData(null) is passed to the adapter.
        if (page > 1) {
            if (data.getLists().size() > 0) {
                adt.addNewData(data.getLists());
            } else {
                if (--page < 1)
                    page = 1;
                adt.addNewData(null);
            }
        } else {
            adt.setData(data.getLists());
            if (data.getLists().size() > 0) {
                ll_order_null.setVisibility(View.GONE);
            } else {
                ll_order_null.setVisibility(View.VISIBLE);
            }
            // With count 20, load-more is attached only when the first page holds at least 19
            // items; a shorter first page means no further pages are requested.
            if (data.getLists().size() > count - 1) {
                adt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        page++;
                        mPresenter.getShowOrderList(count,page);
                    }
                });
            }
        }
    }
    /**
     * Lets the adapter report which list position was tapped.
     */
    public interface  SelectShowOrderCallback{
        void callback(int onListPosition);
    }
}
