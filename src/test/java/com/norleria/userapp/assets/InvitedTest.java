/*
 * Tests the screen listing invited friends and merchants, opened from the "my" tab.
 * MyFriendsActivity holds two fragments in a ViewPager, friends at index 0 and merchants at index
 * 1. page reaches a fragment's view through the adapter's fragment list. Filtering goes through a
 * popup list found with Robolectric's latest popup window, and merchant actions are checked
 * through the Intents they start.
 */
package com.norleria.userapp.assets;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.norleria.userapp.module.my.ui.activity.MyFriendsActivity;
import com.norleria.userapp.module.my.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/**
 * 我邀请的好友和商户：按等级筛选、打电话签约商家、打开商户的店铺页。
 */
public class InvitedTest extends AssetsScreens {

    MyFriendsActivity openInvited() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = (MainActivity) openTab(R.id.rb_person, MyFragment.class).getActivity();
        fragment(main, MyFragment.class).getView().findViewById(R.id.ll_invite_list).performClick();
        MyFriendsActivity act = follow(main, MyFriendsActivity.class);
        // Lets pending work finish before the tests read the fragments' views.
        settle();
        return act;
    }

    static View page(MyFriendsActivity act, int index) {
        // Takes the fragment by its index in the adapter's list rather than from the pager's
        // current page.
        android.support.v4.view.ViewPager vp = (android.support.v4.view.ViewPager) act.findViewById(R.id.vp_friends);
        return ((android.support.v4.app.Fragment) ((com.norleria.userapp.module.my.ui.adapter.MyFriendsFragmentAdapter) vp.getAdapter())
                .getFragments().get(index)).getView();
    }

    /** 点“筛选”，在弹出的列表里选 text */
    static void filter(MyFriendsActivity act, String text) {
        act.findViewById(R.id.ll_select).performClick();
        // Robolectric's application shadow gives the most recent popup window shown in the app,
        // which is the filter list.
        PopupWindow popup = Shadows.shadowOf(act.getApplication()).getLatestPopupWindow();
        ListView lv = (ListView) popup.getContentView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Items are compared with equals directly, so they must be the filter strings
            // themselves.
            if (text.equals(lv.getAdapter().getItem(i))) {
                // Passes the position as the id too.
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                return;
            }
        }
        throw new AssertionError("no filter " + text);
    }

    @Test
    public void friendsFilteredByLevel() throws Exception {
        final MyFriendsActivity act = openInvited();
        final View friends = page(act, 0);
        // User 1 has three invited friends.
        waitFor(() -> data(friends, R.id.rv_list).size() == 3);
        assertEquals("3 位好友, 继续邀请获得奖励", text(friends, R.id.tv_friends_tips));

        // Filtering by VIP2 leaves one friend, and the filter label shows the choice.
        filter(act, "VIP2会员");
        settle();
        waitFor(() -> data(friends, R.id.rv_list).size() == 1);
        assertEquals("VIP2会员", text(act.getWindow().getDecorView(), R.id.tv_selecet));
        View row = row(friends, R.id.rv_list, 0);
        assertEquals("花花", text(row, R.id.tv_name));
        assertEquals("VIP2会员", text(row, R.id.tv_vip_type));
    }

    @Test
    public void businessesCallAndOpenStore() throws Exception {
        final MyFriendsActivity act = openInvited();
        // Switches to the merchants tab before its page is read.
        act.findViewById(R.id.ll_my_invited_business).performClick();
        settle();
        final View stores = page(act, 1);
        // 用户 1 邀请的商户：粤味轩茶餐厅、第 5 家
        waitFor(() -> data(stores, R.id.rv_list).size() == 2);
        assertEquals("2 位商户, 继续邀请获得奖励", text(stores, R.id.tv_friends_tips));
        View first = row(stores, R.id.rv_list, 0);
        assertEquals("粤味轩茶餐厅", text(first, R.id.tv_store_name));

        // 签约商家：选热线拨号
        Shadows.shadowOf(act.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        stores.findViewById(R.id.tv_invite_now).performClick();
        pickInSheet(latestDialog(), "020-88887777");
        Intent call = nextStarted(act);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The hotline's dash is removed in the tel: Uri: 020-88887777 becomes 02088887777.
        assertEquals(Uri.parse("tel:02088887777"), call.getData());

        // 打开商户的店铺页
        first.performClick();
        Intent store = nextStarted(act);
        assertEquals(SpecialStoreInfoAct.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("StoreId"));
    }
}
