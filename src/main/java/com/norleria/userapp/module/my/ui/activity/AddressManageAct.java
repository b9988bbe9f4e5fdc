/*
 * Shows the user's consignee addresses in a list and runs in one of two modes, chosen by the Type
 * intent extra. In manage mode the edit button toggles a per-row showright flag. In select mode
 * tapping a row marks it, and the done button returns that row's id to the caller. The presenter
 * loads the list in initData and loads it again after any child screen returns RESULT_OK.
 * getAddressListDone then replaces the shared mDatas list and pushes it to the adapter. initData
 * configures adt for the chosen mode, so it relies on initView having created the adapter.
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

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ConsigneeAddress;
import com.norleria.userapp.module.my.persenter.AddressManagePresenter;
import com.norleria.userapp.module.my.ui.adapter.AddressManageAdt;
import com.norleria.userapp.module.my.view.AddressManageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址
 */

@ActivityFragmentInject(contentViewId = R.layout.act_address_manage,
        toolbarTitle = R.string.address_manage)
public class AddressManageAct extends BaseActivity <AddressManagePresenter> implements AddressManageView {

    /**
     * Request codes for child screens. onActivityResult ignores the code and reloads the list on
     * any RESULT_OK.
     */
    private static final int REQUEST_TYPE_ADD=11;
    private static final int REQUEST_TYPE_UPDATE=22;
    private static final int REQUEST_TYPE_SHOW=33;

    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.rv_add)
    RecyclerView rv_add;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_edit)
    TextView tv_edit;
    @Bind(R.id.ll_null_layout)
    LinearLayout ll_null_layout;


    private AddressManageAdt adt;
    /**
     * isEdit holds the manage-mode toggle and is reapplied to each row's showright flag whenever a
     * new list arrives. isSelect is fixed once in initData from the Type extra.
     */
    private boolean isEdit=false;
    private boolean isSelect = false;
    /**
     * initView hands the adapter an empty list here, and getAddressListDone later replaces the
     * reference with the presenter's list. Row flags are therefore always set on whichever list
     * arrived last.
     */
    List<ConsigneeAddress> mDatas;
    /**
     * Id of the last tapped row in select mode. If done is pressed before any row is tapped, it is
     * still null, and null is what goes back as address_id.
     */
    private String selectAddId;

    @Override
    protected void initView() {
        tv_add.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        mDatas = new ArrayList<>();
        adt = new AddressManageAdt(baseActivity,mDatas);
        rv_add.setLayoutManager(new LinearLayoutManager(this));
        rv_add.setAdapter(adt);
    }

    @Override
    public void initData() {
        mPresenter =new AddressManagePresenter(this);
        mPresenter.getAddressManageList();

        // A Type extra that is absent, or is neither manage nor select, leaves isSelect false and
        // never calls adt.isSelectAddress.
        if("manage".equals(getIntent().getStringExtra("Type"))){
            isSelect = false;
            adt.isSelectAddress(false);
        }else if("select".equals(getIntent().getStringExtra("Type"))){
            isSelect = true;
            adt.isSelectAddress(true);
            tv_edit.setText("完成");
            tv_add.setText("新增地址");
            tv_add.setVisibility(View.VISIBLE);

            // Single-choice marking: select is cleared on every row and then set on the tapped
            // position. For example, tapping position 2 in a list of 4 leaves only index 2
            // selected. position must be a valid index into mDatas.
            adt.setSelectAddCallback(new selectAddressCallback() {
                @Override
                public void onCallback(String add_id,int position) {
                    for(int i=0;i<mDatas.size();i++){
                        mDatas.get(i).setSelect(false);
                    }
                    mDatas.get(position).setSelect(true);
                    adt.setData(mDatas);
                    selectAddId = add_id;
                }
            });

        }
    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // In select mode tv_edit reads as done: it returns the tapped address id and closes
                // instead of toggling edit.
                if(!isSelect) {
                    // Both branches flip isEdit, relabel the button and set showright on every row
                    // to the new state. The list is then handed back to the adapter so the rows
                    // redraw with or without the extra control.
                    if (isEdit) {
                        isEdit = false;
                        tv_edit.setText("编辑");
                        tv_add.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setShowright(false);
                        }
                        adt.setData(mDatas);
                    } else {
                        isEdit = true;
                        tv_edit.setText("完成");
                        tv_add.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mDatas.size(); i++) {
                            mDatas.get(i).setShowright(true);
                        }
                        adt.setData(mDatas);
                    }
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("address_id", selectAddId));
                    finish();
                }
                break;
            case R.id.tv_add:
                // Launches AddressEditAct with State set to add and waits for a result, which
                // onActivityResult turns into a list reload.
                Intent addIntent = new Intent(baseActivity,AddressEditAct.class);
                addIntent.putExtra("State", "add");
                startActivityForResult(addIntent, REQUEST_TYPE_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            /**
             * 新增、修改地址成功后 调用接口刷新地址列表
             */
            mPresenter.getAddressManageList();
        }
    }



    /**
     * Receives the presenter's list, which must be non-null because size() is called on it first.
     * An empty list shows the empty layout, hides tv_edit and shows the add button. Otherwise, in
     * manage mode each row's showright is set from isEdit, so a reload keeps the current edit
     * state, and the list goes to the adapter.
     */
    @Override
    public void getAddressListDone(List<ConsigneeAddress> datas) {
        mDatas = datas;
        if(datas.size()==0) {
            adt.setData(new ArrayList<ConsigneeAddress>());
            tv_edit.setVisibility(View.GONE);
            tv_add.setVisibility(View.VISIBLE);
            tv_add.setText("新增地址");
            ll_null_layout.setVisibility(View.VISIBLE);
        }else {
            if(!isSelect) {
                if (isEdit) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setShowright(true);
                    }
                } else {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setShowright(false);
                    }
                }
                tv_edit.setVisibility(View.GONE);
                ll_null_layout.setVisibility(View.GONE);
                tv_add.setVisibility(View.VISIBLE);
            }
            ll_null_layout.setVisibility(View.GONE);
            adt.setData(datas);
        }
    }

    /**
     * Implemented in select mode to receive the tapped row's address id together with its position
     * in the list.
     */
    public interface selectAddressCallback{
        void onCallback(String addId,int position);
    }

}
