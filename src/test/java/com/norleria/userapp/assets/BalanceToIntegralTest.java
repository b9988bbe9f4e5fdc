/*
 * Tests exchanging reward balance for points, reached the way a user would: the assets tab, then
 * the points top-up web page, then a link in that page that opens BalanceToIntegralAct.
 * openExchange performs that navigation and waits until the balance tip is filled. The tests then
 * type an amount, check the computed points, and either confirm the exchange or see it refused,
 * checking user 1's server record each time.
 */
package com.norleria.userapp.assets;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.norleria.userapp.R;
import com.norleria.userapp.module.asset.ui.fragment.AssetFragment;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.my.ui.activity.BalanceToIntegralAct;
import com.norleria.userapp.web.WebTest;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * 余额转积分：资产页“积分充值”的网页里点“用奖励余额兑换积分”。
 */
public class BalanceToIntegralTest extends AssetsScreens {

    /** 资产页 → 积分充值网页 → 余额转积分页 */
    BalanceToIntegralAct openExchange() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = (MainActivity) openTab(R.id.rb_money, AssetFragment.class).getActivity();
        final View root = fragment(main, AssetFragment.class).getView();
        // “我”页读到会员信息后，资产页的入口写“积分充值”
        waitFor(() -> "5000".equals(text(root, R.id.tv_integral)) && "积分充值".equals(text(root, R.id.tv_pay_integral)));
        root.findViewById(R.id.tv_pay_integral).performClick();
        Intent webIntent = nextStarted(main);
        WebViewActivity web = WebTest.openWeb(webIntent);
        WebView webView = WebTest.webView(web);
        String html = WebTest.page(webView);
        // Finds the link in the loaded HTML by its visible text and follows it.
        WebTest.follow(webView, WebTest.link(html, "用奖励余额兑换积分"));
        final BalanceToIntegralAct act = follow(web, BalanceToIntegralAct.class);
        // A non-empty tip means the balance has loaded.
        waitFor(() -> text(act.getWindow().getDecorView(), R.id.tv_tips_money).length() > 0);
        return act;
    }

    @Test
    public void convertBalanceToPoints() throws Exception {
        final BalanceToIntegralAct act = openExchange();
        View root = act.getWindow().getDecorView();
        assertEquals("268.50", text(root, R.id.tv_tips_money));
        // The 268.50 balance at 10 points per unit gives 2685.
        assertEquals("2685", text(root, R.id.tv_tips_integral));

        ((EditText) root.findViewById(R.id.et_money)).setText("100");
        // 100 times 10 gives 1000 points.
        assertEquals("1000", text(root, R.id.tv_integral));
        root.findViewById(R.id.tv_btn).performClick();
        // Entering six digits submits the exchange, and the page closes on success.
        enterPayPassword("123456");
        waitFor(act::isFinishing);

        assertEquals("成功充值", lastToast());
        // 268.5 minus 100 leaves 168.5, and 5000 plus 1000 gives 6000 points.
        assertEquals(0, new BigDecimal("168.5").compareTo(money()));
        assertEquals(6000, user().getIntValue("integral"));
    }

    @Test
    public void amountIsCutToBalanceAndEmptyRefused() throws Exception {
        BalanceToIntegralAct act = openExchange();
        View root = act.getWindow().getDecorView();
        EditText et = (EditText) root.findViewById(R.id.et_money);

        // With the amount still empty, the page refuses locally.
        root.findViewById(R.id.tv_btn).performClick();
        assertEquals("金额不可为空", lastToast());

        et.setText("1000");
        // 1000 is more than the balance, so the field is cut back to 268.5, worth 2685 points.
        assertEquals("268.5", et.getText().toString());
        assertEquals("2685", text(root, R.id.tv_integral));
        assertFalse(act.isFinishing());
        // The page stays open and the server's points are unchanged.
        assertEquals(5000, user().getIntValue("integral"));
    }
}
