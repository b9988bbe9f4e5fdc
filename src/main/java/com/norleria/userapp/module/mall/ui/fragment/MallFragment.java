/*
 * Shows a pull-to-refresh, paged list of mall goods with an optional forecast header. A refresh
 * resets pageNumber to 1 and asks MallPresenter for 20 items. The first page replaces the adapter
 * data and installs a load-more listener that requests the next page, while later pages are
 * appended. The presenter reports back through getMallSuccess and hideProgress, and pageNumber
 * tells both of them which kind of load just finished.
 */
package com.norleria.userapp.module.mall.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseFragment;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.mall.MallListResponse;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.mall.presenter.MallPresenter;
import com.norleria.userapp.module.mall.ui.adapter.MallListAdatper;
import com.norleria.userapp.module.mall.view.MallView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

@ActivityFragmentInject(contentViewId = R.layout.fra_mall)
public class MallFragment extends BaseFragment<MallPresenter> implements MallView{


    @Bind(R.id.pcfl_pull_to_refresh)
    PtrClassicFrameLayout pcfl_pull_to_refresh;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    MallListAdatper mAdapter;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Holds only the most recent response, so each page overwrites it and the header click reads
     * the latest page's horse_race_lamp.
     */
    private MallListResponse mData;
    /**
     * The page just requested. It starts at 1 on every refresh and is rolled back when a load-more
     * page comes back empty.
     */
    private int pageNumber;

    private View header;
    LinearLayout ll_forecast;
    TextView tv_forecast;

    @Override
    protected void initView(View fragmentRootView) {
        mPresenter = new MallPresenter(this);
        RefreshUtil.init(baseActivity, pcfl_pull_to_refresh, new RefreshUtil.PtrRefreshListener() {

            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                pageNumber = 1;
                // The presenter is recreated here if missing, so a refresh can still issue its
                // request.
                if(mPresenter == null){
                    mPresenter = new MallPresenter(MallFragment.this);
                }
                mPresenter.getMallGoosList(pageNumber,20);
            }
        });
        // The header is inflated without being attached, and is added to the adapter only when a
        // forecast URL is present.
        header = LayoutInflater.from(getContext()).inflate(R.layout.header_mall_forecast,
                (ViewGroup) rv_list.getParent(),false);
        ll_forecast = (LinearLayout) header.findViewById(R.id.ll_forecast);
        tv_forecast = (TextView) header.findViewById(R.id.tv_forecast);

        // The adapter starts with no data, and the first successful response fills it.
        mAdapter = new MallListAdatper(baseActivity,null);
        mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setAdapter(mAdapter);

        ll_forecast.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if(pcfl_pull_to_refresh != null){
            RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
        }
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        // Only page-1 loads use the pull-to-refresh animation, so finishing a load-more (page 3,
        // say) leaves the animation untouched.
        if(type == 1 && pageNumber == 1){
            pcfl_pull_to_refresh.refreshComplete();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.ll_forecast:
                // Does nothing until a response with a horse_race_lamp has arrived.
                if(mData != null && mData.getHorse_race_lamp() != null){
                    Intent fIntent = new Intent(baseActivity, WebViewActivity.class);
                    fIntent.putExtra("url", mData.getHorse_race_lamp().getUrl());
                    startActivity(fIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getMallSuccess(MallListResponse data) {
        this.mData = data;
        if(pageNumber == 1){
            if(mData != null){
                // The header shows only when the lamp has a non-empty URL. The old header is
                // removed first, so repeated refreshes never stack two copies.
                if(mData.getHorse_race_lamp() != null && !TextUtils.isEmpty(data
                        .getHorse_race_lamp().getUrl())){
                    mAdapter.removeAllHeaderView();
                    if(mData.getHorse_race_lamp() != null){
                        tv_forecast.setText(mData.getHorse_race_lamp().getContent());
                    }
                    mAdapter.addHeaderView(header);
                }else{
                    mAdapter.removeAllHeaderView();
                }
            }
            // An empty first page clears the list and skips installing the load-more listener.
            if(data == null || data.getLists()== null || data.getLists().size() <= 0){
                mAdapter.setData(null);
                return;
            }
            mAdapter.setData(data.getLists());

            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    pageNumber++;
                    mPresenter.getMallGoosList(pageNumber,20);
                }
            });
        }else { //加载更多
            // An empty extra page undoes the increment, so if page 3 comes back empty, pageNumber
            // goes back to 2, and it never drops below 1.
            if(mData == null || mData.getLists() == null || mData.getLists().size() == 0){
                pageNumber--;
                if(pageNumber < 1){
                    pageNumber = 1;
                }
                mAdapter.addNewData(null);
                return;
            }
            mAdapter.addNewData(mData.getLists());

        }
    }


}
