/*
 * Payment settings menu. Both rows share one click listener, and the set-password row opens
 * SetPayPasswrodAct.
 */
package com.norleria.userapp.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;

public class PaySettingAct extends BaseAct implements View.OnClickListener {
    private RelativeLayout rlSetPass;
    private RelativeLayout rlFindPass;

    @Override
    protected int getLayout() {
        return R.layout.act_pay_setting;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        rlSetPass = (RelativeLayout) findViewById(R.id.Rl_set_pass);
        rlFindPass = (RelativeLayout) findViewById(R.id.Rl_find_pass);
        // Both rows use this activity as their listener, and onClick tells them apart by view id.
        rlSetPass.setOnClickListener(this);
        rlFindPass.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("支付设置");
        save.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.Rl_set_pass:
                // SetPayPasswrodAct picks its mode from the flag that MyWalletAct's wallet reply
                // cached in MyApp.
                intent = new Intent(PaySettingAct.this, SetPayPasswrodAct.class);
                startActivity(intent);
                break;
        }
    }
}
