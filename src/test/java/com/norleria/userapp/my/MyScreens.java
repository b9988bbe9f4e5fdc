package com.norleria.userapp.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.ui.fragment.MyFragment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * “我”页测试的公共步骤：登录种子用户 1，从主界面进“我”，在页面、列表、对话框里点东西。
 */
abstract class MyScreens extends ServerTest {

    static final String MOBILE = "13800000001";
    static final String PASSWORD = "123456";

    /** 让主线程上延时的任务（自动刷新、延时回调等）跑掉 */
    static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /**
     * 同 ServerTest.waitFor，但每一轮也让主线程的时钟走 50 ms，延时发出的任务（自动刷新、延时显示）才会执行。最多 10 s。
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** 打开主界面，点“我”页签 */
    static MainActivity openMe() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> me(main) != null);
        main.findViewById(R.id.rb_person).performClick();
        settle();
        return main;
    }

    static MyFragment me(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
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

    /** 正在显示、写着 text 的对话框（后显示的优先），没有则为 null */
    static Dialog showing(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }

    /** 等一个正在显示、写着 text 的对话框 */
    static Dialog dialogWith(final String text) throws Exception {
        waitFor(() -> showing(text) != null);
        return showing(text);
    }

    /** 点对话框里写着 text 的按钮 */
    static void clickInDialog(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    /** 正在显示的选项列表（ActionSheetDialog） */
    static Dialog sheet() throws Exception {
        final Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ActionSheetDialog && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** 点选项列表（ActionSheetDialog）的第 position 项 */
    static void pickInSheet(Dialog sheet, int position) {
        ListView lv = find(sheet.getWindow().getDecorView(), ListView.class);
        View item = lv.getAdapter().getView(position, null, lv);
        lv.performItemClick(item, position, lv.getAdapter().getItemId(position));
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 在 from 打开的收银台（付已有订单）上用键盘输入支付密码，等订单付好 */
    CheckOutActivity payInCheckout(Activity from, final String orderNo, String payPassword) throws Exception {
        Intent next = nextStarted(from);
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9, next.getIntExtra("checkoutType", -1));
        assertEquals(orderNo, next.getStringExtra("orderNumber"));
        final CheckOutActivity checkout = build(CheckOutActivity.class, next);
        waitFor(() -> checkout.findViewById(R.id.ll_confirm_parssword).getVisibility() == View.VISIBLE);
        View keyboard = checkout.findViewById(R.id.virtualKeyboardView);
        for (char c : payPassword.toCharArray()) {
            click(keyboard, String.valueOf(c));
        }
        waitFor(() -> orderStatus(orderNo) != 0);
        return checkout;
    }

    /** 服务端的订单 */
    JSONObject order(String orderNo) {
        synchronized (server.data()) {
            return server.data().find("orders", "order_no", orderNo);
        }
    }

    int orderStatus(String orderNo) {
        synchronized (server.data()) {
            return order(orderNo).getIntValue("order_status");
        }
    }

    /**
     * 一张待付款的订单（下单在商家页或 H5 页面上进行，不在本区域），30 分钟内有效。
     * type 0 门店买单（store_id）、1 商品（goods_id）、2 活动（activity_id）
     */
    JSONObject unpaidOrder(int type, String key, long id, int points) {
        synchronized (server.data()) {
            long now = System.currentTimeMillis() / 1000;
            JSONObject o = new JSONObject(true);
            o.put("order_type", type);
            o.put("user_id", 1);
            o.put(key, id);
            o.put("order_status", 0);
            o.put("flag_refund", 0);
            o.put("order_amount", points / 10);
            o.put("limit_amount", 0);
            o.put("order_discount", 100);
            o.put("order_promote", points / 10);
            o.put("pay_integral", points);
            o.put("add_time", now);
            o.put("pay_exptime", now + 1800);
            o.put("evaluated", 0);
            o.put("deleted", 0);
            if (type == 1) {
                o.put("num", 1);
                JSONObject a = new JSONObject(true);
                a.put("nickname", "张小V");
                a.put("address", "广东省广州市天河区天河路 100 号");
                a.put("mobile", MOBILE);
                a.put("zip_code", "510000");
                o.put("address", a);
            }
            server.data().insert("orders", o);
            o.put("order_no", "20990101" + String.format("%06d", o.getLongValue("order_id")));
            return o;
        }
    }
}
