/*
 * Shows a paged, pull-to-refresh list of Dynamic items whose behaviour depends on the "type"
 * argument: type 1 shows a header with a count of new replies, and type 2 loads nothing until the
 * user is logged in. Refresh and load-more both go through DynamicListPresenter, which answers
 * through dynamicLoadCompleted, newMsg, setReportData and hideProgress. Like, follow and delete
 * first store the item position in an index field, then call the presenter. The matching done
 * callback reads that field to update the local data, so the position must still point at the same
 * item when the answer arrives.
 */
package com.norleria.userapp.module.discovery.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.discovery.Dynamic;
import com.norleria.userapp.bean.discovery.ReplyNewMsg;
import com.norleria.userapp.bean.discovery.Report;
import com.norleria.userapp.module.discovery.persenter.DynamicListPresenter;
import com.norleria.userapp.module.discovery.ui.activity.DynamicReplyListActivity;
import com.norleria.userapp.module.discovery.ui.adapter.DynamicAdapter;
import com.norleria.userapp.module.discovery.view.DynamicListView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.GlideUtil;
import com.socks.library.KLog;
import com.views.CircleImageView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ActivityFragmentInject(
        contentViewId = R.layout.fra_dynamic
)
public class DynamicFragment extends BaseFragment<DynamicListPresenter> implements DynamicListView,DynamicAdapter.DynamicItemViewCallback {
    @Bind(R.id.pcfl_pull_to_refresh)
    PtrClassicFrameLayout pcfl_pull_to_refresh;//刷新组件
    @Bind(R.id.rv_list)
    RecyclerView rv_list;//list
    @Bind(R.id.ll_empty_tips)
    LinearLayout ll_empty_tips;//空视图

    private View header;
    private DynamicAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Read from the "type" argument and left at 0 when there are no arguments. Value 1 enables the
     * reply header, and 2 requires login before loading.
     */
    int type;//dynamicFragment种类
    /**
     * Counts pages from 1 for the last request. It is reset to 1 on refresh, raised on load-more,
     * and lowered again when a later page comes back empty.
     */
    int pageNumber = 1;
    int pageCount = 20;
    private LinearLayout ll_new_dynamic_portrait;
    private CircleImageView civ_new_dynamic_portrait;
    private TextView tv_new_dynamic;


    /**
     * These three indexes are data positions that do not count the header. They are written by
     * delete, like and attention and read by the matching done callbacks.
     */
    private int deleteIndex;
    private int likeIndex;
    private int attentionIndex;

    public DynamicFragment() {
    }

    @Override
    protected void initView(View fragmentRootView) {
        //获取类型
        Bundle bundle = getArguments();
        // Without arguments, type stays 0, so the list loads with no header and no login check.
        if(bundle!=null&&!bundle.isEmpty()){
            type = bundle.getInt("type");
        }
        //初始化presenter
        mPresenter = new DynamicListPresenter(this);
        //初始化分享评论列表
        mAdapter = new DynamicAdapter(baseActivity,null,this);
        //设置头部
        header = LayoutInflater.from(getContext()).inflate(R.layout.header_new_dynamic, (ViewGroup) rv_list.getParent(), false);
        civ_new_dynamic_portrait = (CircleImageView) header.findViewById(R.id.civ_new_dynamic_portrait);
        tv_new_dynamic = (TextView) header.findViewById(R.id.tv_new_dynamic);
        ll_new_dynamic_portrait = (LinearLayout) header.findViewById(R.id.ll_new_dynamic_portrait);
        ll_new_dynamic_portrait.setOnClickListener(this);

        // The header starts shown only for type 1. newMsg later keeps it in step with the unread
        // count.
        if(type == 1){
            mAdapter.addHeaderView(header);
        }
        //设置刷新
        RefreshUtil.init(baseActivity, pcfl_pull_to_refresh, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                // For type 2 with no login, no request is sent. The spinner is therefore stopped
                // here, because no hideProgress call would come to stop it.
                if(type == 2){
                    if(CustomerApplication.getInstance().isLogin()){
                        pageNumber=1;
                        mPresenter.getDynamicList(pageNumber,pageCount,type);
                    }else{
                        pcfl_pull_to_refresh.refreshComplete();
                        ll_empty_tips.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }
                }else{
                    pageNumber=1;
                    mPresenter.getDynamicList(pageNumber,pageCount,type);
                }
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(baseActivity);
        //设置adapter
        rv_list.setLayoutManager(mLinearLayoutManager);
        rv_list.setAdapter(mAdapter);
        //类型2未登录时不加载
        if(type == 2 && !CustomerApplication.getInstance().isLogin()){
            rv_list.setVisibility(View.GONE);
        }else{
            RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
            rv_list.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void initData() {

    }

    /**
     * 创建列表
     * @param size
     * @return
     */
    public List<Integer> getList(int size){
        // Builds the list 0..size-1; for example, size 3 gives [0, 1, 2]. A size of zero or less
        // gives an empty list.
        List<Integer> list = new ArrayList<Integer>();
        for(int i = 0;i < size;i++ ){
            list.add(i);
        }
        return list;
    }

    /**
     * 点击监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_new_dynamic_portrait:
                // Opening the reply list drops the header, so the unread notice goes away until
                // newMsg shows it again.
                startActivity(new Intent(baseActivity,DynamicReplyListActivity.class));
                mAdapter.removeHeaderView(header);
                break;
            default:break;
        }
    }

    @Override
    public void hideProgress(int from) {
        super.hideProgress(from);
        // The refresh indicator is stopped only when from is 1 and the first page was requested.
        // Load-more pages leave it alone.
        if(from == 1&&pageNumber==1){
            pcfl_pull_to_refresh.refreshComplete();
        }
    }

    /**加载完成*/
    @Override
    public void dynamicLoadCompleted(List<Dynamic> list) {
        // Page 1 replaces all data, which makes it the point where a refresh clears old items.
        if(pageNumber==1){
            mAdapter.setData(list);
            if(list!=null&&list.size() > 0){
                ll_empty_tips.setVisibility(View.GONE);
                rv_list.setVisibility(View.VISIBLE);
                //设置加载更多
                mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        if(mAdapter.getData()!=null && mAdapter.getData().size() > 0){
                            if(type == 2){
                                if(CustomerApplication.getInstance().isLogin()){
                                    pageNumber++;
                                    mPresenter.getDynamicList(pageNumber,pageCount,type);
                                }
                            }else{
                                pageNumber++;
                                mPresenter.getDynamicList(pageNumber,pageCount,type);
                            }
                        }
                    }
                });
            }else{
                // An empty first page shows the empty tips only for type 2. Other types keep the
                // list as it is.
                if(type == 2){
                    ll_empty_tips.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }
        }else{
            // An empty later page rolls the counter back so the next load-more asks for the same
            // page again. For example, page 3 coming back empty sets pageNumber to 2, and the next
            // request is for page 3 again. The value never drops below 1.
            if(list == null || list.size() == 0){
                pageNumber--;
                if(pageNumber<1){
                    pageNumber = 1;
                }
            }
            mAdapter.addNewData(list);
        }
        if(list != null && list.size() > 0){
            rv_list.setVisibility(View.VISIBLE);
        }
    }

    /**显示回复我的消息*/
    @Override
    public void newMsg(ReplyNewMsg replyNewMsg) {
        if(type == 1){
            // The header is removed before it is added so it is never added twice. A count of 0 or
            // a null message hides it.
            if(replyNewMsg != null&&replyNewMsg.getMessage_count()!=0){
                mAdapter.removeHeaderView(header);
                mAdapter.addHeaderView(header);
                GlideUtil.loadImage(this,replyNewMsg.getAvatar(),civ_new_dynamic_portrait);
                tv_new_dynamic.setText(replyNewMsg.getMessage_count()+"条新消息");
            }else{
                mAdapter.removeHeaderView(header);
            }
        }
    }
    /**设置举报list*/
    @Override
    public void setReportData(List<Report> reportList) {
        mAdapter.setReportData(reportList);
    }
    /**删除成功*/
    @Override
    public void dynamicDeleteDone() {
        // The id is read before removal; every row with that share_id is then dropped, and the
        // whole list is notified so the rows below are rebound with their new indexes.
        String id = mAdapter.getData().get(deleteIndex).getShare_id();
        for(Iterator<Dynamic> iterator = mAdapter.getData().iterator(); iterator.hasNext();){
            Dynamic dynamic= iterator.next();
            if(dynamic.getShare_id().equals(id)){
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**关注成功*/
    @Override
    public void attentionDone() {
        // Following applies to a user, so every item by the same user_id gets its follow_status
        // flipped. For example, 1 becomes 0 and anything else becomes 1.
        String uid = mAdapter.getData().get(attentionIndex).getUser_id();
        for(Dynamic dynamic : mAdapter.getData()){
            if(dynamic.getUser_id().equals(uid)){
                dynamic.setFollow_status(dynamic.getFollow_status() == 1 ?0 :1);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**点赞成功*/
    @Override
    public void likeDone() {
        // The like state is toggled from the stored state. For example, status 1 with 5 likes
        // becomes status 0 with 4 likes, and status 0 with 5 likes becomes status 1 with 6 likes.
        // Below the count is clamped at 0.
        int num = mAdapter.getData().get(likeIndex).getLike_num();
        int status = mAdapter.getData().get(likeIndex).getLike_status();
        mAdapter.getData().get(likeIndex).setLike_status(status == 1 ?0 : 1);
        mAdapter.getData().get(likeIndex).setLike_num(status == 1 ? num - 1 : num + 1);
        if(mAdapter.getData().get(likeIndex).getLike_num() < 0){
            mAdapter.getData().get(likeIndex).setLike_num(0);
        }
        // Adapter positions include header rows, so the header count is added to the data index.
        mAdapter.notifyItemChanged(likeIndex + mAdapter.getHeaderLayoutCount());
    }

    /**关注/取消关注*/
    @Override
    public void attention(final int position) {
        attentionIndex = position;
        // The second argument is 1 when the user is currently followed and 0 otherwise.
        // attentionDone later flips the stored state.
        mPresenter.attention(mAdapter.getData().get(position).getUser_id(),
                mAdapter.getData().get(position).getFollow_status() == 1 ? 1 : 0);
    }

    /**删除*/
    @Override
    public void delete(final int position) {
        // deleteIndex is set only after the confirm button, so cancelling leaves both it and the
        // data unchanged.
        DialogHelper.show2btnDialog(baseActivity, "你确定要删除吗？", "取消","确定", false, null, new DialogHelper.DialogOnclickCallback() {
            @Override
            public void onButtonClick(Dialog dialog) {
                deleteIndex = position;
                mPresenter.deleteDynamic(mAdapter.getData().get(position).getShare_id());
            }
        });
    }

    /**点赞*/
    @Override
    public void like(int position) {
        likeIndex = position;
        // The second argument is 1 when the item is currently liked and 0 otherwise, and likeDone
        // later toggles it locally.
        mPresenter.likeDynamic(mAdapter.getData().get(position).getShare_id(),
                mAdapter.getData().get(likeIndex).getLike_status() == 1 ? 1 : 0);
    }

    /**举报*/
    @Override
    public void report(int postion,int report_type) {
        // No index is stored here because no callback in this class updates data after a report.
        mPresenter.reportDynamic(mAdapter.getData().get(postion).getShare_id(),report_type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs at error level each time the fragment view is created.
        KLog.e("=====onCreateView=====");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void refreshData() {
        // Clears the list first so old items are not shown. It then applies the same login rule as
        // initView before starting a refresh.
        mAdapter.setData(null);
        if(type == 2 && !CustomerApplication.getInstance().isLogin()){
            rv_list.setVisibility(View.GONE);
        }else{
            RefreshUtil.autoRefresh(pcfl_pull_to_refresh);
            rv_list.setVisibility(View.VISIBLE);
        }
    }
}
