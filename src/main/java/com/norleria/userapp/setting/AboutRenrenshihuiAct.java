/*
 * Shows a static about screen. It supplies its layout to BaseAct through getLayout, sets the title
 * and hides the inherited save control, and leaves click handling empty.
 */
package com.norleria.userapp.setting;

import android.view.View;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;

public class AboutRenrenshihuiAct extends BaseAct implements View.OnClickListener {


    @Override
    protected int getLayout() {
        return R.layout.act_about_renrenshihui;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("关于人人实惠");
        save.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View v) {

    }
}
