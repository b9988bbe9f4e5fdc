/*
 * Lists a store's customer comments in a pull-to-refresh list, with a header that shows the
 * average score as stars and as a number. A refresh sets pageNumber to 1 and asks
 * StoreCommentPresenter for that page. Replies come back through loadListCompleted, which fills
 * the header and replaces the list on page 1, or appends to it on later pages. After a non-empty
 * first page, a load-more listener increments pageNumber and requests the next page. An empty
 * later page rolls pageNumber back. hideProgress ends the refresh animation only for type 1 while
 * on page 1.
 */
package com.norleria.userapp.module.home.ui.fragment;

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
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.StoreCommentListResponse;
import com.norleria.userapp.module.home.persenter.StoreCommentPresenter;
import com.norleria.userapp.module.home.ui.adapter.StoreCommentAdapter;
import com.norleria.userapp.module.home.view.StoreCommentView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

@ActivityFragmentInject(contentViewId = R.layout.fmt_special_store_info_assess)
public class SpecialStoreInfoAssessFmt extends BaseFragment<StoreCommentPresenter> implements StoreCommentView {

    @Bind(R.id.pcfl_pull_to_refresh)
    PtrClassicFrameLayout pcfl_pull_to_refresh;

    @Bind(R.id.rv_list)
    RecyclerView rv_list;

    @Bind(R.id.ll_empty_tips)
    LinearLayout ll_empty_tips;

    private StoreCommentAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private View header;
    /**
     * Holds 0 until the first refresh sets it to 1; afterwards it is the page last requested.
     */
    private int pageNumber;
    LinearLayout ll_comment_order_stars;
    private TextView tv_score;

    private String storeId;
    @Override
    protected void initView(View fragmentRootView) {
        // StoreId from the fragment arguments is reused for every page request.
        storeId = getArguments().getString("StoreId");
        mPresenter = new StoreCommentPresenter(this);
        // Starts with no data; loadListCompleted fills the list.
        mAdapter = new StoreCommentAdapter(baseActivity,null);

        // Inflated against the list's parent with attachToRoot false, so its layout params resolve
        // without adding it to that parent; it is added as the adapter header instead.
        header = LayoutInflater.from(getContext()).inflate(R.layout.header_store_comment,(ViewGroup)rv_list.getParent(),false);
        ll_comment_order_stars = (LinearLayout)header.findViewById(R.id.ll_comment_order_stars);
        tv_score = (TextView)header.findViewById(R.id.tv_score);
        mAdapter.addHeaderView(header);
        RefreshUtil.init(baseActivity, pcfl_pull_to_refresh, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                pageNumber = 1;
                mPresenter.getList(storeId,pageNumber);
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setAdapter(mAdapter);
        // Starts a refresh in code so the first page loads without the user pulling.
        RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
    }

    @Override
    public void initData() {

    }
    // 1-5
    void setStars(int score, LinearLayout layoutRoot) {
        // Does nothing without a layout; otherwise clears all five stars first, so a lower score
        // shown after a higher one leaves no stale selection.
        if (layoutRoot == null) {
            return;
        }

        ImageView iv_star_1 = (ImageView) layoutRoot.findViewById(R.id.iv_star_1);
        ImageView iv_star_2 = (ImageView) layoutRoot.findViewById(R.id.iv_star_2);
        ImageView iv_star_3 = (ImageView) layoutRoot.findViewById(R.id.iv_star_3);
        ImageView iv_star_4 = (ImageView) layoutRoot.findViewById(R.id.iv_star_4);
        ImageView iv_star_5 = (ImageView) layoutRoot.findViewById(R.id.iv_star_5);

        iv_star_1.setSelected(false);
        iv_star_2.setSelected(false);
        iv_star_3.setSelected(false);
        iv_star_4.setSelected(false);
        iv_star_5.setSelected(false);

        // Selects stars 1 through score; a score outside 1-5, such as 0 or 6, matches no case and
        // leaves all five unselected.
        switch (score) {
            case 1:
                iv_star_1.setSelected(true);
                break;
            case 2:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                break;
            case 3:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                iv_star_3.setSelected(true);
                break;
            case 4:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                iv_star_3.setSelected(true);
                iv_star_4.setSelected(true);
                break;
            case 5:
                iv_star_1.setSelected(true);
                iv_star_2.setSelected(true);
                iv_star_3.setSelected(true);
                iv_star_4.setSelected(true);
                iv_star_5.setSelected(true);
                break;
        }
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        // Only a type 1 request on page 1 ends the pull-to-refresh animation, so load-more pages
        // leave it alone.
        if(type == 1 && pageNumber == 1) {
            pcfl_pull_to_refresh.refreshComplete();
        }
    }

    @Override
    public void loadListCompleted(StoreCommentListResponse data) {
        if(pageNumber == 1) {
            //星星评分
            if(data.getScore() != null) {
                // Rounds the average up, so 3.2 selects four stars while tv_score still prints
                // 3.2.
                setStars((int) Math.ceil(data.getScore().getScore_average()), ll_comment_order_stars);
                tv_score.setText(""+data.getScore().getScore_average());
            }
            // On page 1, a missing eval, a missing list or a zero-size list shows the empty tips
            // and hides the list.
            if(data.getEval() == null || data.getEval().getLists() == null ||data.getEval().getLists().size() <= 0) {
                //显示空的界面
                ll_empty_tips.setVisibility(View.VISIBLE);
                rv_list.setVisibility(View.GONE);
            }else {
                ll_empty_tips.setVisibility(View.GONE);
                rv_list.setVisibility(View.VISIBLE);
                mAdapter.setData(data.getEval().getLists());
                if(data.getEval().getLists().size() > 0) {
                    // The listener is set again on each first-page load that has data, replacing
                    // the earlier one.
                    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // Pages only while the adapter already holds items; the reply to this
                            // request lands in the later-page branch below.
                            if(mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                                //分页刷新
                                pageNumber++;
                                mPresenter.getList(storeId,pageNumber);
                            }
                        }
                    });
                }
            }
        }else {
            //分页
            if(data.getEval() == null || data.getEval().getLists() == null || data.getEval().getLists().size() == 0) {
                // An empty later page undoes the increment without going below 1, so the next
                // load-more asks for the same page again: if page 3 comes back empty, pageNumber
                // returns to 2 and the next trigger requests page 3 again.
                pageNumber --;
                if(pageNumber < 1) {
                    pageNumber = 1;
                }
                // The adapter still receives a result for the empty page: null when eval is
                // missing, otherwise the empty or null list.
                if(data.getEval() == null) {
                    //添加数据
                    mAdapter.addNewData(null);
                }else {
                    //添加数据
                    mAdapter.addNewData(data.getEval().getLists());
                }
            }else {
                //添加数据
                mAdapter.addNewData(data.getEval().getLists());
            }
        }
    }


}
