/*
 * Shows a paged points record list in a RecyclerView with pull-to-refresh. A refresh resets the
 * page to 1 and asks the presenter for that page. getIntegralRecord then either replaces the list
 * (page 1) or appends to it (later pages), and load-more is enabled only when the first page comes
 * back full. The page field is shared between the refresh listener, the load-more listener,
 * hideProgress and the response callback, so each of them reads the page that was last requested.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.asset.IntegralListsResponse;
import com.norleria.userapp.module.my.persenter.IntegralRecordPresenter;
import com.norleria.userapp.module.my.ui.adapter.IntegralRecordAdt;
import com.norleria.userapp.module.my.view.IntegralRecordView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 积分记录
 */
@ActivityFragmentInject(contentViewId = R.layout.act_integral_record, toolbarTitle = R.string.integral_record)
public class IntegralRecordAct extends BaseActivity<IntegralRecordPresenter> implements IntegralRecordView{
    @Bind(R.id.rv_record)
    RecyclerView rv_record;
    @Bind(R.id.reflashLayout)
    PtrClassicFrameLayout reflashLayout;
    @Bind(R.id.ll_data_null)
    LinearLayout ll_data_null;
    IntegralRecordAdt adt;
    /**
     * Last requested page, starting at 1; refresh resets it and load-more increments it.
     */
    int page = 1;
    /**
     * Page size sent with every request; it is also the threshold for treating the first page as
     * full.
     */
    int count = 20;
    @Override
    protected void initView() {
        // The adapter starts with no data and is filled by the first page-1 response.
        adt = new IntegralRecordAdt(baseActivity, null);
        rv_record.setAdapter(adt);
        rv_record.setLayoutManager(new LinearLayoutManager(this));
        RefreshUtil.init(baseActivity, reflashLayout, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                page = 1;
                mPresenter.getIntegralRecord(page,count);
            }
        });
        // Starts a refresh at once, so the first load goes through the same OnRefresh path as a
        // user pull.
        RefreshUtil.autoRefresh(reflashLayout);
    }

    @Override
    public void initData() {
        mPresenter = new IntegralRecordPresenter(this);
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void hideProgress(int order) {
        super.hideProgress(order);
        // Only a page-1 load ends the pull header animation; load-more requests leave it alone.
        if(order==1&&page==1){
            reflashLayout.refreshComplete();
        }
    }

    @Override
    public void getIntegralRecord(IntegralListsResponse data) {
        // Page 1 replaces the adapter's data and hides the empty view first, so a later non-empty
        // refresh clears an earlier empty state.
        if(page==1){
            ll_data_null.setVisibility(View.GONE);
            adt.setData(data.getLists());
            if(data.getLists()==null|| data.getLists().size()<=0){
                ll_data_null.setVisibility(View.VISIBLE);
            }else if(data.getLists().size()>(count-1)){
                adt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        page++;
                        mPresenter.getIntegralRecord(page,count);
                    }
                });
            }
        }else{
            // An empty later page steps page back, so the next load-more asks for the same page
            // again; the clamp keeps the value from dropping below 1.
            if(data.getLists()==null||data.getLists().size()==0){
                page--;
                if(page<1){
                    page = 1;
                }
            }
            adt.addNewData(data.getLists());
        }
    }
}
