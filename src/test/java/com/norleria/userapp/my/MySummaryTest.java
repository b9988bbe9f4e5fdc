/*
 * Drives the "Me" tab of MainActivity against the test server. After logging in, the first case
 * waits for the fragment's main data, then checks the nickname, level, bulletin, top-up label and
 * unread-message badge, and checks that opening the message centre hides the badge. The second
 * case marks every message read on the server before the tab opens, so no badge may show. The
 * logged-out case checks the placeholder text and that order management starts the login screen
 * until login() is called; after that the same click starts OrderManageAct.
 */
package com.norleria.userapp.my;

import android.content.Intent;
import android.view.View;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.my.ui.activity.MessageAct;
import com.norleria.userapp.module.my.ui.activity.OrderManageAct;
import com.norleria.userapp.module.my.ui.fragment.MyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * “我”页摘要：昵称、等级、公告、未读消息红点；未登录时的样子。
 */
public class MySummaryTest extends MyScreens {

    @Test
    public void summaryShowsNicknameLevelBulletinAndUnreadBadge() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = openMe();
        final View root = me(main).getView();

        // Waits for the loaded data and the visible badge in one condition, so the assertions
        // below never run against a half-filled view.
        waitFor(() -> me(main).getMainData() != null && root.findViewById(R.id.redPoint).getVisibility() == View.VISIBLE);
        assertEquals("小V", text(root, R.id.tv_nickname));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_level).getVisibility());
        // Compares against the title in the loaded main data rather than a fixed string, so the
        // check holds whatever level the server assigns.
        assertEquals(me(main).getMainData().getUser_info().getLevel_info().getTitle(), text(root, R.id.tv_level));
        assertEquals("充值积分享优惠", text(root, R.id.tv_bulletin));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_bulletin).getVisibility());
        // 用户 1 是会员：入口写“购买积分”
        assertEquals("购买积分", text(root, R.id.tv_top_up));

        // 打开消息中心时红点先收起
        root.findViewById(R.id.ll_message).performClick();
        assertEquals(MessageAct.class.getName(), nextStarted(main).getComponent().getClassName());
        // Checked right after the click with no wait, so the badge must already be gone by the
        // time the click returns.
        assertEquals(View.GONE, root.findViewById(R.id.redPoint).getVisibility());
    }

    @Test
    public void noUnreadMessageNoBadge() throws Exception {
        login(MOBILE, PASSWORD);
        // Mutates the server data under the same lock the other server reads in these tests take.
        // Status 1 on every message is the state in which the badge must stay hidden.
        synchronized (server.data()) {
            server.data().table("messages").forEach(m -> m.put("status", 1));
        }
        MainActivity main = openMe();
        MyFragment me = me(main);
        waitFor(() -> me.getMainData() != null);
        // settle() after the data arrives lets pending UI work run, so a late badge update would
        // still be caught by the assertion below.
        settle();
        assertEquals(View.GONE, me.getView().findViewById(R.id.redPoint).getVisibility());
    }

    @Test
    public void loggedOutAsksToLogInFirst() throws Exception {
        MainActivity main = openMe();
        View root = me(main).getView();
        assertEquals("请先登录您的账号", text(root, R.id.tv_nickname));
        assertEquals(View.GONE, root.findViewById(R.id.tv_level).getVisibility());

        root.findViewById(R.id.ll_order_manage).performClick();
        Intent next = nextStarted(main);
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        // A second nextStarted returning null proves the click started exactly one activity, the
        // login screen, and nothing behind it.
        assertNull(nextStarted(main));
        assertEquals(null, me(main).getMainData());
        // 登录后才进订单
        login(MOBILE, PASSWORD);
        // The same root view is reused after login without reopening the tab, so the click must
        // read the login state at click time.
        root.findViewById(R.id.ll_order_manage).performClick();
        assertEquals(OrderManageAct.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
