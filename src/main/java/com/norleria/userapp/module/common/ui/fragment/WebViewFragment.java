/*
 * Fragment version of the H5 page. It uses the same JavaScript setting and the same routing of vt:
 * links to H5ToAppHandler as WebViewActivity, but passes no pay or share callbacks and does no
 * title handling. initData reads the url from the fragment arguments and relies on initView having
 * created the WebView.
 */
package com.norleria.userapp.module.common.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.presenter.BasePresenterImpl;
import com.common.base.ui.BaseFragment;
import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.utils.H5ToAppHandler;

/**
 * 类描述：H5 页面片段。参数 "url" 为页面地址；页面里的桥接链接交给 H5ToAppHandler 处理
 */
@ActivityFragmentInject(contentViewId = R.layout.fmt_web_view)
public class WebViewFragment extends BaseFragment<BasePresenterImpl> {

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(View fragmentRootView) {
        webView = (WebView) fragmentRootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Uses the same prefix constant as WebViewActivity, so both screens treat the same
                // links as bridge calls.
                if (url.startsWith(WebViewActivity.BRIDGE_SCHEME)) {
                    H5ToAppHandler.handle(baseActivity, view, url, null, null);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished page, as in WebViewActivity.
                H5ToAppHandler.setWebWindow_user(view);
            }
        });
    }

    @Override
    protected void initData() {
        // getArguments() is read without a check, so the fragment must be created with an
        // arguments bundle that holds url.
        webView.loadUrl(getArguments().getString("url"));
    }
}
