/*
 * Checks the mall tab against a test server whose fixture data the tests read, or change before
 * signing in. Each test opens the tab as a guest and waits until the list adapter holds three
 * goods. It then reads row texts or clicks views and inspects the intent that follows. Every read
 * or write of server data happens inside a block synchronized on server.data(), so it never
 * interleaves with other locked access to the same data.
 */
package com.norleria.userapp.assets;

import android.content.Intent;
import android.view.View;

import com.norleria.userapp.R;
import com.norleria.userapp.bean.mall.MallListResponse;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.mall.ui.fragment.MallFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 商城：浏览团购商品和预告跑马灯，打开预告和一件商品。
 */
public class MallJobsTest extends AssetsScreens {

    /**
     * data() hands back the adapter's items untyped, so this unchecked cast gives the tests a
     * typed list of goods.
     */
    @SuppressWarnings("unchecked")
    static List<MallListResponse.Goods> goods(View root) {
        return (List<MallListResponse.Goods>) data(root, R.id.rv_list);
    }

    @Test
    public void browseGoodsAndForecastThenOpenThem() throws Exception {
        guest();
        MainActivity main = (MainActivity) openTab(R.id.rb_mall, MallFragment.class).getActivity();
        final View root = fragment(main, MallFragment.class).getView();
        // Three items means the first page has arrived. Reading rows before that would hit an
        // empty or header-only list.
        waitFor(() -> goods(root).size() == 3);

        // 头部：预告跑马灯
        String marquee;
        synchronized (server.data()) {
            // The expected marquee text comes from the server settings rather than a literal, so
            // this check follows the fixture if it changes.
            marquee = server.data().settings.getJSONObject("marquee").getString("content");
        }
        assertEquals(marquee, text(root, R.id.tv_forecast));
        // 进行中的在前：第 1 行（头部之后）是车厘子
        View first = row(root, R.id.rv_list, 1);
        assertEquals("进口车厘子 2 斤装", text(first, R.id.tv_name));
        assertEquals("售出50件即开团", text(first, R.id.tv_min_limit));
        assertEquals("已售：37", text(first, R.id.tv_sold));
        assertEquals("99元抢购", text(first, R.id.bts_buy_now));

        root.findViewById(R.id.ll_forecast).performClick();
        // nextStarted returns the intent the activity started most recently after the click. Here
        // it must target the web page.
        Intent forecast = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), forecast.getComponent().getClassName());
        assertTrue(forecast.getStringExtra("url").endsWith("/h5/User/integralExplain"));

        first.performClick();
        Intent detail = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The URL is passed as the assertion message so a failure prints it. The act id comes from
        // adapter item 0, which is shown in row 1.
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").contains("/goods/goodsDetail/act_id/" + goods(root).get(0).getAct_id()));
    }

    @Test
    public void buttonTellsEndedSoldOutAndPrice() throws Exception {
        // The fixture is changed before guest() so the list's first fetch already sees the
        // sold-out cup and the fractional price.
        synchronized (server.data()) {
            // 保温杯卖光，车厘子改成带角的价格
            server.data().byId("goods", 2).put("sold", 200);
            server.data().byId("goods", 1).put("price", 12.5);
        }
        guest();
        MainActivity main = (MainActivity) openTab(R.id.rb_mall, MallFragment.class).getActivity();
        final View root = fragment(main, MallFragment.class).getView();
        waitFor(() -> goods(root).size() == 3);

        // Price 12.5 must keep its decimal in the button text: "12.5元抢购".
        assertEquals("12.5元抢购", text(row(root, R.id.rv_list, 1), R.id.bts_buy_now));
        // Rows 1 to 3 are matched by name, so this loop does not depend on the order of the cup
        // and the rice. A row with any other name goes unchecked.
        for (int i = 0; i < 3; i++) {
            View row = row(root, R.id.rv_list, i + 1);
            String name = text(row, R.id.tv_name);
            if (name.equals("智能保温杯")) {
                assertEquals("被抢空了", text(row, R.id.bts_buy_now));
            } else if (name.equals("有机大米 5kg")) {
                assertEquals("已结束", text(row, R.id.bts_buy_now));
            }
        }
    }
}
