/*
 * Reads, deletes and clears replies to the user's own posts. aMingReplies adds an unread reply to
 * share 2 before login, so the feed header counts two new messages and the history lists two rows.
 * Deletion and clearing are checked as hidden flags on the server rows, not as removed rows.
 */
package com.norleria.userapp.discovery;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.DynamicNewReply;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.discovery.ui.activity.DynamicReplyListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 回复历史：读回复我的消息，删一条，清空。
 */
public class ReplyHistoryJobsTest extends DiscoveryScreens {

    /** 阿明也回复了我的动态 2（比花花的新） */
    private void aMingReplies() {
        // Inserted under the server data lock with read 0 and hidden 0, so it counts as new and
        // visible.
        synchronized (server.data()) {
            server.data().insert("replies", new JSONObject().fluentPut("share_id", 2).fluentPut("user_id", 2)
                    .fluentPut("content", "求地址").fluentPut("read", 0).fluentPut("hidden", 0).fluentPut("add_time", 0));
        }
    }

    @Test
    public void readAndDeleteARepliesToMyPosts() throws Exception {
        aMingReplies();
        login("13800000001", "123456");
        MainActivity main = openDiscovery();
        View feed = openFeed(main, 3);
        // 列表头部："2条新消息"
        View header = row(feed, R.id.rv_list, 0);
        // Two new messages: the reply added above and the seeded reply with reply_id 2.
        assertEquals("2条新消息", text(header, R.id.tv_new_dynamic));
        header.findViewById(R.id.ll_new_dynamic_portrait).performClick();
        Intent intent = nextStarted(main);
        assertEquals(DynamicReplyListActivity.class.getName(), intent.getComponent().getClassName());

        DynamicReplyListActivity history = build(DynamicReplyListActivity.class, intent);
        settle();
        final View root = history.getWindow().getDecorView();
        waitFor(() -> data(root, R.id.rv_message).size() == 2);
        assertEquals("阿明", text(row(root, R.id.rv_message, 0), R.id.tv_name));
        View reply = row(root, R.id.rv_message, 1);
        assertEquals("花花", text(reply, R.id.tv_name));
        assertEquals("下次一起去!", text(reply, R.id.tv_content));
        // Opening the history marks the seeded reply, reply_id 2, as read on the server.
        assertTrue(serverHas("replies", x -> x.getLongValue("reply_id") == 2 && x.getIntValue("read") == 1));

        // 长按花花的回复 → 删除 → 确定
        reply.performLongClick();
        // Sheet item 0 is the delete entry, and nothing is sent until 确定 is pressed in the
        // confirmation dialog.
        pickInSheet(latestDialog(), 0);
        clickInDialog(latestDialog(), "确定");
        waitFor(() -> data(root, R.id.rv_message).size() == 1);
        assertEquals("求地址", ((DynamicNewReply) data(root, R.id.rv_message).get(0)).getReply_content());
        // Deleting sets hidden to 1 on that row only; the added reply keeps hidden 0.
        assertTrue(serverHas("replies", x -> x.getLongValue("reply_id") == 2 && x.getIntValue("hidden") == 1));
        assertTrue(serverHas("replies", x -> "求地址".equals(x.getString("content")) && x.getIntValue("hidden") == 0));

        // 再删最后一条
        row(root, R.id.rv_message, 0).performLongClick();
        pickInSheet(latestDialog(), 0);
        clickInDialog(latestDialog(), "确定");
        waitFor(() -> data(root, R.id.rv_message).isEmpty());
        assertNull(row(root, R.id.rv_message, 0));
    }

    @Test
    public void cleanEmptiesTheWholeList() throws Exception {
        aMingReplies();
        login("13800000001", "123456");
        // Built from an explicit intent naming the package and class, so the history is reached
        // without going through the feed.
        DynamicReplyListActivity history = build(DynamicReplyListActivity.class,
                new Intent().setClassName("com.norleria.userapp", DynamicReplyListActivity.class.getName()));
        settle();
        final View root = history.getWindow().getDecorView();
        waitFor(() -> data(root, R.id.rv_message).size() == 2);
        assertEquals("求地址", ((DynamicNewReply) data(root, R.id.rv_message).get(0)).getReply_content());

        // The description text acts as the clear action; after confirming, no visible reply
        // remains on share 2.
        history.findViewById(R.id.tv_description).performClick();
        clickInDialog(latestDialog(), "确定");
        waitFor(() -> data(root, R.id.rv_message).isEmpty());
        assertFalse(serverHas("replies", x -> x.getLongValue("share_id") == 2 && x.getIntValue("hidden") == 0));
    }
}
