/*
 * Walks the post detail screen for share 1: openPost1 opens it from the feed's comment icon and
 * waits for its replies. One test then sends a reply and pulls to refresh, and the other taps send
 * with an empty box. Checks cover both the visible rows and the server's replies table, which is
 * read under the lock on server.data().
 */
package com.norleria.userapp.discovery;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.DynamicReply;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.discovery.ui.activity.DynamicDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import static org.junit.Assert.assertEquals;

/**
 * 看一条动态和它的回复，回复它；空回复不发。
 */
public class PostDetailJobsTest extends DiscoveryScreens {

    /** 从动态列表点动态 1 的评论，打开详情，等回复读完 */
    private static DynamicDetailActivity openPost1(int replies) throws Exception {
        MainActivity main = openDiscovery();
        View feed = openFeed(main, 3);
        shareRow(feed, R.id.rv_list, "1").findViewById(R.id.iv_comment).performClick();
        Intent intent = nextStarted(main);
        assertEquals(DynamicDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("share_id"));
        DynamicDetailActivity detail = build(DynamicDetailActivity.class, intent);
        settle();
        final View root = detail.getWindow().getDecorView();
        // Returns only once the reply data holds exactly `replies` items, so callers must pass the
        // count the server was seeded with.
        waitFor(() -> data(root, R.id.rv_reply).size() == replies);
        return detail;
    }

    @Test
    public void readAPostWithItsRepliesAndReply() throws Exception {
        login("13800000001", "123456");
        DynamicDetailActivity detail = openPost1(1);
        final View root = detail.getWindow().getDecorView();
        // Row 0 of rv_reply shows the post itself, while the data list holds only replies, so the
        // first reply sits at row 1.
        View header = row(root, R.id.rv_reply, 0);
        assertEquals("花花", text(header, R.id.tv_user_name));
        assertEquals("周末去白云山走了一圈, 空气真好!", text(header, R.id.tv_content));
        assertEquals("1", text(header, R.id.tv_comment_count));
        assertEquals("风景真美!", text(row(root, R.id.rv_reply, 1), R.id.tv_content));

        ((EditText) detail.findViewById(R.id.et_reply_content)).setText("下次带上我");
        detail.findViewById(R.id.tv_reply).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, serverHas("replies", x -> x.getLongValue("share_id") == 1 && x.getLongValue("user_id") == 1
                && "下次带上我".equals(x.getString("content"))));

        // 下拉刷新：新回复在最前
        ((PtrClassicFrameLayout) detail.findViewById(R.id.pcfl_pull_to_refresh)).autoRefresh();
        // The refresh grows the data from 1 to 2 items with the new reply at index 0, and the
        // header's reply count goes from "1" to "2".
        waitFor(() -> data(root, R.id.rv_reply).size() == 2);
        assertEquals("下次带上我", ((DynamicReply) data(root, R.id.rv_reply).get(0)).getContent());
        assertEquals("2", text(row(root, R.id.rv_reply, 0), R.id.tv_comment_count));
    }

    @Test
    public void anEmptyReplyIsRefused() throws Exception {
        login("13800000001", "123456");
        DynamicDetailActivity detail = openPost1(1);
        // Counting rows before the tap lets the final check prove that nothing was stored, not
        // only that the toast was shown.
        int before;
        synchronized (server.data()) {
            before = server.data().table("replies").size();
        }
        detail.findViewById(R.id.tv_reply).performClick();
        settle();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        synchronized (server.data()) {
            assertEquals(before, server.data().table("replies").size());
        }
    }
}
