/*
 * Shows a paged list of orders filtered by one of four statuses, with pull-to-refresh and
 * load-more. A pull or a filter change starts a refresh whose listener waits 2000 ms, resets pager
 * to 1 and asks the presenter for that page with orderStatus sent as a string. The presenter
 * answers through getOrderListDone, which replaces or appends the list data, and through
 * hideProgress, which ends the refresh. mPresenter is created in initData, while the listeners
 * that use it are set up in initView.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ActionOrderInfoResponse;
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.bean.my.StoreOrderResponse;
import com.norleria.userapp.module.my.persenter.OrderManageStorePresenter;
import com.norleria.userapp.module.my.ui.adapter.OrderStoreListAdt;
import com.norleria.userapp.module.my.view.OrderManageStoreView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 安心订单管理的界面
 */
@ActivityFragmentInject(contentViewId = R.layout.fmt_order_manage_store)
public class OrderManageStoreFmt extends BaseFragment<OrderManageStorePresenter> implements OrderManageStoreView {


    @Bind(R.id.rg_type)
    RadioGroup rg_type;
    @Bind(R.id.rb_all)
    RadioButton rb_all;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.ll_list_null)
    LinearLayout ll_list_null;
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;

    private OrderStoreListAdt listAdt;
    private int count = 20;
    private int pager = 1;
    /**
     * Kept as an int and turned into its decimal string only when a request is sent, so 2 is sent
     * as "2".
     */
    private int orderStatus = 0;

    @Override
    protected void initView(View fragmentRootView) {

        final List<StoreOrderInfo> lists = new ArrayList<>();


        RefreshUtil.init(baseActivity, store_house_ptr_frame, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                // The request runs 2000 ms later on the frame, so pager and orderStatus are read
                // when the Runnable runs, not when the pull happened.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pager = 1;
                        mPresenter.getStoreOrderList(orderStatus + "", pager, count);
                    }
                }, 2000);
            }
        });


        //listview配置
        listAdt = new OrderStoreListAdt(baseActivity, lists);
        rv_list.setAdapter(listAdt);
        rv_list.setLayoutManager(new LinearLayoutManager(baseActivity));
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the four listed ids start a refresh; any other id leaves orderStatus
                // unchanged and requests nothing. pager is not reset here but in the delayed
                // Runnable.
                switch (checkedId) {
                    case R.id.rb_all:
                        //全部订单
                        orderStatus = 0;
                        RefreshUtil.autoRefresh(store_house_ptr_frame);
                        break;
                    case R.id.rb_not_pay:
                        //待付款
                        orderStatus = 1;
                        RefreshUtil.autoRefresh(store_house_ptr_frame);
                        break;
                    case R.id.rb_not_assess:
                        //待评确定完成
                        orderStatus = 2;
                        RefreshUtil.autoRefresh(store_house_ptr_frame);
                        break;
                    case R.id.rb_out_order:
                        //过期订单
                        orderStatus = 3;
                        RefreshUtil.autoRefresh(store_house_ptr_frame);
                        break;
                }
            }
        });


        // When this changes the checked button it fires the listener above, which starts the first
        // refresh with orderStatus 0.
        rb_all.setChecked(true);

    }

    @Override
    public void initData() {
        // The presenter is created here rather than in initView; the listeners only reach it when
        // a delayed request runs.
        mPresenter = new OrderManageStorePresenter(this);

    }

    /**
     * Lets other code reload the current filter from page 1, going through the same delayed
     * OnRefresh path as a pull.
     */
    public void reflashData() {
        RefreshUtil.autoRefresh(store_house_ptr_frame);
    }

    @Override
    public void hideProgress(int code) {
        super.hideProgress(code);
        // The refresh animation is only ended when code is 1 and pager is 1, so load-more
        // responses do not touch it.
        if (code == 1&&pager==1) {
            store_house_ptr_frame.refreshComplete();
        }
    }

    @Override
    public void getActionOrderListDone(ActionOrderInfoResponse orderlist) {

    }

    @Override
    public void getOrderListDone(StoreOrderResponse lists) {
        // A later page with rows is appended. An empty or null one rolls pager back one step,
        // never below 1, and passes null to addNewData.
        if (pager > 1) {
            if (lists.getLists() != null && lists.getLists().size() > 0) {
                listAdt.addNewData(lists.getLists());
            } else {
                pager--;
                if (pager < 1) {
                    pager = 1;
                }
                listAdt.addNewData(null);
            }
        } else {
            listAdt.setData(lists.getLists());
            // Load-more is only enabled when the first page is full: with count 20, a size above
            // 19 means at least 20 rows.
            if (lists.getLists() != null && lists.getLists().size() > (count - 1)) {//当页有上限显示上拉，没上限继续刷新
                listAdt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // pager is raised before the request so that the response takes the append
                        // branch above.
                        pager++;
                        mPresenter.getStoreOrderList(orderStatus + "", pager, count);
                    }
                });
            }
            // The null test comes before the size is read, so a null list shows the empty view.
            if (lists.getLists() == null||lists.getLists().size() == 0) {
                ll_list_null.setVisibility(View.VISIBLE);
            } else {
                ll_list_null.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
