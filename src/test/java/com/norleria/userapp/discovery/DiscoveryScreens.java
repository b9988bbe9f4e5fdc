package com.norleria.userapp.discovery;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.discovery.Dynamic;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.discovery.ui.fragment.ClubActivitysListFragment;
import com.norleria.userapp.module.discovery.ui.fragment.DiscoveryFragment;
import com.norleria.userapp.module.discovery.ui.fragment.DynamicFragment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

/**
 * 发现页测试的公共步骤：从主界面进"发现"，在列表、弹窗、对话框里点东西。
 */
abstract class DiscoveryScreens extends ServerTest {

    /** 未登录时像启动页那样先取一个游客令牌 */
    static void guest() {
        CustomerApplication.getInstance().setToken(CommonProtocol.refreshToken().toBlocking().first().getData());
    }

    /** 让主线程上延时的任务（自动刷新等）跑掉 */
    static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** 打开主界面，点"发现"页签 */
    static MainActivity openDiscovery() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> discovery(main) != null);
        main.findViewById(R.id.rb_find).performClick();
        settle();
        return main;
    }

    /** 发现页切到"动态"，等第一页读完 */
    static View openFeed(MainActivity main, int expected) throws Exception {
        main.findViewById(R.id.ll_dynamic).performClick();
        final View feed = feed(main).getView();
        waitFor(() -> data(feed, R.id.rv_list).size() == expected);
        return feed;
    }

    static DiscoveryFragment discovery(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoveryFragment) {
                return (DiscoveryFragment) f;
            }
        }
        return null;
    }

    static ClubActivitysListFragment clubList(MainActivity main) {
        return (ClubActivitysListFragment) discovery(main).getDynamicFragmentAdapter().getDynamicFragments().get(0);
    }

    static DynamicFragment feed(MainActivity main) {
        return (DynamicFragment) discovery(main).getDynamicFragmentAdapter().getDynamicFragments().get(1);
    }

    /** 列表适配器里的数据（不含头部） */
    static List<?> data(View root, int listId) {
        RecyclerView rv = (RecyclerView) root.findViewById(listId);
        return ((BaseQuickAdapter<?>) rv.getAdapter()).getData();
    }

    /** 列表第 position 行（含头部）的视图，先让它排版出来 */
    static View row(View root, int listId, int position) {
        RecyclerView rv = (RecyclerView) root.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** 动态列表里这条动态所在的行 */
    static View shareRow(View root, int listId, String shareId) {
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
        for (Object o : data(root, listId)) {
            if (shareId.equals(((Dynamic) o).getShare_id())) {
                return (Dynamic) o;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 服务端这张表里有没有满足条件的行 */
    boolean serverHas(String table, Predicate<JSONObject> p) {
        synchronized (server.data()) {
            return server.data().first(table, p) != null;
        }
    }

    /** 视图树里文字正好是 text 的第一个视图 */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static PopupWindow latestPopup() {
        return Shadows.shadowOf(CustomerApplication.getInstance()).getLatestPopupWindow();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** 点对话框里写着 text 的按钮 */
    static void clickInDialog(Dialog dialog, String text) {
        View v = withText(dialog.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        v.performClick();
    }

    /** 点选项列表（ActionSheetDialog）的第 position 项 */
    static void pickInSheet(Dialog sheet, int position) {
        ListView lv = find(sheet.getWindow().getDecorView(), ListView.class);
        View item = lv.getAdapter().getView(position, null, lv);
        lv.performItemClick(item, position, lv.getAdapter().getItemId(position));
    }

    /** 选项列表里第 position 项的文字 */
    static String sheetItem(Dialog sheet, int position) {
        AdapterView<?> lv = find(sheet.getWindow().getDecorView(), ListView.class);
        return String.valueOf(lv.getAdapter().getItem(position));
    }

    static Activity build(Class<? extends Activity> type, android.content.Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
