/*
 * Base for screens: onCreate registers the page with ShiHuiActivityManager, applies the layout
 * from @ActivityFragmentInject, binds ButterKnife and wires the toolbar. It then runs the
 * subclass's initView() and initData() in that order. Back from the toolbar or the system key can
 * be routed to onClickBack. One reusable ProgressDialog serves the type 0 loading calls, and
 * onDestroy dismisses it, unbinds and unregisters the page.
 */
package com.common.base.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.ShiHuiActivityManager;
import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.norleria.userapp.R;

import butterknife.ButterKnife;

/**
 * Activity 基类：按 @ActivityFragmentInject 设置布局和标题，绑定 ButterKnife，
 * 处理标题栏返回、提示和加载对话框，依次调用 initView()、initData()
 */
public abstract class BaseActivity<T extends BasePresenterImpl> extends AppCompatActivity
        implements View.OnClickListener, BaseView {

    /**
     * Not assigned here; it stays null until a subclass sets it.
     */
    protected T mPresenter;

    protected BaseActivity baseActivity;

    //标题栏（布局 layout_toolbar 中，页面没有时为 null）
    protected Toolbar toolbar;

    protected TextView tv_title;

    protected LinearLayout ll_goback;

    //设置后，点击返回时调用它而不是直接关闭页面
    protected OnClickBack onClickBack;

    private ProgressDialog progressDialog;

    /**
     * 返回的处理
     */
    public interface OnClickBack {
        void onClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first; onDestroy removes it again, which keeps the manager's list in step
        // with live pages.
        ShiHuiActivityManager.getInstance().addActivity(this);
        baseActivity = this;

        ActivityFragmentInject inject = getClass().getAnnotation(ActivityFragmentInject.class);
        if (inject != null) {
            // Without the annotation no layout is set here, and the toolbar lookups below return
            // null.
            setContentView(inject.contentViewId());
        }
        // Binds only after the layout is set, because ButterKnife looks the annotated views up in
        // the current content view.
        ButterKnife.bind(this);

        initToolbar(inject);

        // initView runs before initData, so data loading can use views the subclass has set up.
        initView();
        initData();
    }

    //标题栏：标题和返回
    private void initToolbar(ActivityFragmentInject inject) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_goback = (LinearLayout) findViewById(R.id.ll_goback);
        // The title is applied only when the layout has tv_title and the annotation gives a real
        // resource id. The default -1 leaves the layout's own text.
        if (tv_title != null && inject != null && inject.toolbarTitle() != -1) {
            tv_title.setText(inject.toolbarTitle());
        }
        if (ll_goback != null) {
            ll_goback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The subclass hook runs first, then either the custom handler or finish().
                    // The custom handler decides for itself whether to close the page.
                    onClickBackFinishBefore();
                    if (onClickBack != null) {
                        onClickBack.onClick();
                    } else {
                        finish();
                    }
                }
            });
        }
    }

    //系统返回键：设置了 onClickBack 时同样交给它处理
    @Override
    public void onBackPressed() {
        // Unlike the toolbar button, this path does not call onClickBackFinishBefore.
        if (onClickBack != null) {
            onClickBack.onClick();
        } else {
            super.onBackPressed();
        }
    }

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 点击标题栏返回、关闭页面之前调用
     */
    protected abstract void onClickBackFinishBefore();

    /**
     * 设置标题
     */
    public void setTitleString(String title) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(String msg) {
        showShortToast(msg);
    }

    /**
     * 显示加载：type 0 为加载对话框
     */
    @Override
    public void showProgress(int type) {
        // The isFinishing() check keeps the dialog off a page that is closing. The dialog is built
        // once and reused, and isShowing() prevents a second show().
        if (type == 0 && !isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("加载中...");
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * 隐藏加载：type 0 关闭加载对话框；其它类型（如 1 列表加载完成）由子类处理
     */
    @Override
    public void hideProgress(int type) {
        // Other types pass through untouched, so subclasses that override this handle them.
        if (type == 0 && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy(), so the dialog is not left on a window that is going
        // away.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ButterKnife.unbind(this);
        ShiHuiActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
