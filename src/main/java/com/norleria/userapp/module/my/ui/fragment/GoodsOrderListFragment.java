/*
 * Shows one tab of goods orders as a paged list with pull to refresh. The tab's type comes from
 * the "type" argument. A refresh resets page to 1 and asks GoodsOrderListPresenter for that type,
 * and loadGoodsOrderListSuccess replaces or appends adapter rows depending on the shared page
 * counter. It also posts per-type totals on EventBus. Tapping confirm receipt on a row opens a
 * pay-password dialog whose result goes to the presenter, and a confirmed receipt or an
 * ME_GoodsOrderListRefresh event with key 1 reloads the list. The EventBus registration runs from
 * onViewCreated to onDestroyView.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.app.Dialog;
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
import com.norleria.userapp.bean.my.GoodsOrder;
import com.norleria.userapp.bean.my.GoodsOrderListResponse;
import com.norleria.userapp.event.my.ME_GoodsOrderCount;
import com.norleria.userapp.event.my.ME_GoodsOrderListRefresh;
import com.norleria.userapp.module.my.persenter.GoodsOrderListPresenter;
import com.norleria.userapp.module.my.ui.adapter.OrderAdapter;
import com.norleria.userapp.module.my.view.GoodsOrderLiseView;
import com.norleria.userapp.utils.DialogHelper;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述：------- 我的页面中,商品订单列表Fragment ---------
 */
@ActivityFragmentInject(
        contentViewId = R.layout.fra_goods_order_list
)
public class GoodsOrderListFragment extends BaseFragment<GoodsOrderListPresenter> implements GoodsOrderLiseView , OrderAdapter.OrderButtonClickCallBack{

    @Bind(R.id.reflashLayout)
    PtrClassicFrameLayout refreshlayout;//刷新布局
    @Bind(R.id.rv_list)
    RecyclerView rv_list;//列表
    @Bind(R.id.ll_list_null)
    LinearLayout ll_list_null;

    /**
     * type is read from the arguments in initView and defaults to 0. page is the 1-based page of
     * the latest request and is shared by refresh, load-more and the result handler.
     */
    int type = 0;
    int page = 1;
    OrderAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private GoodsOrder order;//订单
    /**
     * Set by orderOperatingCallBack to the tapped row. order holds that row's item so the password
     * dialog callback can read its order number later.
     */
    private int mPosition;//处理要取消  删除 确认收货的 订单 position

    @Override
    protected void initView(View fragmentRootView) {
        mPresenter = new GoodsOrderListPresenter(this);
        // Requires the fragment to be created with an arguments Bundle; a Bundle without the
        // "type" key falls back to 0.
        type = getArguments().getInt("type", 0);

        // The adapter starts with no data, and passing this as the callback routes row button taps
        // to orderOperatingCallBack.
        mAdapter = new OrderAdapter(baseActivity,null,this);
        mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setAdapter(mAdapter);

        RefreshUtil.init(baseActivity, refreshlayout, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                // Without a presenter, refreshComplete is called directly so the pull header is
                // not left open.
                if(mPresenter!=null){
                    page = 1;
                    mPresenter.getGoodsOrderList(type, page);
                }
                else
                    refreshlayout.refreshComplete();
            }
        });
    }

    @Override
    public void initData() {
        RefreshUtil.autoRefresh(refreshlayout);
    }

    @Override
    public void loadGoodsOrderListSuccess(GoodsOrderListResponse data) {
        if(data != null){

            //个数统计
            if(data.getTable() != null && data.getTable().size()>=2){
                int count0 = 0,count1 = 0;
                if(data.getTable().get(0).getType_id() == 0){
                    count0 = data.getTable().get(0).getTotal_record();
                }
                if(data.getTable().get(1).getType_id() == 1){
                    count1 = data.getTable().get(1).getTotal_record();
                }
                EventBus.getDefault().post(new ME_GoodsOrderCount(count0,count1));
            }

            // Page 1 replaces the adapter content, and any later page appends to it.
            if (page == 1) {
                mAdapter.setData(data.getLists());

                if(data.getLists() != null && data.getLists().size()>0){
                    ll_list_null.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                    // Load-more is attached only when the first page has rows, so an empty list
                    // never requests page 2. Each request increments page before calling the
                    // presenter.
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            page ++;
                            mPresenter.getGoodsOrderList(type, page);
                        }
                    });
                }else {
                    ll_list_null.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            } else {
                // An empty later page undoes the increment, so the next load-more asks for the
                // same page again, with a floor of 1. Example: page 3 returns nothing and page
                // goes back to 2. addNewData is still called with the empty or null list.
                if(data.getLists() == null || data.getLists().size()==0) {
                    page--;
                    if(page<1) page = 1;
                }
                mAdapter.addNewData(data.getLists());
            }


        }
    }

    @Override
    public void confirmReceiptSuccess() {
        // The null check skips the reload when the bound layout field has already been cleared.
        if(refreshlayout != null)
            RefreshUtil.autoRefresh(refreshlayout);
    }

    @Override
    public void orderOperatingCallBack(String operatingId, int position) {
        this.mPosition = position;
        if("confirm_receipt".equals(operatingId)){//----- 确认收货 -----
            Object object = mAdapter.getData().get(position);
            if(object instanceof GoodsOrder){
                this.order = (GoodsOrder) object;
                // Only orders with status 3 open the password dialog; taps on rows with other
                // statuses do nothing.
                if(order.getOrder_status() == 3){//待收货--按钮可用
                    DialogHelper.showPayPasswordDialog(baseActivity, "输入支付密码确认收货", null, new DialogHelper.DialogOnclickTextCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog, String passWord) {
                            // The entered password is sent with the order number of the stored
                            // order, and success comes back through confirmReceiptSuccess.
                            mPresenter.confirmReceipt(order.getOrder_no(),passWord);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        // Only progress type 1 on page 1 ends the pull header; load-more requests (page above 1)
        // leave it alone.
        if(type == 1 && page == 1)
            refreshlayout.refreshComplete();
    }

    @Override
    public void onDestroyView() {
        // The adapter's timer is cancelled before the view goes away. The unregister pairs with
        // the register in onViewCreated.
        if(mAdapter!=null)mAdapter.cancelTimer();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_GoodsOrderListRefresh event) {
        // Only key 1 reloads this list; this fragment ignores other keys.
        if(event.key == 1){
            RefreshUtil.autoRefresh(refreshlayout);
        }
    }
}
