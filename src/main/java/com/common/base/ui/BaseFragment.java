/*
 * Base for fragments: onCreateView inflates the layout named by @ActivityFragmentInject and binds
 * ButterKnife to that root. It then calls initView(root) and initData() before returning the root.
 * The host activity is kept for toasts, a reusable ProgressDialog serves type 0 loading, and both
 * the dialog and the bindings are released when the view is destroyed.
 */
package com.common.base.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;

import butterknife.ButterKnife;

/**
 * Fragment 基类：按 @ActivityFragmentInject 加载布局，绑定 ButterKnife，
 * 依次调用 initView(根布局)、initData()
 */
public abstract class BaseFragment<T extends BasePresenterImpl> extends Fragment
        implements View.OnClickListener, BaseView {

    protected T mPresenter;

    //所在的 Activity
    protected BaseActivity baseActivity;

    protected BaseFragment baseFragment;

    //根布局
    protected View fragmentRootView;

    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casts the host, so the fragment must sit in a BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        baseFragment = this;
        ActivityFragmentInject inject = getClass().getAnnotation(ActivityFragmentInject.class);
        // Every subclass must carry the annotation, because contentViewId() is read from it
        // directly. attachToRoot is false because the fragment manager adds the returned view to
        // the container.
        fragmentRootView = inflater.inflate(inject.contentViewId(), container, false);
        ButterKnife.bind(this, fragmentRootView);
        initView(fragmentRootView);
        initData();
        return fragmentRootView;
    }

    protected abstract void initView(View fragmentRootView);

    protected abstract void initData();

    /**
     * Empty default, so only subclasses that use click listeners need to override it.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(baseActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载：type 0 为加载对话框
     */
    @Override
    public void showProgress(int type) {
        // Skipped while detached, since the dialog needs an activity context.
        if (type == 0 && getActivity() != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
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
        if (type == 0 && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Done here rather than in onDestroy, because the view and the bindings to it end now
        // while the fragment object may live on.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
