/*
 * Edits the profile through UserInfoAct, opened from the Me tab with Type "edit": avatar from the
 * picker, nickname, sex from a sheet, birthday from a dialog and a three-level region from
 * BottomDialog lists, then saves. Server state is read through user1(), a copy of user 1 taken
 * under the data lock, and through uploads(), which counts stored files by reading the server
 * data's private "uploads" map by reflection. pickRegion waits until the named entry appears in
 * the dialog's list, then clicks it.
 */
package com.norleria.userapp.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.my.ui.activity.UserInfoAct;
import com.norleria.userapp.widget.AddressSelector.BottomDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 从“我”页查看和修改个人资料：头像、昵称、性别、生日、地区。
 */
public class ProfileTest extends MyScreens {

    JSONObject user1() {
        synchronized (server.data()) {
            // Clones the record inside the lock so callers can read it afterwards without seeing
            // later server writes.
            return (JSONObject) server.data().user(1).clone();
        }
    }

    /** 服务端收到的上传文件数 */
    int uploads() throws Exception {
        // The map is a private field of the server data class, so it is made accessible by
        // reflection and its size is read under the data lock.
        Field f = server.data().getClass().getDeclaredField("uploads");
        f.setAccessible(true);
        synchronized (server.data()) {
            return ((Map<?, ?>) f.get(server.data())).size();
        }
    }

    /**
     * Returns the first shown BottomDialog that is still showing, or null.
     */
    static BottomDialog regionDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BottomDialog && d.isShowing()) {
                return (BottomDialog) d;
            }
        }
        return null;
    }

    /** 在地区选择框里等到名为 name 的一项出现后点它 */
    static void pickRegion(final String name) throws Exception {
        // One-element arrays let the lambda pass the list view and the matched position back out,
        // since locals a lambda captures must be effectively final.
        final ListView[] lv = new ListView[1];
        final int[] at = {-1};
        waitFor(() -> {
            BottomDialog d = regionDialog();
            if (d == null) {
                return false;
            }
            lv[0] = find(d.getWindow().getDecorView(), ListView.class);
            for (int i = 0; i < lv[0].getAdapter().getCount(); i++) {
                // Builds each row from the adapter and reads its text, so rows are found without
                // needing on-screen layout.
                TextView item = (TextView) lv[0].getAdapter().getView(i, null, lv[0]);
                if (name.equals(item.getText().toString())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Clicks the matched position; the dialog then lists the next level, which the following
        // pickRegion call waits for again.
        lv[0].performItemClick(lv[0].getAdapter().getView(at[0], null, lv[0]), at[0], at[0]);
    }

    @Test
    public void viewAndEditMyProfile() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity main = openMe();
        me(main).getView().findViewById(R.id.ll_user_info).performClick();
        Intent next = nextStarted(main);
        assertEquals("edit", next.getStringExtra("Type"));
        final UserInfoAct act = build(UserInfoAct.class, next);
        final View root = act.getWindow().getDecorView();
        waitFor(() -> "小V".equals(text(root, R.id.et_nickname)));
        assertEquals("1990-05-01", text(root, R.id.tv_birthday));

        // 头像：从相册选一张，压缩后上传
        int before = uploads();
        act.findViewById(R.id.iv_pic).performClick();
        Intent pick = nextStarted(act);
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(OrderCommentTest.photo());
        Shadows.shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", picked));
        waitFor(() -> uploads() == before + 1);
        settle();

        ((EditText) act.findViewById(R.id.et_nickname)).setText("小V新");
        act.findViewById(R.id.ll_sex).performClick();
        // Item 1 of the sheet gives "女", which is saved as gender 1.
        pickInSheet(sheet(), 1);
        assertEquals("女", text(root, R.id.tv_sex));
        act.findViewById(R.id.ll_birthday).performClick();
        // Confirming the date dialog without changing it gives "1990-01-01", replacing the loaded
        // "1990-05-01".
        clickInDialog(dialogWith("确定"), "确定");
        assertEquals("1990-01-01", text(root, R.id.tv_birthday));
        act.findViewById(R.id.ll_address).performClick();
        pickRegion("广东省");
        pickRegion("深圳市");
        pickRegion("南山区");
        // The three picked names appear joined with no separator in the address field.
        waitFor(() -> "广东省深圳市南山区".equals(text(root, R.id.tv_address)));

        act.findViewById(R.id.tv_save).performClick();
        waitFor(() -> "小V新".equals(user1().getString("nickname")));
        JSONObject u = user1();
        assertEquals(1, u.getIntValue("gender"));
        assertEquals("1990-01-01", u.getString("birthday"));
        // The saved region ids are checked against fixed values for the three names picked above.
        assertEquals(440000, u.getIntValue("province_id"));
        assertEquals(440300, u.getIntValue("city_id"));
        assertEquals(440305, u.getIntValue("region_id"));
        // Passes the stored avatar path as the failure message, so a mismatch shows the actual
        // value.
        assertTrue(u.getString("avatar"), u.getString("avatar").contains("/res/upload/"));
        // 保存后刷新本地用户再关闭
        waitFor(act::isFinishing);
    }
}
