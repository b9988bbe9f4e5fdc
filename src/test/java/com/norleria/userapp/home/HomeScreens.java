/*
 * Shared setup and view helpers for the home and store tests: a guest token before each test,
 * running delayed main-thread work by moving the main looper's clock, and reading the text in a
 * view tree, the text of the shown dialog and the laid-out rows of a RecyclerView.
 */
package com.norleria.userapp.home;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norleria.userapp.ServerTest;

import org.junit.Before;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页与商家各测试共用：访问令牌，推进主线程时钟（界面里有 postDelayed 的刷新、动画和延时），视图里的文字，列表的行。
 */
abstract class HomeScreens extends ServerTest {

    /** 像启动页那样先取一个访问令牌（没登录的用户也要带着它） */
    @Before
    public void apiToken() {
        guest();
    }

    /** 推进主线程时钟 ms 毫秒 */
    static void advance(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 视图树里的全部文字 */
    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Depth-first walk in child order: every TextView, including subclasses such as Button and
        // EditText, adds its text followed by '|'.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** 正在显示的最后一个对话框的文字，没有时为 "" */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that is no longer showing also gives "", as if there were none.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** 列表现有的行（排好版后） */
    static List<View> rows(RecyclerView list) {
        // Measuring and laying out at 480×4000 px makes the list attach its row views; only rows
        // that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }
}
