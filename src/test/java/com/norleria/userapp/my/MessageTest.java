/*
 * Opens the message centre as the seeded user, checks the two messages and their read state, then
 * clears the list through the confirm dialog or calls the clear off. messages() counts the
 * server's rows for user 1, so each test checks the server as well as the screen.
 */
package com.norleria.userapp.my;

import android.view.View;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.my.ui.activity.MessageAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 消息中心：看消息，清空。
 */
public class MessageTest extends MyScreens {

    /**
     * Counts only rows whose user_id is 1, under the lock on server.data().
     */
    int messages() {
        synchronized (server.data()) {
            return server.data().where("messages", m -> m.getLongValue("user_id") == 1).size();
        }
    }

    @Test
    public void readTheMessagesThenClearThem() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = openMe();
        me(main).getView().findViewById(R.id.ll_message).performClick();
        // follow is given the main activity and MessageAct, and the message centre opened from the
        // "me" tab is taken from it.
        final MessageAct act = follow(main, MessageAct.class);
        final View root = act.getWindow().getDecorView();
        // Two rows are seeded for user 1.
        waitFor(() -> data(root, R.id.rv_message).size() == 2);
        // 刷新头收回后才能再次自动刷新（清空后靠它重新读列表）
        settle();
        assertEquals("消息中心", text(root, R.id.tv_title));

        // 新的在前：未读的发货消息是金色头部
        View first = row(root, R.id.rv_message, 0);
        assertEquals("商品已发货", text(first, R.id.tv_head_top));
        assertEquals("智能保温杯", text(first, R.id.tv_head_bottom));
        View second = row(root, R.id.rv_message, 1);
        assertEquals("订单号", text(second, R.id.tv_foot1_left));
        assertEquals("201800000001", text(second, R.id.tv_foot1_right));
        // 看过之后都算已读
        synchronized (server.data()) {
            // The check covers every row in the messages table, not only user 1's, and requires
            // status 1 on each after the list was shown.
            assertTrue(server.data().table("messages").stream().allMatch(m -> m.getIntValue("status") == 1));
        }

        root.findViewById(R.id.tv_clean).performClick();
        clickInDialog(dialogWith("是否清空消息列表?"), "确定");
        // The server count falling to 0 is awaited before the empty view, which appears only after
        // the list is read again.
        waitFor(() -> messages() == 0);
        waitFor(() -> act.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals(0, data(root, R.id.rv_message).size());
    }

    @Test
    public void clearingCanBeCalledOff() throws Exception {
        login(MOBILE, PASSWORD);
        MessageAct act = build(MessageAct.class, null);
        final View root = act.getWindow().getDecorView();
        waitFor(() -> data(root, R.id.rv_message).size() == 2);
        root.findViewById(R.id.tv_clean).performClick();
        clickInDialog(dialogWith("是否清空消息列表?"), "取消");
        // Pressing cancel must leave both the server rows and the list as they were.
        settle();
        assertEquals(2, messages());
        assertEquals(View.GONE, act.findViewById(R.id.ll_null).getVisibility());
    }
}
