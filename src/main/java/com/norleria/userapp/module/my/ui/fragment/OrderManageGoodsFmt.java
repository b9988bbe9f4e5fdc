/*
 * Shows a paged list of orders filtered by a state picked in a radio group, with pull-to-refresh
 * and load-more. A pull or a change of filter resets pager to 1 and asks the presenter for that
 * page. The presenter answers through getOrderListDone, which replaces the list for page 1 or
 * appends later pages, and through hideProgress, which ends the refresh animation. pager, count
 * and orderState are shared by the listeners and the callbacks, so each request uses whatever page
 * and filter they hold at that moment.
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
import com.norleria.userapp.bean.my.StoreOrderInfo;
import com.norleria.userapp.bean.my.StoreOrderResponse;
import com.norleria.userapp.module.my.persenter.OrderManageGoodsPresenter;
import com.norleria.userapp.module.my.ui.adapter.OrderGoodsListAdt;
import com.norleria.userapp.module.my.view.OrderManageGoodsView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 店宝订单管理的界面
 */
@ActivityFragmentInject(contentViewId = R.layout.fmt_order_manage_goods)
public class OrderManageGoodsFmt extends BaseFragment<OrderManageGoodsPresenter> implements OrderManageGoodsView {


    @Bind(R.id.rg_type)
    RadioGroup rg_type;
    @Bind(R.id.rb_all)
    RadioButton rb_all;
    @Bind(R.id.reflashLayout)
    PtrClassicFrameLayout reflashLayout;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.ll_list_null)
    LinearLayout ll_list_null;

    OrderGoodsListAdt adt;
    /**
     * pager is the page last requested: it is raised before a load-more request and lowered again
     * if that page comes back empty, never going below 1.
     */
    int pager = 1;//页数
    int count = 20;//每页拉取个数
    String orderState = "0";//订单状态 0：全部订单，1：已付款、2：待收货、3：待付款


    @Override
    protected void initView(View fragmentRootView) {
        mPresenter = new OrderManageGoodsPresenter(this);

        List<StoreOrderInfo> list = new ArrayList<>();
        adt = new OrderGoodsListAdt(baseActivity, list);
        rv_list.setAdapter(adt);
        rv_list.setLayoutManager(new LinearLayoutManager(baseActivity));
        //刷新
        RefreshUtil.init(baseActivity, reflashLayout, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                // A pull always restarts at page 1 with the current orderState, so the list is
                // rebuilt rather than extended.
                pager = 1;
                mPresenter.getGoodsOrderList(orderState, pager, count);

            }
        });
        rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed leaves orderState unchanged, but the page is still reset and a
                // refresh is started, which reaches the presenter through OnRefresh above.
                switch (checkedId) {
                    case R.id.rb_all:
                        orderState = "0";
                        break;
                    case R.id.rb_not_post:
                        orderState = "1";
                        break;
                    case R.id.rb_not_get:
                        orderState = "2";
                        break;
                    case R.id.rb_not_pay:
                        orderState = "3";
                        break;
                }
                pager = 1;
                RefreshUtil.autoRefresh(reflashLayout);
            }
        });
        // When this changes the checked button it fires the listener above, which starts the first
        // automatic refresh with orderState "0".
        rb_all.setChecked(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideProgress(int code) {
        super.hideProgress(code);
        // The refresh animation is only ended when code is 1 and the first page is current;
        // load-more responses leave it alone.
        if (code == 1 && pager == 1) {
            reflashLayout.refreshComplete();
        }
    }

    @Override
    public void getOrderListDone(StoreOrderResponse lists) {
        if (pager == 1) {
            adt.setData(lists.getLists());
            // Load-more is only turned on when the first page came back full: with count 20 that
            // means 20 or more rows (size > 19). A shorter first page is treated as the whole
            // list.
            if (lists.getLists() != null && lists.getLists().size() > (count - 1)) {
                adt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // pager is raised before the request so that getOrderListDone sees pager >
                        // 1 and appends.
                        pager++;
                        mPresenter.getGoodsOrderList(orderState, pager, count);
                    }
                });
            }
            // The null test runs before the size is read, so a missing list shows the empty view.
            if (lists.getLists() == null || lists.getLists().size() == 0) {
                ll_list_null.setVisibility(View.VISIBLE);
            } else {
                ll_list_null.setVisibility(View.GONE);
            }
        } else {
            // An empty later page rolls pager back: if page 3 returns nothing, pager becomes 2, so
            // the next load-more asks for page 3 again.
            if (lists == null || lists.getLists().size() == 0) {//没有更多的数据
                pager--;
                if (pager < 1) {
                    pager = 1;
                }
            } else {
                adt.addNewData(lists.getLists());

            }
        }
    }
}
