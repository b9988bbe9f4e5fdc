/*
 * Checks the club activity list on the discovery tab: browsing, filtering to activities open for
 * sign-up, and opening one. The expected lists are fetched first by calling DiscoveryProtocol
 * directly and blocking on the first result. The on-screen list is then compared with them, so the
 * test follows whatever the server fixture holds.
 */
package com.norleria.userapp.discovery;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.ClubActivitysListResponse;
import com.norleria.userapp.http.protocol.DiscoveryProtocol;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 俱乐部活动：浏览、按"报名中"筛选、打开一个活动的页面。
 */
public class ClubActivitiesJobsTest extends DiscoveryScreens {

    @Test
    public void browseFilterByOpenForSignUpAndOpenOne() throws Exception {
        guest();
        // The second argument is 1 for the list the test treats as all and 2 for the open ones.
        // The assertion needs a non-empty open list smaller than all, or the filter could not be
        // seen to act.
        final List<ClubActivitysListResponse.ClubActivitys> all = DiscoveryProtocol.getActivityList(1, 1).toBlocking().first().getData().getLists();
        final List<ClubActivitysListResponse.ClubActivitys> open = DiscoveryProtocol.getActivityList(1, 2).toBlocking().first().getData().getLists();
        assertTrue(open.size() > 0 && open.size() < all.size());

        MainActivity main = openDiscovery();
        final View club = clubList(main).getView();
        // Waiting for the full count makes sure the first page is on screen before row 0 is read.
        waitFor(() -> data(club, R.id.rv_list).size() == all.size());
        assertEquals(all.get(0).getActivity_subject(), ((TextView) row(club, R.id.rv_list, 0).findViewById(R.id.tv_name)).getText().toString());

        // 已在活动页时再点页签：弹出筛选，选"报名中"
        main.findViewById(R.id.ll_events).performClick();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        withText(popup.getContentView(), "报名中").performClick();
        settle();
        waitFor(() -> data(club, R.id.rv_list).size() == open.size());
        for (int i = 0; i < open.size(); i++) {
            assertEquals("可报名", ((TextView) row(club, R.id.rv_list, i).findViewById(R.id.bts_status)).getText().toString());
        }
        // After choosing "报名中" the fragment's selected filter index is 1.
        assertEquals(1, clubList(main).selectIndex());

        // 打开第一个：活动详情的网页
        row(club, R.id.rv_list, 0).performClick();
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/act/activeDetail/activity_id/" + open.get(0).getActivity_id()));
        // The web activity is built from the started intent, and Robolectric's WebView shadow
        // shows that the detail URL was actually loaded.
        WebView webView = find(build(WebViewActivity.class, web).getWindow().getDecorView(), WebView.class);
        assertNotNull(webView);
        assertTrue(Shadows.shadowOf(webView).getLastLoadedUrl().contains("/act/activeDetail/activity_id/" + open.get(0).getActivity_id()));
    }
}
