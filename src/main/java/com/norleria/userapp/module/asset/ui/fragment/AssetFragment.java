/*
 * Shows the logged-in user's wallet, share income and a list of claimable rewards in a
 * pull-to-refresh RecyclerView, with the summary views in the list's header. initView builds the
 * adapter and header, sends clicks to onClick, and makes each pull reset paging and ask the
 * presenter for main info. getMyAssetsData fills the header and, on a first-page refresh, rebuilds
 * the list as store rebates followed by task rewards, while getListDone handles later pages.
 * getReward stores the tapped position in getRewardPosition so getRewardDone and getTaskRewardDone
 * can update that row, then requests main info again with isRefreshList false so a later assets
 * result changes only the header. An EventBus subscription, live between onViewCreated and
 * onDestroyView, sets the top-up button label.
 */
package com.norleria.userapp.module.asset.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.common.utils.StringUtils;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.my.AssetsGetStoreRebate;
import com.norleria.userapp.bean.my.AssetsGetTaskReward;
import com.norleria.userapp.bean.my.AssetsItemType;
import com.norleria.userapp.bean.my.MyAssets;
import com.norleria.userapp.bean.my.MyMainInfo;
import com.norleria.userapp.bean.my.PlatformRewardResponse;
import com.norleria.userapp.common.WebCostant;
import com.norleria.userapp.event.common.ME_MainInfo;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.asset.ui.activity.PlatformRewardRecordsActivity;
import com.norleria.userapp.module.asset.ui.adapter.PlatformRewardsAdapter;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.persenter.MyAssetsPresenter;
import com.norleria.userapp.module.my.ui.activity.AssetsInfoAct;
import com.norleria.userapp.module.my.ui.activity.BankCardAcitvity;
import com.norleria.userapp.module.my.ui.activity.DrawOutAct;
import com.norleria.userapp.module.my.ui.activity.IntegralRecordAct;
import com.norleria.userapp.module.my.ui.fragment.PlatformRewardFmt;
import com.norleria.userapp.module.my.ui.fragment.PlatformRewardRecordFmt;
import com.norleria.userapp.module.my.view.MyAssetsView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.UIHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.transitionseverywhere.TransitionManager;
import com.views.Scrollable.BaseFmtScrollable;
import com.views.Scrollable.FragmentPagerAdapterExt;
import com.views.util.RefreshUtil;
import com.views.util.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户中心--- 资产
 */
@ActivityFragmentInject(contentViewId = R.layout.fra_asset)
public class AssetFragment extends BaseFragment<MyAssetsPresenter> implements MyAssetsView, PlatformRewardsAdapter.ItemCallBack {
    /**
     * Filled by the view binder once the layout is inflated; the other view fields below are found
     * on the list header in initView instead.
     */
    @Bind(R.id.tv_login_tips)
    TextView tv_login_tips;
    @Bind(R.id.iv_help)
    ImageView iv_help;
    @Bind(R.id.reflashLayout)
    PtrClassicFrameLayout refreshlayout;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * These views live in the inflated header_asset layout, not the fragment layout, so they are
     * looked up by hand in initView and stay null until it runs.
     */
    TextView tv_integral;
    TextView tv_assets;
    TextView tv_integral_info;
    TextView tv_draw_out;
    TextView tv_pay_integral;
    ImageView iv_open_close;

    TextView tv_share_total;
    TextView tv_vip0_num;
    TextView tv_vip1_num;
    TextView tv_vip2_num;
    TextView tv_total_income;
    TextView tv_rebate_income;
    TextView tv_shared_income;
    TextView ll_assets;
    TextView tv_bankcard;
    TextView tv_open_close;
    TextView tv_share;
    LinearLayout ll_open_close;
    LinearLayout ll_header;
    LinearLayout ll_more;
    LinearLayout ll_more_records;
    LinearLayout ll_record_null;

    private View header;
    /**
     * Adapter position of the most recently tapped reward; getReward writes it and both
     * reward-done callbacks read whatever position the latest tap stored.
     */
    private int getRewardPosition;
    PlatformRewardsAdapter mAdapter;

    /**
     * Last assets payload; stays null until the first getMyAssetsData call, which the draw-out
     * click checks for.
     */
    MyAssets mData;

    /**
     * Set only by the ME_MainInfo event; the top-up click does nothing but show a toast while it
     * is null.
     */
    private MyMainInfo myMainInfo;

    /**
     * 1-based page of the reward list: reset to 1 on each pull, raised before each load-more
     * request and lowered again when that page comes back empty.
     */
    private int page = 1;

    String userLevel;

    //列表数据
    private List<AssetsItemType> mTaskList = new ArrayList<>();
    /**
     * Store rebates gathered across pages; each rebuild of the adapter's rows puts this list first
     * and mTaskList after it.
     */
    private List<AssetsGetStoreRebate> all_storeRebate = new ArrayList<>();
    /**
     * True after a user pull; cleared after a reward claim so the following assets result leaves
     * the list, with its removed or zeroed rows, as it is.
     */
    private boolean isRefreshList = true;
    /**
     * True while the extra totals panel ll_more is visible; showMoreInfo is the only method that
     * changes it.
     */
    private boolean isOpen = false;

    @Override
    protected void initView(View fragmentRootView) {
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter adds it as a header row.
        header = LayoutInflater.from(getContext()).inflate(R.layout.header_asset, (ViewGroup) rv_list.getParent(), false);
        // Starts with no rows, which arrive through setData in getMyAssetsData; the fragment is
        // the item callback, so claim taps in rows reach getReward.
        mAdapter = new PlatformRewardsAdapter(baseActivity, null, this);
        mAdapter.addHeaderView(header);
        mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setAdapter(mAdapter);

        tv_integral = (TextView) header.findViewById(R.id.tv_integral);
        tv_assets = (TextView) header.findViewById(R.id.tv_assets);
        tv_integral_info = (TextView) header.findViewById(R.id.tv_integral_info);
        tv_draw_out = (TextView) header.findViewById(R.id.tv_draw_out);
        tv_pay_integral = (TextView) header.findViewById(R.id.tv_pay_integral);
        tv_share_total = (TextView) header.findViewById(R.id.tv_share_total);
        tv_vip0_num = (TextView) header.findViewById(R.id.tv_vip0_num);
        tv_vip1_num = (TextView) header.findViewById(R.id.tv_vip1_num);
        tv_vip2_num = (TextView) header.findViewById(R.id.tv_vip2_num);
        tv_total_income = (TextView) header.findViewById(R.id.tv_total_income);
        tv_rebate_income = (TextView) header.findViewById(R.id.tv_rebate_income);
        tv_shared_income = (TextView) header.findViewById(R.id.tv_shared_income);
        ll_assets = (TextView) header.findViewById(R.id.ll_assets);
        tv_bankcard = (TextView) header.findViewById(R.id.tv_bankcard);
        tv_open_close = (TextView) header.findViewById(R.id.tv_open_close);
        tv_share = (TextView) header.findViewById(R.id.tv_share);
        ll_open_close = (LinearLayout) header.findViewById(R.id.ll_open_close);
        ll_header = (LinearLayout) header.findViewById(R.id.ll_header);
        ll_more = (LinearLayout) header.findViewById(R.id.ll_more);
        ll_more_records = (LinearLayout) header.findViewById(R.id.ll_more_records);
        ll_record_null = (LinearLayout) header.findViewById(R.id.ll_record_null);
        iv_open_close = (ImageView) header.findViewById(R.id.iv_open_close);

        // All these clicks go to this fragment's onClick, including the two bound views iv_help
        // and tv_login_tips.
        tv_integral_info.setOnClickListener(this);
        ll_assets.setOnClickListener(this);
        tv_draw_out.setOnClickListener(this);
        tv_pay_integral.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        tv_login_tips.setOnClickListener(this);
        tv_bankcard.setOnClickListener(this);
        ll_open_close.setOnClickListener(this);
        ll_more_records.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        ll_record_null.setOnClickListener(this);
        tv_open_close.setOnClickListener(this);
        // Each pull restarts at page 1 with isRefreshList set so the next assets result rebuilds
        // the list; with no presenter yet the spinner is stopped at once instead of being left
        // running.
        RefreshUtil.init(baseActivity, refreshlayout, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                if (mPresenter != null) {
                    isRefreshList = true;
                    page = 1;
                    mPresenter.getMyMainInfo();
                } else {
                    refreshlayout.refreshComplete();
                }
            }
        });
    }

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Only a hide with from == 1 ends the pull-to-refresh animation; other values go only to the
     * base class.
     */
    public void hideProgress(int from) {
        super.hideProgress(from);
        if (from == 1) {
            refreshlayout.refreshComplete();
        }
    }

    /**
     * Creates the presenter; the refresh listener and reloadData check mPresenter for null so they
     * do nothing useful before this runs.
     */
    public void initData() {
        mPresenter = new MyAssetsPresenter(this);
    }

    /**
     * Lets a caller start or stop a refresh; it does nothing while the bound layout is still null.
     */
    public void reloadChildFragmentData(boolean isLoad) {
        if (refreshlayout != null) {
            if (isLoad) {
                RefreshUtil.autoRefresh(refreshlayout);
            } else {
                refreshlayout.refreshComplete();
            }
        }
    }


    @Override
    public void getMyAssetsData(MyAssets data) {
        // The reference is kept even when null; the draw-out click checks mData before reading
        // it.
        mData = data;
        if (mData != null) {
            tv_integral.setText(data.getWallet_info().getIntegral());
            tv_assets.setText(data.getWallet_info().getMoney() + "");
            tv_share_total.setText(data.getShare_income().getTotal_num());
            tv_vip0_num.setText(data.getShare_income().getVip10_num() + "名");
            tv_vip1_num.setText(data.getShare_income().getVip1_num() + "名");
            tv_vip2_num.setText(data.getShare_income().getVip2_num() + "名");
            // Total income is parsed as a double and printed back, so the string must be numeric
            // and a value like "12.50" is shown as "12.5"; the other fields are shown as given,
            // with a count or currency suffix.
            tv_total_income.setText(Double.parseDouble(data.getShare_income().getTotal_income()) + "");
            tv_rebate_income.setText(data.getShare_income().getRebate_income() + "元");
            tv_shared_income.setText(data.getShare_income().getShare_income() + "元");

            // The list is rebuilt only for the first page of a user refresh; after a claim
            // (isRefreshList false) only the header values above change.
            if (page == 1 && isRefreshList) {
                if (mTaskList == null) {
                    mTaskList = new ArrayList<>();
                }
                mTaskList.clear();
                if (data.getTask_invite() != null && data.getTask_invite().size() > 0) {
                    mTaskList.addAll(data.getTask_invite());
                }
                if (all_storeRebate == null) {
                    all_storeRebate = new ArrayList<>();
                }
                all_storeRebate.clear();
                if (data.getReward_page() != null && data.getReward_page().getLists() != null && data.getReward_page().getLists().size() > 0) {
                    all_storeRebate.addAll(data.getReward_page().getLists());
                }
                // Rebates go first and task rewards last: with 3 rebates and 2 tasks the rows are
                // rebate0, rebate1, rebate2, task0, task1, and getListDone keeps that order by
                // rebuilding from both lists.
                List<AssetsItemType> tData = new ArrayList<>();
                if (all_storeRebate != null) {
                    tData.addAll(all_storeRebate);
                }
                if (mTaskList != null) {
                    tData.addAll(mTaskList);
                }
                mAdapter.setData(tData);
                // Paging is switched on only when the first load has 20 or more rows; with fewer
                // no load-more listener is set here.
                if (mAdapter.getData().size() >= 20) {
                    // page is raised before the request so the result reaches getListDone with
                    // page > 1; each request asks for 20 rows.
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            page++;
                            mPresenter.getPlatformRewardList(page, 20);
                        }
                    });
                }
                // The empty-state view is shown only when the rebuilt list has no rows at all,
                // rebates and tasks together.
                if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    ll_record_null.setVisibility(View.VISIBLE);
                } else {
                    ll_record_null.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void getListDone(PlatformRewardResponse data) {
        // Results for page 1 are ignored here, since the first page is filled by getMyAssetsData.
        if (page > 1) {
            if (data.getLists() != null && data.getLists().size() > 0) {
                List<AssetsItemType> tData = new ArrayList<>();
                if (all_storeRebate == null) {
                    all_storeRebate = new ArrayList<>();
                }
                // The adapter's rows are cleared, the new rebates are appended to all_storeRebate,
                // and the whole list goes to addNewData with tasks kept at the end; for example 20
                // held rebates plus 20 new ones give 40 rebates followed by the tasks.
                mAdapter.getData().clear();
                all_storeRebate.addAll(data.getLists());
                tData.addAll(all_storeRebate);
                if (mTaskList != null) {
                    tData.addAll(mTaskList);
                }
                mAdapter.addNewData(tData);
            } else {
                // An empty page undoes the increment from the load-more listener, never going
                // below 1, so the next load-more asks for the same page again; addNewData then
                // gets null.
                page--;
                if (page < 1) {
                    page = 1;
                }
                mAdapter.addNewData(null);
            }
        }
    }

    @Override
    public void getRewardDone() {
        // Reads the row stored by getReward and acts only if that row is still a store rebate.
        if (mAdapter.getData().get(getRewardPosition) instanceof AssetsGetStoreRebate) {
            DialogHelper.showStoreRebateDialog(baseActivity, (AssetsGetStoreRebate) mAdapter.getData().get(getRewardPosition));

            if (mAdapter.getData().size() > getRewardPosition) {
                AssetsItemType type = mAdapter.getData().get(getRewardPosition);
                String id = null;
                if (type instanceof AssetsGetStoreRebate) {
                    AssetsGetStoreRebate ar = (AssetsGetStoreRebate) type;
                    id = ar.getReward_id();
                }
                // Every rebate row with the claimed reward_id is removed from the adapter's rows,
                // not only the tapped one; an empty id removes nothing.
                if (!StringUtils.isEmpty(id)) {
                    Iterator<AssetsItemType> it = mAdapter.getData().iterator();
                    while (it.hasNext()) {
                        AssetsItemType at = it.next();
                        if (at instanceof AssetsGetStoreRebate) {
                            if (id.equals(((AssetsGetStoreRebate) at).getReward_id())) {
                                it.remove();
                            }
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();

            }
            baseActivity.showShortToast("成功领取奖励");
            // isRefreshList is cleared before asking for main info so a following assets result
            // updates the header totals without rebuilding the list.
            isRefreshList = false;
            mPresenter.getMyMainInfo();
        }


    }

    @Override
    public void getTaskRewardDone() {
        // Task rows are kept rather than removed: after the dialog shows the row, its reward money
        // is set to 0.
        if (mAdapter.getData().get(getRewardPosition) instanceof AssetsGetTaskReward) {
            DialogHelper.showStoreTaskRewardDialog(baseActivity, (AssetsGetTaskReward) mAdapter.getData().get(getRewardPosition));
            ((AssetsGetTaskReward) mAdapter.getData().get(getRewardPosition)).setReward_money(0);
            mAdapter.notifyDataSetChanged();
        }
        // The toast and the main-info request run even when the stored row is no longer a task
        // reward.
        ToastUtil.showShortToast(baseActivity, "领取成功");
        isRefreshList = false;
        mPresenter.getMyMainInfo();

    }

    @Override
    public void getReward(int position, String id) {
        // The position is saved before the request so the done callback can find the row; store
        // rebates are claimed by reward id, task rewards by the row's user level as text.
        getRewardPosition = position;
        if (mAdapter.getData().get(position) instanceof AssetsGetStoreRebate) {
            mPresenter.getSingleReward(id);
        } else if (mAdapter.getData().get(position) instanceof AssetsGetTaskReward) {
            mPresenter.getTaskReward(((AssetsGetTaskReward) mAdapter.getData().get(position)).getUser_level() + "");
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // When logged in, each start hides the login prompt, auto-refreshes and reapplies the
        // panel state; when logged out it only shows the prompt and requests nothing.
        if (CustomerApplication.getInstance().isLogin()) {
            userLevel = CustomerApplication.getInstance().getUser_2().getUser_levle() + "";
        }
        if (CustomerApplication.getInstance().isLogin()) {
            tv_login_tips.setVisibility(View.GONE);
            RefreshUtil.autoRefresh(refreshlayout);
            tv_integral_info.setVisibility(View.VISIBLE);
            // Passing !isOpen makes showMoreInfo keep the current state: with isOpen false the
            // panel stays hidden and isOpen stays false.
            showMoreInfo(!isOpen);
        } else {
            tv_login_tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is tied to the view's lifetime, so events are received only while the
        // header views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ME_MainInfo event) {
        myMainInfo = event.mainInfo;
        // A value of 0 for is_vip_member labels the button for buying membership and any other
        // value for topping up points; the same flag is passed on when the button is clicked.
        tv_pay_integral.setText(myMainInfo.getUser_info().getIs_vip_member() == 0 ? "购买会员" : "积分充值");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_help:
                Intent intentWeb = new Intent(baseActivity, WebViewActivity.class);
                // The current time is added to the path, so each help URL differs from the last.
                intentWeb.putExtra("url", HttpConstants.getH5BaseUrl() + "/User/integralExplain/time/" + System.currentTimeMillis());
                startActivity(intentWeb);
                break;
            case R.id.tv_share:
                Intent inviteIntent = new Intent(baseActivity, WebViewActivity.class);
                inviteIntent.putExtra("url", WebCostant.getUrlWithId("/user/shareJoinV4"));
                baseActivity.startActivity(inviteIntent);
                break;
            case R.id.tv_bankcard:
                Intent cardIntent = new Intent(baseActivity, BankCardAcitvity.class);
                startActivity(cardIntent);
                break;
            case R.id.tv_draw_out:
                // Stops a click that comes before the first assets payload.
                if (mData == null) {
                    toast("数据尚未加载完毕，待页面刷新完毕后再操作");
                    return;
                }
                // Money arrives as a string and is parsed as a double; only a positive balance
                // opens the withdrawal screen, while zero or less shows a tip dialog that its
                // button closes.
                if (Double.parseDouble(mData.getWallet_info().getMoney()) > 0) {
                    Intent drawIntent = new Intent(baseActivity, DrawOutAct.class);
                    startActivity(drawIntent);
                } else {
                    DialogHelper.showTipsDialog(baseActivity, "余额不足提现", "知道了", new DialogHelper.DialogOnclickCallback() {
                        @Override
                        public void onButtonClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_integral_info:
                Intent integralIntent = new Intent(baseActivity, IntegralRecordAct.class);
                startActivity(integralIntent);
                break;
            case R.id.tv_login_tips:
                Intent logItt = new Intent(baseActivity, LoginAct.class);
                startActivity(logItt);
                break;
            case R.id.tv_pay_integral: // 充值
                if (myMainInfo == null) {
                    toast("数据尚未加载完毕，待页面刷新完毕后再操作");
                    return;
                }
                // A WeChat API instance is created and registered with the app id from resources
                // before the top-up page opens.
                IWXAPI api = WXAPIFactory.createWXAPI(baseActivity, null);
                api.registerApp(baseActivity.getString(R.string.weixin_app_id));
                UIHelper.openTopUpIntegralWeb(baseActivity, myMainInfo.getUser_info().getIs_vip_member());
                break;
            case R.id.ll_assets://查看资产详情
                Intent assIntent = new Intent(baseActivity, AssetsInfoAct.class);
                startActivity(assIntent);
                break;
            case R.id.ll_open_close: // 展开关闭
            case R.id.tv_open_close:
                // Starts an animated transition on the refresh layout so the panel's visibility
                // change animates; passing the current isOpen toggles the panel.
                TransitionManager.beginDelayedTransition(refreshlayout);
                showMoreInfo(isOpen);
                break;
            case R.id.ll_more_records:
                Intent recordsIntent = new Intent(baseActivity, PlatformRewardRecordsActivity.class);
                startActivity(recordsIntent);
                break;

        }
    }

    /**
     * The argument is the state being left: false shows ll_more with the collapse label, true
     * hides it with the expand label, and isOpen becomes the opposite of the argument, so passing
     * isOpen toggles the panel and passing !isOpen reapplies it.
     */
    public void showMoreInfo(boolean isOpen) {
        if (!isOpen) {
            ll_more.setVisibility(View.VISIBLE);
            iv_open_close.setImageResource(R.mipmap.shang);
            tv_open_close.setText("收起累计");
        } else {
            ll_more.setVisibility(View.GONE);
            iv_open_close.setImageResource(R.mipmap.zhankai);
            tv_open_close.setText("展开累计");
        }
        this.isOpen = !isOpen;
    }

    /**
     * Pager adapter over a list of two scrollable fragments, a reward page and a reward-record
     * page, both created in the constructor.
     */
    public class IntegralViewPagerAdt extends FragmentPagerAdapterExt {

        List<BaseFmtScrollable> fmtList = new ArrayList<>();

        public IntegralViewPagerAdt(FragmentManager fm) {
            super(fm);
            PlatformRewardFmt fmt = new PlatformRewardFmt();
            fmtList.add(fmt); // 领取奖励
            PlatformRewardRecordFmt rewardRecordFmt = new PlatformRewardRecordFmt();
            fmtList.add(rewardRecordFmt);
        }

        @Override
        public BaseFmtScrollable getItem(int position) {
            return fmtList.get(position);
        }

        @Override
        public int getCount() {
            // Reports no pages when the list has been replaced with null.
            return null == fmtList ? 0 : fmtList.size();
        }

        /**
         * Asks the fragment at that position whether it can scroll in the given direction.
         */
        boolean canScrollVertically(int position, int direction) {
            return getItem(position).canScrollVertically(direction);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Each title comes from the fragment itself, using the host activity's resources, so
            // the outer fragment must be attached.
            return fmtList.get(position).getTitle(AssetFragment.this.getActivity().getResources());
        }


        public List<BaseFmtScrollable> getFmtList() {
            return fmtList;
        }

        public void setFmtList(List<BaseFmtScrollable> fmtList) {
            this.fmtList = fmtList;
        }
    }

    /**
     * Requests main info only when a presenter exists and a user is logged in; unlike a pull it
     * leaves page and isRefreshList unchanged.
     */
    public void reloadData() {
        if (mPresenter != null && CustomerApplication.getInstance().isLogin()) {
            mPresenter.getMyMainInfo();
        }
    }
}
