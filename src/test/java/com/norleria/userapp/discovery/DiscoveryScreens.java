/*
 * Holds the shared steps for the discovery tests, on top of the server-backed ServerTest base.
 * Tests open the main screen on the discovery tab and switch to the feed. They then locate posts
 * by share id in the adapter, not by fixed position, because liking, following or deleting can
 * change the list. The club list and the feed are taken from the discovery fragment's adapter at
 * positions 0 and 1. serverHas reads a server table under the same lock the tests use for writes.
 */
package com.norleria.userapp.discovery;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.discovery.Dynamic;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.discovery.ui.fragment.ClubActivitysListFragment;
import com.norleria.userapp.module.discovery.ui.fragment.DiscoveryFragment;
import com.norleria.userapp.module.discovery.ui.fragment.DynamicFragment;

import org.robolectric.Shadows;

import java.util.List;
import java.util.function.Predicate;

/**
 * 发现页测试的公共步骤：从主界面进"发现"、切到"动态"，找动态所在的行，弹窗，服务端的表。
 */
abstract class DiscoveryScreens extends ServerTest {

    /** 打开主界面，点"发现"页签 */
    static MainActivity openDiscovery() throws Exception {
        return (MainActivity) openTab(R.id.rb_find, DiscoveryFragment.class).getActivity();
    }

    /** 发现页切到"动态"，等第一页读完 */
    static View openFeed(MainActivity main, int expected) throws Exception {
        main.findViewById(R.id.ll_dynamic).performClick();
        final View feed = feed(main).getView();
        // expected is the item count of the first page. The wait ends only when exactly that many
        // posts are loaded.
        waitFor(() -> data(feed, R.id.rv_list).size() == expected);
        return feed;
    }

    static DiscoveryFragment discovery(FragmentActivity activity) {
        return fragment(activity, DiscoveryFragment.class);
    }

    static ClubActivitysListFragment clubList(MainActivity main) {
        // The club list is the fragment at index 0 and the feed is at index 1, which is the order
        // the feed() helper also assumes.
        return (ClubActivitysListFragment) discovery(main).getDynamicFragmentAdapter().getDynamicFragments().get(0);
    }

    static DynamicFragment feed(MainActivity main) {
        return (DynamicFragment) discovery(main).getDynamicFragmentAdapter().getDynamicFragments().get(1);
    }

    /** 动态列表里这条动态所在的行 */
    static View shareRow(View root, int listId, String shareId) {
        // Row positions include header views, so the data index is shifted by the header count.
        // With one header, the post at data index 1 is row 2. Returns null when no post has this
        // share id.
        RecyclerView rv = (RecyclerView) root.findViewById(listId);
        BaseQuickAdapter<?> adapter = (BaseQuickAdapter<?>) rv.getAdapter();
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (shareId.equals(((Dynamic) data.get(i)).getShare_id())) {
                return row(root, listId, i + adapter.getHeaderLayoutCount());
            }
        }
        return null;
    }

    static Dynamic dynamic(View root, int listId, String shareId) {
        // Returns the bean instead of the row, or null if it is absent, so tests can wait for a
        // post to disappear.
        for (Object o : data(root, listId)) {
            if (shareId.equals(((Dynamic) o).getShare_id())) {
                return (Dynamic) o;
            }
        }
        return null;
    }

    /** 服务端这张表里有没有满足条件的行 */
    boolean serverHas(String table, Predicate<JSONObject> p) {
        synchronized (server.data()) {
            return server.data().first(table, p) != null;
        }
    }

    static PopupWindow latestPopup() {
        // Robolectric's application shadow records popups, and this returns the most recent one.
        return Shadows.shadowOf(CustomerApplication.getInstance()).getLatestPopupWindow();
    }

    /** 选项列表里第 position 项的文字 */
    static String sheetItem(Dialog sheet, int position) {
        // Reads the item through the first ListView in the dialog's window, and String.valueOf
        // renders it as text.
        AdapterView<?> lv = find(sheet.getWindow().getDecorView(), ListView.class);
        return String.valueOf(lv.getAdapter().getItem(position));
    }
}
