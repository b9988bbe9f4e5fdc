/*
 * Shows a paged list of dynamic replies with pull-to-refresh, load-more, delete of a single entry
 * on long press and a clear-all action. The presenter loads and deletes, then answers through
 * getDynamicNewReplyListDone and delectDynamicNewReplyDone. pageNumber, reply_id and
 * delectPosition carry state from a user action to that later callback, which reads them to decide
 * what to do. A result for page 1 replaces the adapter data and later pages append; a finished
 * delete either removes matching entries or empties the list.
 */
package com.norleria.userapp.module.discovery.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.DynamicNewReply;
import com.norleria.userapp.module.discovery.persenter.DynamicNewReplyPresenter;
import com.norleria.userapp.module.discovery.ui.adapter.DynamicNewReplyListAdapter;
import com.norleria.userapp.module.discovery.view.DynamicNewReplyView;
import com.views.util.RefreshUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ActivityFragmentInject(contentViewId = R.layout.act_dynamic_reply_list, toolbarTitle = R.string.dynamic_reply_list)
public class DynamicReplyListActivity extends BaseActivity<DynamicNewReplyPresenter> implements DynamicNewReplyView  {


    @Bind(R.id.rv_message)
    RecyclerView rv_message;
    @Bind(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout store_house_ptr_frame;
    @Bind(R.id.tv_description)
    TextView tv_description;
    DynamicNewReplyListAdapter adt;
    /**
     * Row chosen for deletion; -1 means no single delete has been chosen yet. Nothing sets it back
     * to -1, so a later clear-all still sees the last chosen row.
     */
    int delectPosition = -1;
    /**
     * 1 means the next result replaces the list. Load-more raises it, and an empty later page
     * lowers it again, never below 1.
     */
    int pageNumber = 1;
    int count = 20;
    /**
     * Cursor sent with page-1 requests. A clear-all sets it to null, and every completed delete
     * sets it back to "0".
     */
    String reply_id = "0";
    /**
     * Passed to the adapter through setItemLongOnClick; it receives the pressed row's reply id and
     * position.
     */
    public interface LongClickListener{
        void longClick(String reply_id,int position);
    }
    @Override
    protected void initView() {
        tv_description.setOnClickListener(this);
        mPresenter = new DynamicNewReplyPresenter(this);
        List<String> gameValues = new ArrayList<>();
        RefreshUtil.init(this, store_house_ptr_frame, new RefreshUtil.PtrRefreshListener() {

            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                // A refresh always restarts at page 1, so its result replaces the list instead of
                // being appended.
                pageNumber = 1;
                mPresenter.getDynamicNewReplyList(reply_id,count,pageNumber);
            }
        });
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        adt = new DynamicNewReplyListAdapter(this, R.layout.item_new_dynamic_reply, gameValues);
        rv_message.setAdapter(adt);
        adt.setItemLongOnClick(new LongClickListener() {
            @Override
            public void longClick(final String reply_id, final int position) {
                final ActionSheetDialog moreDialog = new ActionSheetDialog(baseActivity, new String[]{"删除"}, null).isTitleShow(false).layoutAnimation(null);
                moreDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int moreIndex, long id) {
                        // The sheet offers a single entry, so index 0 is the delete option.
                        if (moreIndex == 0) {
                            final NormalDialog delectDialog = new NormalDialog(baseActivity);
                            delectDialog.content("确定删除消息?");
                            delectDialog.btnNum(2);
                            delectDialog.btnText("取消", "确定");
                            delectDialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    delectDialog.dismiss();
                                }
                            }, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    mPresenter.delectDynamicNewReply(reply_id);
                                    // Read by delectDynamicNewReplyDone to find which row's id to
                                    // remove.
                                    delectPosition = position;
                                    delectDialog.dismiss();
                                }
                            });
                            delectDialog.show();

                        }
                        moreDialog.dismiss();
                    }
                });
                moreDialog.show();
            }
        });
        RefreshUtil.autoRefresh(store_house_ptr_frame);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickBackFinishBefore() {

    }
    @Override
    public void hideProgress(int what) {
        super.hideProgress(what);
        // Only a page-1 load with what equal to 1 ends the pull-to-refresh animation; load-more
        // pages leave it alone.
        if (what == 1 && pageNumber == 1) {
            store_house_ptr_frame.refreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_description:
                final NormalDialog cleanDialog = new NormalDialog(baseActivity);
                cleanDialog.content("确定清空消息列表?");
                cleanDialog.btnNum(2);
                cleanDialog.btnText("取消", "确定");
                cleanDialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        cleanDialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // A null id requests clearing everything. With reply_id null, the done
                        // callback calls setData(null) if delectPosition is still -1, and sets an
                        // empty list if a row was chosen earlier.
                        mPresenter.delectDynamicNewReply(null);
                        reply_id=null;
                        cleanDialog.dismiss();
                    }
                });
                cleanDialog.show();
                break;
            default:
                break;
        }
    }
    @Override
    public void getDynamicNewReplyListDone(List<DynamicNewReply> datas) {
        // Above page 1 the result is appended. An empty page undoes load-more's increment, so the
        // next load-more asks again from the same state, and the adapter is handed null.
        if(pageNumber>1) {
            if (datas == null||datas.size()<=0) {
                pageNumber--;
                if (pageNumber < 1)
                    pageNumber = 1;
                adt.addNewData(null);
            } else {
               adt.addNewData(datas);
            }
        }else{
            if (datas != null&&datas.size()>0) {
                adt.setData(datas);
                // Load-more is attached only after page 1 returns data. Each request uses the last
                // loaded entry's reply id as cursor with page 0. pageNumber is raised first so the
                // answer is appended, not used as a replacement.
                adt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNumber++;
                        mPresenter.getDynamicNewReplyList(adt.getData().get(adt.getData().size()-1).getReply_id(),count,0);
                    }
                });
            } else {
                // An empty or null first page replaces the old rows with an empty list.
                adt.setData(new ArrayList<DynamicNewReply>());
            }
        }
    }
    @Override
    public void delectDynamicNewReplyDone() {
        // Still -1 means no row was ever chosen, so only a clear-all can reach this branch, and it
        // drops the adapter's data.
        if(-1 == delectPosition){
            adt.setData(null);
        }else{
            if(reply_id!=null) {
                // The id is read before removal because every entry with that id is then removed,
                // duplicates included. Removal goes through the iterator to avoid a concurrent
                // modification, and the whole list is notified afterwards.
                String id = adt.getData().get(delectPosition).getReply_id();
                Iterator<DynamicNewReply> iter = adt.getData().iterator();
                DynamicNewReply co;
                while (iter.hasNext()) {
                    co = iter.next();
                    if (co.getReply_id().equals(id)) {
                        iter.remove();
                    }
                }
                adt.notifyDataSetChanged();
            }else {
                adt.setData(new ArrayList<DynamicNewReply>());
            }
        }
        // Restores the default cursor so the next refresh sends "0" again, including after a
        // clear-all set it to null.
        reply_id = "0";
    }
}
