/*
 * Shows a usage-guide popup over the screen. Both images send their clicks to this activity's
 * onClick. The close image just finishes the activity. The background image opens the web view on
 * a guide page and then finishes, so the popup does not stay underneath.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseActivity;
import com.common.base.ui.BaseView;
import com.norleria.userapp.R;
import com.norleria.userapp.http.HttpConstants;

/**
 * 类描述：使用指南提示
 */
@ActivityFragmentInject(contentViewId = R.layout.act_pop_use_guide_tips)
public class PopUseGuideTipsActivity extends BaseActivity<BasePresenterImpl> implements BaseView {

    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.iv_bg)
    ImageView iv_bg;

    @Override
    protected void initView() {
        // The open and close animation pair is applied again here, matching the one the caller
        // applies in showUseGuideTips.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
        iv_bg.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onClickBackFinishBefore() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_bg://使用启蒙站
                Intent intent = new Intent(baseActivity,WebViewActivity.class);
                // The current time in milliseconds is the last path segment, so each opening
                // requests a different URL.
                intent.putExtra("url",HttpConstants.getH5BaseUrl()+"/User/userShow/time/"+System.currentTimeMillis());
                startActivity(intent);
                finish();
                break;
        }
    }
}
