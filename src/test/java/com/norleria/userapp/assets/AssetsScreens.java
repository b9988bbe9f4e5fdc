/*
 * Helpers find a dialog or sheet option by its visible text, then type into or click the first
 * matching view in that window. user and money read user 1's server record while holding the
 * server data's lock.
 */
package com.norleria.userapp.assets;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.ServerTest;

import java.math.BigDecimal;

/**
 * 商城、资产测试的公共步骤：种子用户 1（支付密码 123456），输支付密码，在选项列表里按文字选一项，服务端的用户 1。
 */
abstract class AssetsScreens extends ServerTest {

    static final String MOBILE = "13800000001";
    static final String PASSWORD = "123456";

    /** 在支付密码对话框里输入密码（输满 6 位即提交） */
    static void enterPayPassword(String password) throws Exception {
        Dialog dialog = dialogWith("请输入支付密码");
        // Looks up the dialog by its prompt text, then sets the password on the EditText that find
        // locates in the dialog's window.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
    }

    /** 点选项列表（ActionSheetDialog）里写着 text 的一项 */
    static void pickInSheet(Dialog sheet, String text) {
        ListView lv = find(sheet.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Items are compared by their string form, so each sheet item must turn into exactly
            // its visible text.
            if (text.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                View item = lv.getAdapter().getView(i, null, lv);
                lv.performItemClick(item, i, lv.getAdapter().getItemId(i));
                return;
            }
        }
        // A missing option fails the test instead of passing without a click.
        throw new AssertionError("no \"" + text + "\" in the sheet");
    }

    /** 服务端的用户 1 */
    JSONObject user() {
        synchronized (server.data()) {
            return server.data().user(1);
        }
    }

    BigDecimal money() {
        synchronized (server.data()) {
            // user() takes the same lock again. Java monitors are reentrant, so the nested
            // synchronized block does not deadlock.
            return user().getBigDecimal("money");
        }
    }
}
