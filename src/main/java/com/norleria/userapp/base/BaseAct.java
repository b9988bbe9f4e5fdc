/*
 * Base for the app's screens. onCreate sets the layout from getLayout and registers the activity
 * in MyApp's activityStack, then calls initData, initTitle and initView in that order. Because of
 * that order, title-bar fields are already looked up by the time a subclass's initView runs, but
 * not during initData. onDestroy removes the activity from the stack again.
 */
package com.norleria.userapp.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;

public abstract class BaseAct extends Activity {
    protected TextView title;
    protected ImageView shoppingCart;
    protected TextView save;
    protected ImageView back;
    protected ImageView shareBtn;
    protected ProgressDialog progressDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        MyApp.getIns().activityStack.push(this);
        initData();
        initTitle();
        initView();
    }

    /**
     * Subclasses return the layout resource id passed to setContentView.
     */
    protected abstract int getLayout();

    protected void initData() {
    }

    protected void initView() {
        // The dialog is created but never shown here; subclasses decide when to show it.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
    }

    protected void initTitle() {
        // Any of these may be null when the layout lacks that id; of them, only back is
        // null-checked before use.
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        save = (TextView) findViewById(R.id.save);
        shoppingCart = (ImageView) findViewById(R.id.Iv_shopping_cart);
        shareBtn = (ImageView) findViewById(R.id.shareBtn);

        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back icon simply finishes the current screen.
                    finish();
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        MyApp.getIns().activityStack.remove(this);
        super.onDestroy();
    }
}
