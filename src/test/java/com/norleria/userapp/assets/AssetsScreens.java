package com.norleria.userapp.assets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.asset.ui.fragment.AssetFragment;
import com.norleria.userapp.module.common.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;

/**
 * 商城、资产测试的公共步骤：登录种子用户 1（支付密码 123456），从主界面进页签，在页面、列表、对话框里点东西。
 */
abstract class AssetsScreens extends ServerTest {

    static final String MOBILE = "13800000001";
    static final String PASSWORD = "123456";

    /** 未登录时像启动页那样先取一个游客令牌 */
    static void guest() {
        CustomerApplication.getInstance().setToken(CommonProtocol.refreshToken().toBlocking().first().getData());
    }

    /** 让主线程上延时的任务（自动刷新等）跑掉 */
    static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** 打开主界面，点页签 tabId（rb_mall、rb_money ...） */
    static MainActivity openTab(int tabId) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> fragment(main, AssetFragment.class) != null);
        main.findViewById(tabId).performClick();
        settle();
        return main;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    static <T extends Activity> T build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 打开 from 刚启动的页面（必须是 type） */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return build(type, next);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    /** 点写着 text 的视图 */
    static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on the screen");
        }
        v.performClick();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** 等一个正在显示、写着 text 的对话框 */
    static Dialog dialogWith(final String text) throws Exception {
        waitFor(() -> latestDialog() != null && latestDialog().isShowing()
                && withText(latestDialog().getWindow().getDecorView(), text) != null);
        return latestDialog();
    }

    /** 在支付密码对话框里输入密码（输满 6 位即提交） */
    static void enterPayPassword(String password) throws Exception {
        Dialog dialog = dialogWith("请输入支付密码");
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
    }

    /** 点选项列表（ActionSheetDialog）里写着 text 的一项 */
    static void pickInSheet(Dialog sheet, String text) {
        ListView lv = find(sheet.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                View item = lv.getAdapter().getView(i, null, lv);
                lv.performItemClick(item, i, lv.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the sheet");
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 服务端的用户 1 */
    JSONObject user() {
        synchronized (server.data()) {
            return server.data().user(1);
        }
    }

    BigDecimal money() {
        synchronized (server.data()) {
            return user().getBigDecimal("money");
        }
    }
}
