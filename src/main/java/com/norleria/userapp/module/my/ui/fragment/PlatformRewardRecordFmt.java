/*
 * Shows the user's claimed platform reward records as a paged list, where tapping a row opens an
 * asset detail screen. reloaData resets page to 1 and requests count rows. getRecordListDone
 * replaces the list on page 1, toggling the empty-record layout, and appends later pages.
 * Load-more is enabled only when page 1 comes back full. The shared page field is raised by the
 * load-more listener before each request and read again when the answer arrives.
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
import com.common.base.ui.BaseAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.my.AssetsGetStoreRebate;
import com.norleria.userapp.bean.my.PlatformRewardResponse;
import com.norleria.userapp.module.asset.ui.activity.AssetDetailDefaultActivity;
import com.norleria.userapp.module.my.persenter.PlatformRewardRecordListPresenter;
import com.norleria.userapp.module.my.view.PlatformRewardRecordListView;
import com.views.Scrollable.BaseFmtScrollable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * class 平台奖励记录
 */
@ActivityFragmentInject(contentViewId = R.layout.fmt_platform_reward_record)
public class PlatformRewardRecordFmt extends BaseFmtScrollable<PlatformRewardRecordListPresenter> implements PlatformRewardRecordListView {
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    PlatformRewardAdt adt;
    @Bind(R.id.ll_record_null)
    LinearLayout ll_record_null;
    /**
     * Page last requested, starting at 1; reloaData sets it to 1, and load-more raises it.
     */
    int page = 1;
    int count = 20;

    @Override
    protected void initView(View fragmentRootView) {
        // The adapter starts on an empty list, so the view has something to draw before the first
        // response.
        List<String> data = new ArrayList<>();
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adt = new PlatformRewardAdt(getContext(), data);
        rv_list.setAdapter(adt);

    }

    @Override
    public void initData() {
        mPresenter = new PlatformRewardRecordListPresenter(this);
        // Records are requested only for a logged-in user; the presenter is created either way, so
        // reloaData can be called later.
        if (CustomerApplication.getInstance().isLogin()) {
            reloaData();
        }
    }

    /**
     * 刷新数据数据入口
     */
    public void reloaData() {
        page = 1;
        if (mPresenter != null) mPresenter.getPlatformRewardRecordList(page, count);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 平台奖励记录数据返回
     */
    @Override
    public void getRecordListDone(PlatformRewardResponse data) {
        // An empty later page steps page back so the next scroll asks for the same page, and
        // addNewData(null) tells the adapter nothing new came. A null response counts as an empty
        // page.
        if (page > 1) {
            if (data != null && data.getLists() != null && data.getLists().size() > 0) {
                adt.addNewData(data.getLists());
            } else {
                page--;
                if (page < 1) page = 1;
                adt.addNewData(null);
            }
        } else {
            // On page 1 a null response clears the list, and then the empty layout is left as it
            // was.
            if (data == null) adt.setData(null);
            else {
                if (data.getLists() != null && data.getLists().size() > 0) {
                    ll_record_null.setVisibility(View.GONE);
                    adt.setData(data.getLists());
                } else {
                    adt.setData(null);
                    ll_record_null.setVisibility(View.VISIBLE);
                }
                // Load-more is enabled only when page 1 is full. With count 20, a page of 20 rows
                // adds the listener, and a page of 19 leaves it off.
                if (data.getLists() != null && data.getLists().size() > count - 1) {
                    adt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            page++;
                            mPresenter.getPlatformRewardRecordList(page, count);
                        }
                    });
                }
            }
        }
    }

    @Override
    public CharSequence getTitle(Resources r) {
        return "领取记录";
    }

    @Override
    public String getSelfTag() {
        return null;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return rv_list != null && rv_list.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (rv_list != null) {
            rv_list.smoothScrollBy(0, y);
        }
    }

    /**
     * Class 平台奖励记录 Adt
     */
    class PlatformRewardAdt extends BaseAdapter<AssetsGetStoreRebate> {

        public PlatformRewardAdt(Context ctx, List data) {
            super(ctx, R.layout.item_platform_reward_record, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final AssetsGetStoreRebate listsBean) {
            TextView tv_type = (TextView) baseViewHolder.getView(R.id.tv_type);
            TextView tv_time = (TextView) baseViewHolder.getView(R.id.tv_time);
            TextView tv_money = (TextView) baseViewHolder.getView(R.id.tv_money);
            // A new formatter is made for each row and uses the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // receive_time is in seconds, and multiplying by 1000 gives the milliseconds Date
            // expects. Example: 1000 seconds becomes 1,000,000 ms.
            Date dt = new Date(listsBean.getReceive_time() * 1000l);
            String sDateTime = sdf.format(dt);
            tv_type.setText(listsBean.getPay_classify_name());
            tv_time.setText(sDateTime);//设置时间
            // Prefixing an empty string turns the amount into text before it is set.
            tv_money.setText("" + listsBean.getMoney());
            baseViewHolder.setText(R.id.tv_source, listsBean.getReward_source());
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //listsBean详情
                    Intent intent = new Intent(mContext, AssetDetailDefaultActivity.class);
                    // The detail screen receives the record's change id and type 3.
                    intent.putExtra("change_id", listsBean.getChange_id());
                    intent.putExtra("type", 3);
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
