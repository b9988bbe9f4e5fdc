/*
 * Shows an H5 page in a WebView with JavaScript on. Any link that starts with vt: is passed to
 * H5ToAppHandler instead of being loaded. The handler gets two callbacks: payCallBack turns a
 * chosen payment into a gift order request on BuyGiftPresenter, and webOperateCallback parses
 * share JSON and starts a share. initView must run before initData, because initData loads the url
 * into the WebView that initView sets up. Screens started with the request codes below come back
 * through onActivityResult, which reloads the page under the conditions of each case.
 */
package com.norleria.userapp.module.common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.annotation.ActivityFragmentInject;
import com.common.base.ui.BaseActivity;
import com.common.utils.FastJsonUtil;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.common.BuyGiftOrder;
import com.norleria.userapp.bean.common.ShareEntity;
import com.norleria.userapp.module.common.persenter.BuyGiftPresenter;
import com.norleria.userapp.module.common.view.BuyGiftView;
import com.norleria.userapp.utils.H5ToAppHandler;

/**
 * 类描述：H5 页面。extra "url" 为页面地址，"title" 为标题（没有时用页面的标题）；
 * 页面里的桥接链接（vt:AA/BB/内容）交给 H5ToAppHandler 处理
 */
@ActivityFragmentInject(contentViewId = R.layout.act_web_view)
public class WebViewActivity extends BaseActivity<BuyGiftPresenter> implements BuyGiftView {

    //H5 调 APP 的地址前缀
    public static final String BRIDGE_SCHEME = "vt:";

    //H5ToAppHandler 打开页面时用的请求码
    private static final int REQUEST_CHECK_OUT = 130;
    /**
     * These values must match the request codes used when those screens are started. The switch in
     * onActivityResult has no default, so a result with any other code is ignored.
     */
    private static final int REQUEST_BALANCE_TO_INTEGRAL = 11;
    private static final int REQUEST_USER = 129;

    //CheckOutActivity 支付成功的结果码
    private static final int RESULT_PAID = 256;

    private WebView webView;

    /**
     * Holds the title from the intent extra. onReceivedTitle checks this field, so a title given
     * by the caller is never replaced by the page's own title.
     */
    private String title;

    /**
     * 支付回调：H5 支付对话框选好支付方式后调用
     */
    public interface PayCallBack {
        void payCallback(int type, double amount, String giftId);
    }

    /**
     * Only the gift id and the payment type reach the presenter, with the type sent as a string;
     * the amount is not used in the request.
     */
    private PayCallBack payCallBack = new PayCallBack() {
        @Override
        public void payCallback(int type, double amount, String giftId) {
            mPresenter.getBuyGiftOrder(giftId, "" + type);
        }
    };

    //页面的分享回调
    private H5ToAppHandler.WebOperateCallback webOperateCallback = new H5ToAppHandler.WebOperateCallback() {
        @Override
        public void callback(String type, String json) {
            // If parsing gives null, no share starts. The type argument is not read here.
            ShareEntity shareEntity = FastJsonUtil.json2T(json, ShareEntity.class);
            if (shareEntity != null) {
                H5ToAppHandler.webShare(baseActivity, shareEntity);
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        // The presenter is created here, so payCallBack and getBuyGiftOrderDone depend on initView
        // having run.
        mPresenter = new BuyGiftPresenter(this);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitleString(title);
        }
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating to the vt: address. Every other
                // url returns false and loads normally.
                if (url.startsWith(BRIDGE_SCHEME)) {
                    H5ToAppHandler.handle(baseActivity, view, url, payCallBack, webOperateCallback);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including the reloads triggered from
                // onActivityResult.
                H5ToAppHandler.setWebWindow_user(view);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Only used when no title extra was given.
                if (TextUtils.isEmpty(title)) {
                    setTitleString(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The url is read from the intent at load time. webView must already exist, so initView
        // has to run first.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onClickBackFinishBefore() {
    }

    @Override
    public void onClick(View v) {
    }

    //礼包订单已生成：在线支付暂不可用，订单保持未支付
    @Override
    public void getBuyGiftOrderDone(BuyGiftOrder buyGiftOrder) {
        toast("订单已生成, 暂不支持在线支付");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no default case: any other request code only reaches super.
        switch (requestCode) {
            case REQUEST_CHECK_OUT://订单已支付，刷新页面
                if (resultCode == RESULT_PAID) {
                    webView.reload();
                }
                break;
            // Besides reloading, passes RESULT_OK on to whoever started this activity.
            case REQUEST_BALANCE_TO_INTEGRAL://余额已转为积分：积分购买成功
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    webView.reload();
                }
                break;
            // Reloads whatever the result code is, including a cancelled return.
            case REQUEST_USER://新增地址、用户信息页返回
                webView.reload();
                break;
        }
    }
}
