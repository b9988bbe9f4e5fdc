/*
 * Shows the platform reward list: store rebates from paged requests, followed by the user's invite
 * task entries, with an empty state and a share-invite button. Loading runs as a chain: reloaData
 * asks the presenter for asset info, the getMyAssetsData callback keeps the task entries and
 * requests page 1, and getListDone either replaces the whole list (page 1, tasks last) or appends
 * a later page. A claim tap in a row goes through ItemCallBack, which picks the presenter call by
 * item class. getRewardDone and getTaskRewardDone then show a dialog and make calls on
 * MainActivity. page, mTaskList and the remembered position and items are shared across these
 * callbacks.
 */
package com.norleria.userapp.module.my.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.annotation.ActivityFragmentInject;
import com.common.utils.StringUtils;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.my.AssetsGetStoreRebate;
import com.norleria.userapp.bean.my.AssetsGetTaskReward;
import com.norleria.userapp.bean.my.AssetsItemType;
import com.norleria.userapp.bean.my.MyAssets;
import com.norleria.userapp.bean.my.PlatformRewardResponse;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.persenter.PlatformRewardListPresenter;
import com.norleria.userapp.module.my.ui.adapter.BaseAdapterForMultiItem;
import com.norleria.userapp.module.my.view.PlatformRewardListView;
import com.norleria.userapp.utils.DialogHelper;
import com.views.Scrollable.BaseFmtScrollable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * class 平台奖励
 */
@ActivityFragmentInject(contentViewId = R.layout.fmt_platform_reward)
public class PlatformRewardFmt extends BaseFmtScrollable<PlatformRewardListPresenter> implements PlatformRewardListView {
    /**
     * Built in initView; the data callbacks below use it without a null check, so they rely on
     * initView having run first.
     */
    PlatformRewardAdt adt;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;//展示列表
    /**
     * Backing list given to adt on page-1 loads; it is cleared and refilled each time, while later
     * pages go in through adt.addNewData.
     */
    List<AssetsItemType> mdata;
    @Bind(R.id.ll_record_null)
    LinearLayout ll_record_null;//暂无记录布局
    @Bind(R.id.tv_share)
    TextView tv_share;
    AssetsGetStoreRebate getStoreRebateContent;
    AssetsGetTaskReward getTaskReward;
    String getRewardId = "";//奖励id
    /**
     * Current page, starting at 1; load-more raises it before each request, and an empty later
     * page lowers it again.
     */
    int page = 1;//页码
    int count = 20;//每页条数
    /**
     * Invite task entries from the last asset response, appended after the rebates on every page-1
     * load.
     */
    List<AssetsItemType> mTaskList = new ArrayList<>();//任务列表(其他奖励包含)
    /**
     * Adapter position of the rebate being claimed; getRewardDone reads it back to find which
     * reward id to remove.
     */
    int getRewardPosition = 0;//领取奖励的位置

    @Override
    protected void initView(View fragmentRootView) {
        mdata = new ArrayList<>();
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; rows arrive through setData in getListDone.
        adt = new PlatformRewardAdt(getContext(), null, new ItemCallBack() {
            @Override
            public void getReward(int position, String id) {
                // The row class picks the request. A store rebate is claimed by its reward id, and
                // its id and position are remembered for getRewardDone. A task reward is claimed
                // by its user level as text, since task rows pass an empty id.
                if (adt.getData().get(position) instanceof AssetsGetStoreRebate) {
                    mPresenter.getSingleReward(id);
                    getRewardId = id;
                    getRewardPosition = position;
                } else if (adt.getData().get(position) instanceof AssetsGetTaskReward) {
                    mPresenter.getTaskReward(((AssetsGetTaskReward) (adt.getData().get(position))).getUser_level() + "");
                }
            }
        });
        rv_list.setAdapter(adt);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the invite share page in WebViewActivity; the URL joins the H5 base URL,
                // the logged-in user's id and the current time in milliseconds.
                Intent inviteIntent = new Intent(baseActivity, WebViewActivity.class);
                inviteIntent.putExtra("url", HttpConstants.getH5BaseUrl() + "/user/shareJoinV4/user_id/" + CustomerApplication.getInstance().getUser_2().getUser_id() + "/time/" + System.currentTimeMillis());
                baseActivity.startActivity(inviteIntent);
            }
        });
    }

    @Override
    public void initData() {
        mPresenter = new PlatformRewardListPresenter(this);
        reloaData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only for a logged-in user, and creates the presenter if initData has not set it
        // yet, so each start refetches assets and then page 1.
        if (CustomerApplication.getInstance().isLogin()) {
            if (mPresenter == null) mPresenter = new PlatformRewardListPresenter(this);
            reloaData();
        }
    }

    /**
     * 刷新数据入口
     */
    public void reloaData() {
        if (mPresenter != null) {
            // Starts the load chain; page is reset to 1 later, in getMyAssetsData, not here.
            mPresenter.getMyMainInfo();
        }
    }

    /**
     * 展示列表返回
     */
    @Override
    public void getListDone(PlatformRewardResponse data) {
        // Copies the response rows into a new list; data and data.getLists() are read without null
        // checks, so both must be non-null.
        List<AssetsItemType> tData = new ArrayList<>();
        tData.clear();
        for (int i = 0; i < data.getLists().size(); i++) {
            tData.add(data.getLists().get(i));
        }
        // Later pages append. An empty page steps page back so the next scroll asks for the same
        // page again, and null is passed to addNewData. Example: a scroll raises page from 1 to 2,
        // page 2 returns 0 rows, and page goes back to 1.
        if (page > 1) {//当前页面大于1
            if (tData.size() > 0) {//当前页面数据大于0
                adt.addNewData(tData);
            } else {
                page--;
                if (page < 1) page = 1;
                adt.addNewData(null);
            }
        } else {
            ((MainActivity) getActivity()).assetFragmentLoad(false);
            mdata.clear();
            if (tData.size() > 0) mdata.addAll(tData);
            if (mTaskList != null) mdata.addAll(mTaskList);//添加任务列表在展示列表末尾
            // The load-more listener is set again on every page-1 load; each trigger raises page
            // and requests count rows of that page.
            adt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    page++;
                    mPresenter.getPlatformRewardList(page, count);
                }
            });
            adt.setData(mdata);
            // The empty-record layout shows only when both the rebates and the tasks are empty.
            if (tData.size() == 0 && mTaskList.size() == 0) ll_record_null.setVisibility(View.VISIBLE);
            else ll_record_null.setVisibility(View.GONE);
        }
    }

    /**
     * 单个奖励领取返回
     */
    @Override
    public void getRewardDone() {
        DialogHelper.showStoreRebateDialog(baseActivity, getStoreRebateContent);
        // Runs the removal only while the remembered position still lies inside the current list.
        if (adt.getData().size() > getRewardPosition) {
            AssetsItemType type = (AssetsItemType) adt.getData().get(getRewardPosition);
            String id = null;
            // Only a rebate row yields an id; for any other row, id stays null and nothing is
            // removed, though the list is still redrawn.
            if (type instanceof AssetsGetStoreRebate) {
                AssetsGetStoreRebate ar = (AssetsGetStoreRebate) type;
                id = ar.getReward_id();
            }
            if (!StringUtils.isEmpty(id)) {
                // Removes through the iterator so entries can be deleted while walking; every
                // rebate with the same reward id goes, not just the tapped row.
                for (Iterator<AssetsItemType> it = adt.getData().iterator(); it.hasNext(); ) {
                    AssetsItemType at = it.next();
                    if (at instanceof AssetsGetStoreRebate && id.equals(((AssetsGetStoreRebate) at).getReward_id())) {
                        it.remove();//移除当前领取了的商家返利
                    }
                }
            }
            adt.notifyDataSetChanged();
        }
        // After the list update, MainActivity reloads its asset data, and assetFragmentLoad is
        // called with true.
        baseActivity.showShortToast("成功领取奖励");
        ((MainActivity) getActivity()).reloadAssetFragmentData();
        ((MainActivity) getActivity()).assetFragmentLoad(true);
    }

    /**
     * 任务列表领取奖励返回
     */
    @Override
    public void getTaskRewardDone() {
        // Shows the task row stored by its claim button before the request; the task row stays in
        // the list, and only a redraw and the MainActivity calls follow.
        DialogHelper.showStoreTaskRewardDialog(baseActivity, getTaskReward);
        toast("领取成功");
        //刷新我的和资产数据
        ((MainActivity) getActivity()).reloadAssetFragmentData();
        adt.notifyDataSetChanged();
        ((MainActivity) getActivity()).assetFragmentLoad(true);
        ((MainActivity) getActivity()).assetFragmentLoadHistory();
    }

    /**
     * 我的资产数据返回,取任务列表后请求展示列表
     */
    @Override
    public void getMyAssetsData(MyAssets data) {
        if (data.getTask_invite() != null && data.getTask_invite().size() > 0) {
            List<AssetsItemType> list = new ArrayList<>();
            for (int i = 0; i < data.getTask_invite().size(); i++) {
                list.add(data.getTask_invite().get(i));
            }
            mTaskList = list;
        }
        // Resets to page 1 and requests the first page on every asset response, so each reload
        // rebuilds the reward list from the start.
        page = 1;
        mPresenter.getPlatformRewardList(page, count);
    }


    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false while the list is not bound; otherwise it asks the list itself.
        return rv_list != null && rv_list.canScrollVertically(direction);
    }

    @Override
    public CharSequence getTitle(Resources r) {
        return "平台奖励";
    }

    @Override
    public String getSelfTag() {
        return null;
    }

    @Override
    public void onFlingOver(int y, long duration) {
        // Passes the fling distance to the list as a vertical smooth scroll; nothing happens when
        // the list is not bound.
        if (rv_list != null) {
            rv_list.smoothScrollBy(0, y);
        }
    }

    /**
     * Lets adapter rows report a claim tap with the row's position and a reward id; rebate rows
     * pass their id, and task rows pass an empty string.
     */
    public interface ItemCallBack {
        void getReward(int position, String id);
    }

    /**
     * class 平台奖励 Adt
     */
    class PlatformRewardAdt extends BaseAdapterForMultiItem<AssetsItemType> {
        ItemCallBack mItemCallBack;

        public PlatformRewardAdt(Context ctx, List<AssetsItemType> data, ItemCallBack itemCallBack) {
            super(ctx, data);
            // View type 1 is a task row and type 2 a store rebate row; convert checks getType()
            // against the same numbers before casting.
            addItemType(1, R.layout.item_platform_reward);
            addItemType(2, R.layout.item_platform_reward2);
            mItemCallBack = itemCallBack;
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final AssetsItemType assetsItemType) {
            switch (baseViewHolder.getItemViewType()) {
                //任务列表
                case 1:
                    if (assetsItemType.getType() == 1) {
                        final AssetsGetTaskReward data = (AssetsGetTaskReward) assetsItemType;
                        TextView tv_title = (TextView) baseViewHolder.getView(R.id.tv_title);//标题
                        TextView tv_content = (TextView) baseViewHolder.getView(R.id.tv_content);//内容
                        TextView tv_get = (TextView) baseViewHolder.getView(R.id.tv_get);//领取
                        TextView tv_shared = (TextView) baseViewHolder.getView(R.id.tv_shared);//分享
                        tv_title.setText(data.getTask_title());
                        tv_content.setText(data.getRemark());//描述内容
                        // A nonzero reward amount shows the claim button; zero shows the share
                        // button instead.
                        if (data.getReward_money() != 0) {
                            tv_get.setVisibility(View.VISIBLE);
                            tv_shared.setVisibility(View.GONE);
                        } else {
                            tv_get.setVisibility(View.GONE);
                            tv_shared.setVisibility(View.VISIBLE);
                        }
                        tv_shared.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the same invite page as the header share button.
                                Intent inviteIntent = new Intent(baseActivity, WebViewActivity.class);
                                inviteIntent.putExtra("url", HttpConstants.getH5BaseUrl() + "/user/shareJoinV4/user_id/" + CustomerApplication.getInstance().getUser_2().getUser_id() + "/time/" + System.currentTimeMillis());
                                baseActivity.startActivity(inviteIntent);
                            }
                        });
                        tv_get.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Stored before the callback so that getTaskRewardDone can show
                                // this task in its dialog.
                                getTaskReward = data;
                                // The position from getFinalPositionOnList is what getReward uses
                                // to index adt.getData().
                                mItemCallBack.getReward(getFinalPositionOnList(baseViewHolder), "");
                            }
                        });

                    }
                    break;
                //单个平台时间返利
                case 2:
                    if (assetsItemType.getType() == 2) {
                        final AssetsGetStoreRebate mdata = (AssetsGetStoreRebate) assetsItemType;
                        TextView tv_title = (TextView) baseViewHolder.getView(R.id.tv_store);//展示起标题
                        TextView tv_content = (TextView) baseViewHolder.getView(R.id.tv_content);//展示内容
                        TextView tv_get = (TextView) baseViewHolder.getView(R.id.tv_get);//展示领取
                        tv_title.setText(mdata.getStore_name());//设置内容
                        tv_content.setText(mdata.getRemark());
                        List<List<List<String>>> lists = new ArrayList<>();
                        lists.add(mdata.getBox_reward());
                        tv_get.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends the row's reward id first, then stores the row for the
                                // dialog that getRewardDone shows.
                                mItemCallBack.getReward(getFinalPositionOnList(baseViewHolder), ((AssetsGetStoreRebate) assetsItemType).getReward_id());
                                getStoreRebateContent = mdata;
                            }
                        });
                    }
                default:
                    break;
            }
        }
    }
}
