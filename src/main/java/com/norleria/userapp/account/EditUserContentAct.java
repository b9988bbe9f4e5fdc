/*
 * Lets the user edit a personal signature and returns it to the caller. The text starts from the
 * "value" extra. Saving trims it and, when the result is non-empty, sends it back under "content"
 * with RESULT_OK and closes the screen.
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
 * 用户签名界面
 */
public class EditUserContentAct extends BaseAct {
    private EditText etContent;

    @Override
    protected int getLayout() {
        return R.layout.act_edit_content;
    }
    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("个性签名");
        save.setText("保存");
    }
    @Override
    protected void initView() {
        super.initView();
        etContent = (EditText)findViewById(R.id.Et_content);
        etContent.setText(getIntent().getStringExtra("value"));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached only to save, so this check passes just when that view
                // has the id R.id.save; with any other id the click does nothing.
                switch (v.getId()){
                    case R.id.save:
                        // The trimmed text is both checked and returned, so " hi " comes back as
                        // "hi" and blank input only shows a toast.
                        if (!TextUtils.isEmpty(etContent.getText().toString().trim())){
                            Intent intent = new Intent();
                            intent.putExtra("content", etContent.getText().toString().trim());
                            setResult(RESULT_OK, intent);
                            finish();
                        }else {
                            Toast.makeText(EditUserContentAct.this, "不能为空", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }
}
