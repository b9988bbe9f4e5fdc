/*
 * Tests the discovery feed: liking, following, reporting and deleting posts, and opening the
 * place, store, member and image viewer from a post. Each test opens the feed and waits for the
 * first page of three posts. Rows are looked up again by share id before every step because likes,
 * follows and deletes change the list. Server-side effects are checked with serverHas on the
 * likes, follows, reports and dynamics tables. Any server fixture edit is made before login so the
 * first fetch sees it.
 */
package com.norleria.userapp.discovery;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.Dynamic;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.discovery.ui.activity.DynamicDetailActivity;
import com.norleria.userapp.module.discovery.ui.activity.VipClubUserActivity;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.views.BaseBaiduMapActivity;
import com.views.ImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 动态列表：点赞和取消、关注、举报、删除自己的动态；打开图片、地点、店铺、会员。
 */
public class FeedJobsTest extends DiscoveryScreens {

    @Test
    public void likeUnlikeFollowReportAndDeleteMyOwnPost() throws Exception {
        // User 1 is the signed-in user. Their post is 2, and post 3 belongs to user 3.
        login("13800000001", "123456");
        final View feed = openFeed(openDiscovery(), 3);

        // 点赞再取消（动态 3 是花花的，我还没赞过）
        shareRow(feed, R.id.rv_list, "3").findViewById(R.id.iv_praise).performClick();
        // The row is fetched anew inside the wait because the adapter rebinds after the like
        // request.
        waitFor(() -> shareRow(feed, R.id.rv_list, "3").findViewById(R.id.iv_praise).isSelected());
        // The like count goes from 0 to 1, and a server like row for user 1 on post 3 must appear.
        // Unliking reverses both.
        assertEquals("1", text(shareRow(feed, R.id.rv_list, "3"), R.id.tv_praise_count));
        assertTrue(serverHas("likes", x -> x.getLongValue("share_id") == 3 && x.getLongValue("user_id") == 1));
        shareRow(feed, R.id.rv_list, "3").findViewById(R.id.iv_praise).performClick();
        waitFor(() -> !shareRow(feed, R.id.rv_list, "3").findViewById(R.id.iv_praise).isSelected());
        assertEquals("0", text(shareRow(feed, R.id.rv_list, "3"), R.id.tv_praise_count));
        assertFalse(serverHas("likes", x -> x.getLongValue("share_id") == 3 && x.getLongValue("user_id") == 1));

        // 关注按钮列表里是隐藏的（代码如此），点它：已关注的花花取消关注，她的每条动态都跟着变
        shareRow(feed, R.id.rv_list, "3").findViewById(R.id.tv_attention).performClick();
        // The wait targets post 1, not post 3, to show that every post by the same author picked
        // up the new follow status.
        waitFor(() -> dynamic(feed, R.id.rv_list, "1").getFollow_status() == 0);
        assertEquals(0, dynamic(feed, R.id.rv_list, "3").getFollow_status());
        assertFalse(serverHas("follows", f -> f.getLongValue("user_id") == 1 && f.getLongValue("others_id") == 3));

        // 举报：更多 → 举报 → 第二个原因
        shareRow(feed, R.id.rv_list, "3").findViewById(R.id.iv_more).performClick();
        // Item 0 of the first sheet is the report entry. It opens a second sheet of reasons, where
        // position 1 ("色情低俗") is stored as report_id 2.
        pickInSheet(latestDialog(), 0);
        Dialog reasons = latestDialog();
        assertEquals("色情低俗", sheetItem(reasons, 1));
        pickInSheet(reasons, 1);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverHas("reports", x -> x.getLongValue("share_id") == 3 && x.getLongValue("user_id") == 1 && x.getIntValue("report_id") == 2));

        // 删除自己的动态 2：只有自己的动态有删除、没有"更多"
        View mine = shareRow(feed, R.id.rv_list, "2");
        // The user's own post shows delete and hides more. Another user's post hides delete.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.GONE, shareRow(feed, R.id.rv_list, "3").findViewById(R.id.iv_delete).getVisibility());
        mine.findViewById(R.id.iv_delete).performClick();
        // Deleting needs the confirm dialog, and nothing is removed until "确定" is clicked.
        clickInDialog(latestDialog(), "确定");
        waitFor(() -> dynamic(feed, R.id.rv_list, "2") == null);
        // The list goes from 3 to 2 items, and the server marks post 2 as deleted rather than
        // dropping the row.
        assertEquals(2, data(feed, R.id.rv_list).size());
        assertTrue(serverHas("dynamics", s -> s.getLongValue("share_id") == 2 && s.getIntValue("deleted") == 1));
        // 删除后下面的行上移：点的是这一行的动态 1（我赞过，取消）
        shareRow(feed, R.id.rv_list, "1").findViewById(R.id.iv_praise).performClick();
        // The unlike is confirmed on the server, because post 1 was already liked by user 1.
        waitFor(() -> !serverHas("likes", x -> x.getLongValue("share_id") == 1 && x.getLongValue("user_id") == 1));
    }

    @Test
    public void openThePlaceTheStoreAndTheMember() throws Exception {
        guest();
        MainActivity main = openDiscovery();
        View feed = openFeed(main, 3);

        // 地点：动态 1 的"来自: 广州市白云区"
        Dynamic d1 = dynamic(feed, R.id.rv_list, "1");
        shareRow(feed, R.id.rv_list, "1").findViewById(R.id.tv_address).performClick();
        Intent map = nextStarted(main);
        assertEquals(BaseBaiduMapActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the post's region and coordinates. The doubles are compared
        // within 1e-9.
        assertEquals(d1.getRegion(), map.getStringExtra("address"));
        assertEquals(d1.getLatitude(), map.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(d1.getLongitude(), map.getDoubleExtra("lng", 0), 1e-9);

        // 店铺：晒单动态 2 开头的 #店铺名#
        TextView content = (TextView) shareRow(feed, R.id.rv_list, "2").findViewById(R.id.tv_content);
        Dynamic d2 = dynamic(feed, R.id.rv_list, "2");
        assertTrue(content.getText().toString().startsWith("#" + d2.getStore_info().getStore_name() + "#"));
        // The first ClickableSpan covering the leading "#" is invoked, then the text view is
        // clicked, and the store page must be the next intent started.
        ClickableSpan[] spans = ((Spanned) content.getText()).getSpans(0, 1, ClickableSpan.class);
        spans[0].onClick(content);
        content.performClick();
        Intent store = nextStarted(main);
        assertEquals(SpecialStoreInfoAct.class.getName(), store.getComponent().getClassName());
        // The store id reaches the store page as the string extra StoreId.
        assertEquals(d2.getStore_info().getStore_id(), store.getStringExtra("StoreId"));

        // 会员：点动态 3 的名字
        shareRow(feed, R.id.rv_list, "3").findViewById(R.id.tv_user_name).performClick();
        Intent member = nextStarted(main);
        assertEquals(VipClubUserActivity.class.getName(), member.getComponent().getClassName());
        // The member page gets the author's id as the string "3".
        assertEquals("3", member.getStringExtra("id"));
    }

    /** [views] 看大图：点动态 1 的第二张图，大图从第二张开始 */
    @Test
    public void imageViewerOpensAtTheTappedPhoto() throws Exception {
        guest();
        MainActivity main = openDiscovery();
        View feed = openFeed(main, 3);
        Dynamic d1 = dynamic(feed, R.id.rv_list, "1");
        assertEquals(2, d1.getShare_photo().size());

        LinearLayout images = (LinearLayout) shareRow(feed, R.id.rv_list, "1").findViewById(R.id.ll_images_root);
        // The first child of the image container holds iv_img_2, which shows the second photo of
        // post 1.
        images.getChildAt(0).findViewById(R.id.iv_img_2).performClick();
        Intent intent = nextStarted(main);
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<String> urls = intent.getStringArrayListExtra("imgUrls");
        assertEquals(d1.getShare_photo().get(0).getImage_original(), urls.get(0));
        assertEquals(d1.getShare_photo().get(1).getImage_original(), urls.get(1));

        ImageActivity viewer = build(ImageActivity.class, intent);
        // The viewer opens at page index 1, and the indicator reads "2/2".
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_image)).getCurrentItem());
        assertEquals("2/2", text(viewer.getWindow().getDecorView(), R.id.tv_image_indicator));
    }

    /** 没登录时点赞先去登录，什么也不发 */
    /** 店铺名带空格、内容为空的店铺动态：列表和详情都显示 #店铺名# */
    @Test
    public void storePostWithASpaceInTheStoreName() throws Exception {
        // The store name gains a space and post 2 loses its content before login, so the list and
        // the detail show only the store tag.
        synchronized (server.data()) {
            server.data().find("stores", "store_id", 1).put("store_name", "粤味轩 茶餐厅");
            server.data().find("dynamics", "share_id", 2).put("content", "");
        }
        login("13800000001", "123456");
        MainActivity main = openDiscovery();
        View post = shareRow(openFeed(main, 3), R.id.rv_list, "2");
        // The expected tag has no space: "#粤味轩茶餐厅#".
        assertEquals("#粤味轩茶餐厅#", text(post, R.id.tv_content));
        post.findViewById(R.id.iv_comment).performClick();
        // The comment icon opens the post detail, which loads its own data, hence the wait.
        final DynamicDetailActivity detail = build(DynamicDetailActivity.class, nextStarted(main));
        waitFor(() -> "#粤味轩茶餐厅#".equals(text(detail.getWindow().getDecorView(), R.id.tv_content)));
    }

    @Test
    public void likingWhenLoggedOutOpensLogin() throws Exception {
        guest();
        MainActivity main = openDiscovery();
        View feed = openFeed(main, 3);
        shareRow(feed, R.id.rv_list, "3").findViewById(R.id.iv_praise).performClick();
        // A guest's like starts the login screen first.
        Intent login = nextStarted(main);
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        settle();
        // After settling, the like icon is still not selected, and no further activity was
        // started.
        assertFalse(shareRow(feed, R.id.rv_list, "3").findViewById(R.id.iv_praise).isSelected());
        assertNull(nextStarted(main));
    }
}
