/*
 * Shows a paged list of balance records fetched by the presenter. Pull-to-refresh reloads the
 * first page and load-more fetches later ones. The page and count fields are shared by the refresh
 * listener, the load-more listener, hideProgress and getAssetsInfoDone. Each request sets or bumps
 * page first, and the response handler then reads page to decide whether to replace or append. A
 * help icon and a share button open pages in WebViewActivity.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.lai.library.ButtonStyle;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.asset.BalanceListsResponse;
import com.norleria.userapp.common.WebCostant;
import com.norleria.userapp.http.HttpConstants;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.persenter.AssetsInfoPresenter;
import com.norleria.userapp.module.my.ui.adapter.DrawOutListAdt;
import com.norleria.userapp.module.my.view.AssetsInfoView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 資产信息活動頁
 */
@ActivityFragmentInject(contentViewId = R.layout.act_assets_info)
public class AssetsInfoAct extends BaseActivity<AssetsInfoPresenter> implements AssetsInfoView {

    /**
     * Request code checked in onActivityResult; a RESULT_OK for it restarts the pull-to-refresh.
     */
    private static final int REQUEST_CODE_DRAW_OUT = 11;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.reflashLayout)
    PtrClassicFrameLayout reflashLayout;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.iv_help)
    ImageView iv_help;
    @Bind(R.id.ll_list_null)
    LinearLayout ll_list_null;
    @Bind(R.id.bts_share)
    ButtonStyle bts_share;

    DrawOutListAdt adt;
    /**
     * page is 1-based and holds the page most recently requested. count is the page size sent with
     * every request, here 20 rows.
     */
    int page=1;
    int count =20;

    @Override
    protected void initView() {
        title.setText(getString(R.string.assets_info));
        List<String> data = new ArrayList<>();
        // The adapter starts with an empty list, and rows arrive through getAssetsInfoDone.
        adt = new DrawOutListAdt(baseActivity,data);
        iv_help.setOnClickListener(this);
        rv_list.setAdapter(adt);
        rv_list.setLayoutManager(new LinearLayoutManager(this));

        // 初始化下拉刷新控件
        RefreshUtil.init(baseActivity, reflashLayout, new RefreshUtil.PtrRefreshListener() {
            // Refresh always restarts at page 1, so the response replaces the list instead of
            // appending to it.
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                page = 1;
                mPresenter.getBalanceLists(page,count);
            }
        });
        // Starts the first load. The refresh callback uses mPresenter, which is assigned in
        // initData, so it relies on initData having run before the callback fires.
        RefreshUtil.autoRefresh(reflashLayout);
    }

    @Override
    public void initData() {
        mPresenter = new AssetsInfoPresenter(this);
        //点击邀请好友
        bts_share.setOnClickListener(this);
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void hideProgress(int loadType) {
        super.hideProgress(loadType);
        // The refresh header is closed only when loadType is 1 and page is 1. Later pages come
        // from load-more and leave the header alone.
        if(loadType==1 && page==1){
            reflashLayout.refreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //使用帮助
            case R.id.iv_help:
                Intent intentWeb = new Intent(this, WebViewActivity.class);
                // The current time is appended to the path, so every tap builds a different URL.
                intentWeb.putExtra("url", HttpConstants.getH5BaseUrl()+"/User/integralExplain/time/" + System.currentTimeMillis());
                startActivity(intentWeb);
                break;
            case R.id.bts_share://邀请好友
                Intent inviteIntent = new Intent(baseActivity, WebViewActivity.class);
                inviteIntent.putExtra("url", WebCostant.getUrlWithId("/user/shareJoinV4"));
                baseActivity.startActivity(inviteIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK.
        if (resultCode == -1) {
            switch (requestCode) {
                case REQUEST_CODE_DRAW_OUT:
                    RefreshUtil.autoRefresh(reflashLayout);
                    break;
            }
        }
    }

    /**
     * Page 1 replaces the adapter's data and switches between the list and the empty layout. Later
     * pages are appended.
     */
    @Override
    public void getAssetsInfoDone(BalanceListsResponse data) {
        if(page==1){
            adt.setData(data.getLists());
            if(data.getLists()!=null && data.getLists().size()>0 ) {
                reflashLayout.setVisibility(View.VISIBLE);
                ll_list_null.setVisibility(View.GONE);
                rv_list.setVisibility(View.VISIBLE);
                // The load-more listener is attached only when the first page came back full. With
                // count 20, a page of 20 rows passes size > 19, while a page of 19 rows means
                // there is nothing more to load.
                if(data.getLists().size()>count-1){
                    adt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            page++;
                            mPresenter.getBalanceLists(page,count);
                        }
                    });
                }
            }else{
                reflashLayout.setVisibility(View.GONE);
                ll_list_null.setVisibility(View.VISIBLE);
                rv_list.setVisibility(View.GONE);
            }
        }else{
            // An empty later page rolls page back, so the next load-more asks for the same page
            // again. For example, if page 3 returns nothing, page goes back to 2. The floor keeps
            // page at 1 or more.
            if(data.getLists()==null || data.getLists().size()==0) {
                page--;
                if(page<1) page=1;
            }
            adt.addNewData(data.getLists());
        }

    }
}
