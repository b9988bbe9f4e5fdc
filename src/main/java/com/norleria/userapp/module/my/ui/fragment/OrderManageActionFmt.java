/*
 * Lists action orders filtered by status, with a radio group choosing the filter and
 * pull-to-refresh reloading the list. Checking a radio button stores a status code and starts a
 * refresh; the refresh callback asks the presenter for that status with the current page and page
 * size. The presenter answers through getActionOrderListDone, which replaces the adapter data and
 * toggles the empty-state layout. initView checks rb_all after both listeners are set, so the
 * first load goes through the same path with status 0. The presenter is created in initData, and
 * the refresh callback reads mPresenter only when it fires.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ActionOrderInfoResponse;
import com.norleria.userapp.bean.my.StoreOrderResponse;
import com.norleria.userapp.module.my.persenter.OrderManageStorePresenter;
import com.norleria.userapp.module.my.ui.adapter.ActionOrderListAdt;
import com.norleria.userapp.module.my.view.OrderManageStoreView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject
        (
                contentViewId = R.layout.fmt_order_manage_action
        )
public class OrderManageActionFmt extends BaseFragment<OrderManageStorePresenter> implements OrderManageStoreView {

    ActionOrderListAdt adt;


    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;

    @Bind(R.id.rg_type)
    RadioGroup rg_type;
    @Bind(R.id.rb_all)
    RadioButton rb_all;
    @Bind(R.id.rb_unstart)
    RadioButton rb_unstart;
    @Bind(R.id.rb_over)
    RadioButton rb_over;
    @Bind(R.id.rb_unpay)
    RadioButton rb_unpay;
    @Bind(R.id.ll_list_null)
    LinearLayout ll_list_null;
    // Status code sent to the presenter as a string: 0 for rb_all, 1 for rb_unpay, 2 for
    // rb_unstart, 3 for rb_over.
    int actionStutas = 0;

    // Page and page size sent with every request; pager also decides in hideProgress whether the
    // refresh header is closed.
    int pager = 1;
    int count = 20;

    @Override
    protected void initView(View fragmentRootView) {
        List<String> datas = new ArrayList<>();
        adt = new ActionOrderListAdt(getContext(),datas);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.setAdapter(adt);

        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                 switch (checkedId){
                     case R.id.rb_all:
                         actionStutas = 0;
                         RefreshUtil.autoRefresh(store_house_ptr_frame);
                         break;
                     case R.id.rb_unpay:
                         actionStutas = 1;
                         RefreshUtil.autoRefresh(store_house_ptr_frame);
                         break;
                     case R.id.rb_unstart:
                         actionStutas = 2;
                         RefreshUtil.autoRefresh(store_house_ptr_frame);
                         break;
                     case R.id.rb_over:
                         actionStutas = 3;
                         RefreshUtil.autoRefresh(store_house_ptr_frame);
                         break;
                 }
            }
        });
        RefreshUtil.init(getContext(), store_house_ptr_frame, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                mPresenter.getActionOrderList(actionStutas+"",pager,count);
            }
        });

        // Checking rb_all fires the RadioGroup listener, which sets status 0 and starts the first
        // refresh.
        rb_all.setChecked(true);

    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        // Only a type-1 hide while on page 1 completes the pull-to-refresh animation.
        if(type == 1 && pager == 1) {
            store_house_ptr_frame.refreshComplete();
        }
    }

    @Override
    public void initData() {
        mPresenter = new OrderManageStorePresenter(this);
    }

    @Override
    public void getOrderListDone(StoreOrderResponse data) {

    }

    @Override
    public void getActionOrderListDone(ActionOrderInfoResponse data) {
        // The adapter takes the new list before the empty check, so the rows always match the
        // latest response, and a null or empty list shows ll_list_null.
        adt.setData(data.getLists());
        if(data.getLists()==null || data.getLists().size()==0){
            ll_list_null.setVisibility(View.VISIBLE);
        }else{
            ll_list_null.setVisibility(View.GONE);
        }


    }
}
