/*
 * Shows the message center as a paged list with pull-to-refresh and a clear-all action. A refresh
 * resets page to 1 and asks the presenter for that page. getListDone replaces the list for page 1
 * or appends for later pages, and it shows the empty view when page 1 is empty. Clearing asks for
 * confirmation, calls the presenter, and once cleanMessageListDone arrives it triggers another
 * refresh. The page field is shared by the refresh listener, the load-more listener, hideProgress
 * and getListDone.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.MessageInfo;
import com.norleria.userapp.bean.my.MessageList;
import com.norleria.userapp.module.my.persenter.MessagePresenter;
import com.norleria.userapp.module.my.ui.adapter.MessageCancleAdt;
import com.norleria.userapp.module.my.view.MessageView;
import com.norleria.userapp.utils.DialogHelper;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
@ActivityFragmentInject(contentViewId = R.layout.act_message, toolbarTitle = R.string.message_center)
public class MessageAct extends BaseActivity<MessagePresenter> implements MessageView{
    @Bind(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.rv_message)
    RecyclerView rv_message;
    MessageCancleAdt adt;
    @Bind(R.id.tv_clean)
    TextView tv_clean;
    @Bind(R.id.ll_null)
    LinearLayout ll_null;
    /**
     * Page last requested; refresh sets it to 1 and load-more increments it.
     */
    int page = 1;
    @Override
    protected void initView() {
        tv_clean.setOnClickListener(this);
        List<MessageInfo> list = new ArrayList<>();
        // The adapter gets an empty list up front, so it has a non-null list before any response.
        adt = new MessageCancleAdt(baseActivity, list);
        rv_message.setAdapter(adt);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        RefreshUtil.init(baseActivity, refreshLayout, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                page = 1;
                mPresenter.getMessageList(page);
            }
        });
        // Triggers a refresh on open, so page 1 is loaded through the OnRefresh listener.
        RefreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void hideProgress(int order) {
        super.hideProgress(order);
        // The pull header is closed only after a page-1 load whose order is 1; load-more requests
        // don't touch it.
        if(page==1&&order==1){
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void initData() {
        mPresenter = new MessagePresenter(this);
        // Requests the current page, which is 1 unless a listener has already changed it.
        mPresenter.getMessageList(page);
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //清空消息列表
            case R.id.tv_clean://清空消息
                // The confirm dialog's first callback only dismisses it. The second calls
                // cleanMessageList before dismissing, and the presenter answers through
                // cleanMessageListDone.
                DialogHelper.show2btnDialog(baseActivity, "是否清空消息列表?", "取消", "确定", false, new DialogHelper.DialogOnclickCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, new DialogHelper.DialogOnclickCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        mPresenter.cleanMessageList();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void getListDone(MessageList data) {
        List<MessageInfo> list = data.getLists();
        // Later pages append to the list. An empty result steps page back so the next load-more
        // retries that page, clamped at 1, and null is still passed to addNewData.
        if(page>1){
            if(list==null||list.size()==0){
                page--;
                if(page<1){
                    page = 1;
                }
                adt.addNewData(null);
            }else{
                adt.addNewData(data.getLists());
            }
        }else{
            adt.setData(data.getLists());
            // Load-more is enabled only when page 1 has more than 5 items: 6 items install the
            // listener, while 5 do not.
            if(list!=null&&list.size()>5){
                adt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        page++;
                        mPresenter.getMessageList(page);
                    }
                });
            }
            // Only a first-page result decides the empty view; appended pages never change it.
            if(list==null||list.size()==0){
                ll_null.setVisibility(View.VISIBLE);
            }else{
                ll_null.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void cleanMessageListDone() {
        // After the list is cleared, page 1 is reloaded through the refresh listener, which also
        // resets page.
        RefreshUtil.autoRefresh(refreshLayout);
    }
}
