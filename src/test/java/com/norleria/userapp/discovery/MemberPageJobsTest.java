/*
 * Tests the member page for the signed-in user's own profile and for another member's profile. The
 * pages are built from intents, either captured from a click or made directly. load waits for both
 * the profile and the post list. The tests then check which header views show on one's own page
 * and on another's, the follow and follower lists, and following or unfollowing with the server
 * check. The last test also deletes the user's only post from their own page.
 */
package com.norleria.userapp.discovery;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.discovery.ui.activity.VipClubUserActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 会员主页：我的主页（我的动态、我的关注、关注我的），别人的主页（他的动态、关注他）。
 */
public class MemberPageJobsTest extends DiscoveryScreens {

    /** 打开会员主页，等资料和动态读完；返回列表头部（排版列表时它加载下一页，也等它读完：它会换掉页面上的关注状态） */
    private static View load(VipClubUserActivity page, int posts) throws Exception {
        settle();
        final View root = page.getWindow().getDecorView();
        waitFor(() -> data(root, R.id.rv_list).size() == posts && !text(root, R.id.tv_name).isEmpty());
        // The header is row 0 of the post list, and the profile views live inside it.
        View header = row(root, R.id.rv_list, 0);
        settle();
        return header;
    }

    @Test
    public void myPageFollowingFollowersThenFollowAMember() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openDiscovery();
        main.findViewById(R.id.ll_my_portrait).performClick();
        Intent mine = nextStarted(main);
        assertEquals(VipClubUserActivity.class.getName(), mine.getComponent().getClassName());
        // Tapping one's own portrait opens the member page for id "1".
        assertEquals("1", mine.getStringExtra("id"));

        VipClubUserActivity myPage = build(VipClubUserActivity.class, mine);
        View header = load(myPage, 1);
        assertEquals("小V", text(header, R.id.tv_name));
        // The signed-in user's single post is share id 2.
        assertEquals("2", dynamicOf(myPage, 0));
        // The user's own page shows the more link and the follow lists, and hides the follow
        // button. Another member's page shows the opposite.
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_more).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_my_att).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.tv_attention).getVisibility());

        // 我的关注：花花（3）；关注我的：花花
        RecyclerView atts = (RecyclerView) header.findViewById(R.id.rv_att_list);
        assertEquals(1, atts.getAdapter().getItemCount());
        assertTrue(header.findViewById(R.id.tv_my_atts).isSelected());
        // Switching to followers selects that tab and swaps the list contents, which again hold
        // one entry.
        header.findViewById(R.id.ll_attention_me).performClick();
        assertTrue(header.findViewById(R.id.tv_att_me).isSelected());
        assertEquals(1, atts.getAdapter().getItemCount());
        // Tapping a portrait in the list opens that member's page, here id "3".
        row(header, R.id.rv_att_list, 0).findViewById(R.id.civ_user_portrait).performClick();
        Intent other = nextStarted(myPage);
        assertEquals("3", other.getStringExtra("id"));

        // 花花的主页：她的两条动态；关注按钮取消关注再关注
        VipClubUserActivity herPage = build(VipClubUserActivity.class, other);
        final View her = load(herPage, 2);
        assertEquals("花花", text(her, R.id.tv_name));
        assertTrue(her.findViewById(R.id.iv_sex).isSelected());
        assertEquals(View.VISIBLE, her.findViewById(R.id.tv_attention).getVisibility());
        assertEquals(View.GONE, her.findViewById(R.id.ll_my_att).getVisibility());
        assertEquals("已关注", text(her, R.id.tv_attention));
        her.findViewById(R.id.tv_attention).performClick();
        // Unfollowing changes the button text to "+  关注", with two spaces, and removes the server
        // follow row. Clicking again restores both.
        waitFor(() -> "+  关注".equals(text(her, R.id.tv_attention)));
        assertFalse(serverHas("follows", f -> f.getLongValue("user_id") == 1 && f.getLongValue("others_id") == 3));
        her.findViewById(R.id.tv_attention).performClick();
        waitFor(() -> "已关注".equals(text(her, R.id.tv_attention)));
        assertTrue(serverHas("follows", f -> f.getLongValue("user_id") == 1 && f.getLongValue("others_id") == 3));
    }

    /** 别人的主页不给"回复历史"；自己的动态列表里可删除，删掉唯一的一条 */
    @Test
    public void onlyMyOwnPageOffersReplyHistory() throws Exception {
        login("13800000001", "123456");
        Intent intent = new Intent().putExtra("id", "3");
        // The intent names the activity class inside the app package, so the page is built
        // directly instead of being reached by a click.
        VipClubUserActivity herPage = build(VipClubUserActivity.class,
                intent.setClassName("com.norleria.userapp", VipClubUserActivity.class.getName()));
        View her = load(herPage, 2);
        assertEquals(View.GONE, her.findViewById(R.id.tv_more).getVisibility());
        View post = shareRow(herPage.getWindow().getDecorView(), R.id.rv_list, "1");
        assertEquals(View.GONE, post.findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, post.findViewById(R.id.iv_more).getVisibility());

        // A copy of the same intent with id "1" builds the signed-in user's own page.
        VipClubUserActivity myPage = build(VipClubUserActivity.class, new Intent(intent).putExtra("id", "1"));
        load(myPage, 1);
        final View root = myPage.getWindow().getDecorView();
        shareRow(root, R.id.rv_list, "2").findViewById(R.id.iv_delete).performClick();
        clickInDialog(latestDialog(), "确定");
        waitFor(() -> data(root, R.id.rv_list).isEmpty());
        // Once the only post is deleted the data list is empty, but the header row still shows the
        // profile name.
        assertEquals("小V", text(row(root, R.id.rv_list, 0), R.id.tv_name));
    }

    private static String dynamicOf(VipClubUserActivity page, int index) {
        // Returns the share id of the post at this data index, counting from the first post.
        return ((com.norleria.userapp.bean.discovery.Dynamic) data(page.getWindow().getDecorView(), R.id.rv_list).get(index)).getShare_id();
    }
}
