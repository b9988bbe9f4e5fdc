/*
 * Shows a paged, pull-to-refresh list of stores of one type, filtered by area. A refresh sets
 * pageNumber to 1 and calls getStoreTypeList, which asks StoreListPersenter for pageCount stores
 * of that page. getListDone replaces the adapter data on page 1 and shows ll_null when that page
 * is empty, or appends on later pages. setAresUpdateList stores a new area id and starts a fresh
 * refresh.
 */
package com.norleria.userapp.module.home.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.StoreTypeList;
import com.norleria.userapp.module.home.persenter.StoreListPersenter;
import com.norleria.userapp.module.home.ui.adapter.StoreListAdt;
import com.norleria.userapp.module.home.view.StoreTypeListView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

@ActivityFragmentInject(contentViewId = R.layout.fmt_store_list)
public class StoreListFmt extends BaseFragment<StoreListPersenter> implements StoreTypeListView{

    StoreListAdt adt;
    String listType;
    String storeType;
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;

    @Bind(R.id.rv_store)
    RecyclerView rv_store;

    @Bind(R.id.ll_null)
    LinearLayout ll_null;

    int pageNumber = 1;
    int pageCount = 20;
    /**
     * Area filter sent with every request; it stays "0" until setAresUpdateList changes it.
     */
    String mAreaId = "0";

    @Override
    protected void initView(View fragmentRootView) {
        mPresenter = new StoreListPersenter(this);
        adt = new StoreListAdt(getContext(), R.layout.item_type_store, new ArrayList<>());
        rv_store.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_store.setAdapter(adt);
        RefreshUtil.init(baseActivity, store_house_ptr_frame, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                pageNumber = 1;
                getStoreTypeList();
            }
        });
    }

    @Override
    public void initData() {
        mPresenter = new StoreListPersenter(this);
        // ListType picks the flag sent by getStoreTypeList; StoreType is passed to the presenter
        // unchanged.
        listType = getArguments().getString("ListType");
        storeType = getArguments().getString("StoreType");

        RefreshUtil.autoRefresh(store_house_ptr_frame);
    }

    @Override
    public void getListDone(StoreTypeList data) {
        // A later page is appended; an empty one rolls pageNumber back, not below 1. If page 2
        // comes back empty, pageNumber returns to 1 and the next scroll requests page 2 again.
        if(pageNumber > 1) {
            if(data.getLists() == null || data.getLists().size() == 0) {
                pageNumber --;
                if(pageNumber < 1) {
                    pageNumber = 1;
                }
            }
            adt.addNewData(data.getLists());
        }else {
            adt.setData(data.getLists());
            if(data.getLists() != null && data.getLists().size() > 0) {
                // Load-more is enabled only after a non-empty first page; each trigger advances
                // pageNumber and requests that page.
                adt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNumber ++;
                        getStoreTypeList();
                    }
                });
                ll_null.setVisibility(View.GONE);
            }else {
                ll_null.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        // Only a type 1 request on page 1 ends the refresh animation, so load-more requests leave
        // it alone.
        if(type == 1 && pageNumber == 1) {
            store_house_ptr_frame.refreshComplete();
        }
    }


    public void getStoreTypeList() {
        // A ListType of "0" sends "0" as the flag; any other value, including null, sends "1".
        // Page number and count go as strings, for example "1" and "20".
        if("0".equals(listType)) {
            mPresenter.getStoreTypeList(storeType,mAreaId, "0", pageNumber + "", pageCount + "");
        }else {
            mPresenter.getStoreTypeList(storeType,mAreaId, "1", pageNumber + "", pageCount + "");
        }
    }

    public void setAresUpdateList(String areaId) {
        // Stores the new area before refreshing, so the reloaded list uses it.
        mAreaId = areaId;
        RefreshUtil.autoRefresh(store_house_ptr_frame);
    }
}
