/*
 * Lists the user's bank cards and reloads them after a card is added or removed. initView builds
 * the list with an empty BankCardAdapter and wires the add button. initData creates the presenter
 * and starts the load, and loadBankCardListDone fills the adapter. Adding opens
 * AddBankCardActivity with showType 0 for a result. Card views opened from BankCardAdapter use
 * request code 1, and either one finishing with RESULT_OK triggers a reload.
 */
package com.norleria.userapp.module.my.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.BankCardResponse;
import com.norleria.userapp.module.my.persenter.BankCardPresenter;
import com.norleria.userapp.module.my.ui.adapter.BankCardAdapter;
import com.norleria.userapp.module.my.view.BankCardView;

/**
 * 我的银行卡列表：点卡片查看或删除（AddBankCardActivity showType 1），可添加新卡（showType 0）
 */
@ActivityFragmentInject(contentViewId = R.layout.act_bank_card, toolbarTitle = R.string.bank_card)
public class BankCardAcitvity extends BaseActivity<BankCardPresenter> implements BankCardView {

    //查看卡片（BankCardAdapter 用 1 打开）和添加卡片的请求码
    private static final int REQUEST_CODE_CARD = 1;
    private static final int REQUEST_CODE_ADD = 2;

    RecyclerView rv_list;
    TextView tv_add;

    BankCardAdapter adapter;

    @Override
    protected void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        tv_add = (TextView) findViewById(R.id.tv_add);
        // Starts with no cards; the data arrives later through loadBankCardListDone.
        adapter = new BankCardAdapter(baseActivity, null);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        tv_add.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Created here, so mPresenter is null until initData runs; onActivityResult relies on it.
        mPresenter = new BankCardPresenter(this);
        mPresenter.loadBankCardList();
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                Intent addIntent = new Intent(baseActivity, AddBankCardActivity.class);
                addIntent.putExtra("showType", 0);
                startActivityForResult(addIntent, REQUEST_CODE_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 删除或添加了卡片后重新读取列表
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_CARD || requestCode == REQUEST_CODE_ADD)) {
            // Cancelled results and other request codes keep the current list.
            mPresenter.loadBankCardList();
        }
    }

    @Override
    public void loadBankCardListDone(BankCardResponse response) {
        // Replaces the adapter's rows with the card list from the response.
        adapter.setData(response.getBankcard_lists());
    }
}
