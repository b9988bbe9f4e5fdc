/*
 * Runs a store search screen with a saved search history. A query comes from the search box on
 * Enter or from a history tag, and is sent through HomeSearchPresenter.searchStore with page and
 * count. Results arrive in getStoreListDone, which replaces the list for page 1 and appends for
 * later pages. The history is a JSON array of strings kept in SpUtil under StoreSearchRecord:
 * Enter adds new queries, initData shows them as tags, and the delete icon clears them after
 * confirmation. The refresh, load-more and tag handlers share page and mSearchContent, so each
 * request uses the latest query.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.HomeSearchStoreResponse;
import com.norleria.userapp.module.home.persenter.HomeSearchPresenter;
import com.norleria.userapp.module.home.ui.adapter.StoreListAdt;
import com.norleria.userapp.module.home.view.HomeSearchView;
import com.norleria.userapp.utils.DialogHelper;
import com.norleria.userapp.utils.SpUtil;
import com.views.util.RefreshUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityFragmentInject(
        contentViewId = R.layout.act_home_search
)
public class HomeSearchAct extends BaseActivity<HomeSearchPresenter> implements HomeSearchView {
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.refreshLayout)
    PtrClassicFrameLayout refreshLayout;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @Bind(R.id.ll_record)
    LinearLayout ll_record;
    @Bind(R.id.iv_delect)
    ImageView iv_delect;
    @Bind(R.id.tv_exit)
    TextView tv_exit;
    StoreListAdt adt;
    /**
     * page is 1-based; the pull-to-refresh listener resets it to 1, and the load-more listener
     * raises it and asks for that page.
     */
    int page = 1;
    /**
     * Page size sent with every request; getStoreListDone also uses it to decide whether more
     * pages may follow.
     */
    int count = 20;
    /**
     * Query of the current search, which refresh and load-more both send again.
     */
    String mSearchContent = "";
    List<String> pList = new ArrayList<>();
    @Override
    protected void initView() {
        tv_exit.setOnClickListener(this);
        iv_delect.setOnClickListener(this);
        adt = new StoreListAdt(baseActivity, R.layout.item_type_store, new ArrayList<>());
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adt);

        // Every pull-to-refresh restarts from page 1 with the stored query.
        RefreshUtil.init(baseActivity, refreshLayout, new RefreshUtil.PtrRefreshListener() {
            @Override
            public void OnRefresh(PtrFrameLayout frame) {
                page = 1;
                mPresenter.searchStore(mSearchContent, page, count);
            }
        });

        /*******
         * 点击按钮进行搜索加载
         ********/
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Any key press in the box hides the history panel.
                ll_record.setVisibility(View.GONE);
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mSearchContent = et_search.getText().toString().trim();
                    // An empty query neither searches nor enters the history below.
                    if (TextUtils.isEmpty(mSearchContent))
                        return false;
                    // The search starts by triggering a refresh on refreshLayout, whose listener
                    // above resets page to 1 and calls searchStore.
                    RefreshUtil.autoRefresh(refreshLayout);
                    /*******
                     * 标签化搜索记录
                     ********/
                    if (!TextUtils.isEmpty(SpUtil.readString("StoreSearchRecord"))) {
                        // The query is appended only if no entry equals it exactly, and then the
                        // list is written back, so searching the same text twice keeps one entry;
                        // with nothing stored, a new one-item list is saved.
                        List<String> records = JSON.parseArray(SpUtil.readString("StoreSearchRecord"), String.class);
                        boolean hasText = false;
                        for (int m = 0; m < records.size(); m++) {
                            if (records.get(m).equals(mSearchContent)) {
                                hasText = true;

                            }
                        }
                        if (!hasText) {//如果记录中不包含search内容,就加入记录
                            records.add(mSearchContent);
                            String json = JSON.toJSONString(records);//保存进录查看器
                            SpUtil.writeString("StoreSearchRecord", json);
                        }
                    } else {
                        List<String> records = new ArrayList<>();
                        records.add(mSearchContent);
                        String json = JSON.toJSONString(records);
                        SpUtil.writeString("StoreSearchRecord", json);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        mPresenter = new HomeSearchPresenter(this);
        //标签化搜索记录
        List<String> newRecords = new ArrayList<>();
        final List<String> records = JSON.parseArray(SpUtil.readString("StoreSearchRecord"), String.class);
        // Only the list used for display is trimmed: with 25 stored entries the loop copies
        // indices 5 to 24, the newest 20, while the saved string keeps all 25.
        if (records!=null && records.size() > 20) {//搜索记录超国20个,按照后20个值进行处理
            for (int i = records.size() - 20; i < records.size(); i++) {
                newRecords.add(records.get(i));
            }
            records.clear();
            records.addAll(newRecords);
        }

        // Each tag inflates view_text_searh_record and shows the entry at its position in records.
        flowlayout.setAdapter(new TagAdapter(records) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                View view = LayoutInflater.from(baseActivity).inflate(R.layout.view_text_searh_record, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_record);
                tv.setText(records.get(position));
                return view;
            }
        });
        //标签的点击效果
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag search starts at page 1, and load-more goes on with it.
                page = 1;
                // Storing the tag's text in mSearchContent lets refresh and load-more repeat this
                // query, and the search box is filled with it too.
                mSearchContent = records.get(position);
                mPresenter.searchStore(records.get(position), page, count);
                et_search.setText(records.get(position));
                return true;
            }
        });
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                finish();
                break;
            case R.id.iv_delect:
                // The first button only closes the dialog; the second writes an empty string to
                // the history key and removes the tag views, so the tags disappear at once.
                DialogHelper.show2btnDialog(baseActivity, "是否清空历史搜索", "取消", "清空", false, new DialogHelper.DialogOnclickCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, new DialogHelper.DialogOnclickCallback() {
                    @Override
                    public void onButtonClick(Dialog dialog) {
                        SpUtil.writeString("StoreSearchRecord","");
                        flowlayout.removeAllViews();
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void hideProgress(int type) {
        super.hideProgress(type);
        // A type 1 request for page 1 ends the pull-to-refresh indicator; later pages leave it
        // alone.
        if (type == 1) {
            if (page == 1)
                refreshLayout.refreshComplete();
        }
    }

    @Override
    public void getStoreListDone(HomeSearchStoreResponse data) {
        ll_record.setVisibility(View.GONE);
        if (page == 1) {
            adt.setData(data.getLists());
            // A first page of at least count items (20 or more with count 20) may have more behind
            // it, so it gets a load-more listener that raises page and searches the same query; a
            // shorter first page gets no listener.
            if (data.getLists()!=null&&data.getLists().size() > count-1) {
                adt.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        page++;
                        mPresenter.searchStore(mSearchContent, page, count);
                    }
                });
            }
        } else {
            // An empty later page rolls page back, never below 1, and ends load-more.
            if (data.getLists() == null || data.getLists().size() == 0) {
                // Example: page 3 comes back empty and page drops to 2, so a further load-more
                // request asks for page 3 again.
                page--;
                page = page < 1 ? 1 : page;
            }
            adt.addNewData(data.getLists());
        }
        if (data.getLists() != null && data.getLists().size() > 0) {

        }
    }
}
