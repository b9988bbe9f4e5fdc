/*
 * Drives the assets tab of the main screen against the test server's data for user 1. Each test
 * logs in, or stays a guest, opens the tab through MainActivity, and reads the fragment's views by
 * id. Waits poll until the loaded values appear. The claim test changes server state through the
 * UI and checks both the screen and the server's records, so each later step depends on the
 * earlier claim having changed the list.
 */
package com.norleria.userapp.assets;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.AssetsGetStoreRebate;
import com.norleria.userapp.bean.my.AssetsGetTaskReward;
import com.norleria.userapp.module.asset.ui.fragment.AssetFragment;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 我的资产（积分、余额、分享收益，展开累计）；领取平台奖励（商家返利、邀请任务奖励）。
 */
public class AssetsTabTest extends AssetsScreens {

    /**
     * Root view of the assets fragment hosted in main.
     */
    static View assets(MainActivity main) {
        return fragment(main, AssetFragment.class).getView();
    }

    @Test
    public void myAssetsShowPointsBalanceShareIncomeAndExpand() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = (MainActivity) openTab(R.id.rb_money, AssetFragment.class).getActivity();
        final View root = assets(main);
        // The points value appearing shows the assets data has loaded; the checks that follow read
        // the same screen.
        waitFor(() -> "5000".equals(text(root, R.id.tv_integral)));

        assertEquals(View.GONE, root.findViewById(R.id.tv_login_tips).getVisibility());
        // Balance is shown with two decimals.
        assertEquals("268.50", text(root, R.id.tv_assets));
        // 邀请了 3 位：普通、VIP1、VIP2 各一
        assertEquals("3", text(root, R.id.tv_share_total));
        assertEquals("1名", text(root, R.id.tv_vip1_num));
        assertEquals("1名", text(root, R.id.tv_vip2_num));
        assertEquals("0名", text(root, R.id.tv_vip0_num));
        // 返利 18.5 + 3.2
        assertEquals("21.7", text(root, R.id.tv_total_income));
        // Same total as tv_total_income, but with two decimals and a unit.
        assertEquals("21.70元", text(root, R.id.tv_rebate_income));

        // 累计先收起，点一下展开，再点收起
        assertEquals(View.GONE, root.findViewById(R.id.ll_more).getVisibility());
        // Each click flips the accumulated section between GONE and VISIBLE and switches its
        // label.
        root.findViewById(R.id.ll_open_close).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_more).getVisibility());
        assertEquals("收起累计", text(root, R.id.tv_open_close));
        root.findViewById(R.id.ll_open_close).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.ll_more).getVisibility());
        assertEquals("展开累计", text(root, R.id.tv_open_close));

        // 帮助页
        root.findViewById(R.id.iv_help).performClick();
        // The help icon starts a page whose url contains this path.
        assertTrue(nextStarted(main).getStringExtra("url").contains("/User/integralExplain/time/"));
    }

    @Test
    public void loggedOutAsksToLogIn() throws Exception {
        guest();
        MainActivity main = (MainActivity) openTab(R.id.rb_money, AssetFragment.class).getActivity();
        View root = assets(main);
        // As a guest the login hint is visible, and clicking it starts LoginAct.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_login_tips).getVisibility());
        root.findViewById(R.id.tv_login_tips).performClick();
        assertEquals(LoginAct.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void claimStoreRebateAndTaskReward() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = (MainActivity) openTab(R.id.rb_money, AssetFragment.class).getActivity();
        final View root = assets(main);
        // 返利在前（1 条待领），后面是 3 个邀请任务
        waitFor(() -> data(root, R.id.rv_list).size() == 4);
        List<?> rows = data(root, R.id.rv_list);
        assertTrue(rows.get(0) instanceof AssetsGetStoreRebate);
        // In this list, row positions are one ahead of data indexes: row 1 shows data item 0, the
        // rebate.
        assertEquals("粤味轩茶餐厅", text(row(root, R.id.rv_list, 1), R.id.tv_store));

        // 领返利：弹出领取成功，这一行去掉，余额加 3.2
        row(root, R.id.rv_list, 1).findViewById(R.id.tv_get).performClick();
        dialogWith("领取成功");
        // 268.50 plus the 3.20 rebate gives 271.70.
        waitFor(() -> "271.70".equals(text(root, R.id.tv_assets)));
        assertEquals("成功领取奖励", lastToast());
        // The claimed rebate is removed from the list, leaving the three tasks.
        assertEquals(3, data(root, R.id.rv_list).size());
        // compareTo ignores scale, so 271.7 and 271.70 compare as equal, which equals would not
        // do.
        assertEquals(0, new BigDecimal("271.7").compareTo(money()));
        synchronized (server.data()) {
            // Reward record 2 is now marked with status 1 on the server.
            assertEquals(1, server.data().byId("rewards", 2).getIntValue("status"));
        }

        // 领“邀请好友成为VIP1会员”的任务奖励（邀到 1 位，10 元）：这一行改成去邀请
        View task = row(root, R.id.rv_list, 1);
        assertEquals("邀请好友成为VIP1会员", text(task, R.id.tv_title));
        task.findViewById(R.id.tv_get).performClick();
        // 271.70 plus the 10 reward gives 281.70.
        waitFor(() -> "281.70".equals(text(root, R.id.tv_assets)));
        assertEquals("领取成功", lastToast());
        // The claimed task's reward drops to 0, and its row swaps the claim button for the invite
        // button.
        assertEquals(0, ((AssetsGetTaskReward) data(root, R.id.rv_list).get(0)).getReward_money(), 0);
        task = row(root, R.id.rv_list, 1);
        assertEquals(View.GONE, task.findViewById(R.id.tv_get).getVisibility());
        assertEquals(View.VISIBLE, task.findViewById(R.id.tv_shared).getVisibility());
        JSONObject claimed = user().getJSONObject("task_claimed");
        // The server records the claim under task key "1".
        assertEquals(1, claimed.getIntValue("1"));
    }

    @Test
    public void taskWithNothingToClaimOffersInviting() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = (MainActivity) openTab(R.id.rb_money, AssetFragment.class).getActivity();
        final View root = assets(main);
        waitFor(() -> data(root, R.id.rv_list).size() == 4);
        // 还没邀到 VIP10：没有领取按钮，只有去邀请
        View task = row(root, R.id.rv_list, 4);
        assertEquals("邀请好友成为VIP10会员", text(task, R.id.tv_title));
        assertEquals(View.GONE, task.findViewById(R.id.tv_get).getVisibility());
        assertEquals(View.VISIBLE, task.findViewById(R.id.tv_shared).getVisibility());
        task.findViewById(R.id.tv_shared).performClick();
        android.content.Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The invite page's url carries user id 1.
        assertTrue(web.getStringExtra("url").contains("/user/shareJoinV4/user_id/1/"));
        // Opening the invite page did not record any claim for this task.
        assertFalse(user().getJSONObject("task_claimed").containsKey("10"));
    }
}
