/*
 * Hosts a PlatformRewardRecordFmt inside the fl_fragment container and has no presenter or view
 * logic of its own. initView adds the fragment with one transaction, while initData, the back hook
 * and the click handler are empty.
 */
package com.norleria.userapp.module.asset.ui.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.module.my.ui.fragment.PlatformRewardRecordFmt;

/**
 * 平台奖励记录 Activity
 */
@ActivityFragmentInject(
        contentViewId = R.layout.act_common_activity_loading_fragment,
        toolbarTitle = R.string.platform_reward_records
)
public class PlatformRewardRecordsActivity extends BaseActivity<BasePresenterImpl> implements BaseView {

    @Bind(R.id.fl_fragment)
    FrameLayout fl_fragment;

    /**
     * This field is unset until initView runs and then refers to the fragment that was added.
     */
    PlatformRewardRecordFmt platformRewardRecordFmt;

    @Override
    protected void initView() {
        // The fragment is added rather than replaced, under the tag "platformRewardRecordFmt", so
        // it can be looked up by that tag. Each call to initView adds another instance to
        // fl_fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        platformRewardRecordFmt = new PlatformRewardRecordFmt();
        transaction.add(R.id.fl_fragment,platformRewardRecordFmt,"platformRewardRecordFmt");
        transaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onClickBackFinishBefore() {

    }

    @Override
    public void onClick(View v) {

    }
}
