/*
 * Settings menu with two rows. The change-password row opens AlterPassAct when MyApp holds a token
 * and LoginAct otherwise. The about row always opens AboutRenrenshihuiAct. The layout and title
 * are set through BaseAct's hooks, with the save control hidden.
 */
package com.norleria.userapp.setting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.account.LoginAct;
import com.norleria.userapp.base.BaseAct;

public class SettingAct extends BaseAct implements View.OnClickListener {
    private RelativeLayout rlAlterPass;
    private RelativeLayout rlAbout;

    @Override
    protected int getLayout() {
        return R.layout.act_setting;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("设置");
        save.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        rlAlterPass = (RelativeLayout) findViewById(R.id.Rl_alter_pass);
        rlAbout = (RelativeLayout) findViewById(R.id.Rl_about);
        rlAlterPass.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The braces give this case its own scope, so its intent variable does not clash with
            // the one declared under Rl_about.
            case R.id.Rl_alter_pass: {
                // A null token counts as logged out. The user is sent to login and must tap this
                // row again afterwards, since no result is awaited.
                if (MyApp.getIns().token == null) {
                    Intent intent = new Intent(this, LoginAct.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(this, AlterPassAct.class);
                startActivity(intent);
                break;
            }
            case R.id.Rl_about:
                Intent intent = new Intent(this, AboutRenrenshihuiAct.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
