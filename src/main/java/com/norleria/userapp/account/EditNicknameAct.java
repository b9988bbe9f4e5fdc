/*
 * Lets the user edit a nickname and returns it to the calling screen as a result. The current
 * value arrives in the "value" extra. The save button trims the text and, if anything is left,
 * sends it back under "nickName" with RESULT_OK and closes the screen.
 */
package com.norleria.userapp.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;

/**
 * 用户昵称设置界面
 */
public class EditNicknameAct extends BaseAct {
    private EditText etNickname;

    @Override
    protected int getLayout() {
        return R.layout.act_edit_nickname;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("昵称设置");
        save.setText("保存");
    }

    @Override
    protected void initView() {
        super.initView();
        etNickname = (EditText)findViewById(R.id.Et_nickname);
        // If the caller passed no "value" extra, the field simply starts empty.
        etNickname.setText(getIntent().getStringExtra("value"));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: "  " trims to "", so a toast is shown and
                // the screen stays open.
                if (!TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                    Intent intent = new Intent();
                    intent.putExtra("nickName", etNickname.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(EditNicknameAct.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
