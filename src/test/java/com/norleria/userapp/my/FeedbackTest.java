/*
 * Sends feedback through the dialog opened from the settings screen and checks the "feedback"
 * table on the server: one row with the text and user 1 on success, no row and a toast when the
 * text is empty.
 */
package com.norleria.userapp.my;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.module.my.ui.activity.SettingAct;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 从设置页发送意见反馈。
 */
public class FeedbackTest extends MyScreens {

    /**
     * Reads the server's feedback rows while holding the lock on server.data().
     */
    List<JSONObject> feedback() {
        synchronized (server.data()) {
            return server.data().table("feedback");
        }
    }

    @Test
    public void sendFeedbackFromTheSettings() throws Exception {
        login(MOBILE, PASSWORD);
        SettingAct settings = PasswordTest.openSettings();
        // Clicking this row is what brings up the feedback dialog that the test looks for by its
        // title.
        settings.findViewById(R.id.ll_about_us).performClick();
        final Dialog dialog = dialogWith("意见反馈");
        find(dialog.getWindow().getDecorView(), EditText.class).setText("希望多些周末活动");
        clickInDialog(dialog, "提交");
        waitFor(() -> feedback().size() == 1);
        assertEquals("希望多些周末活动", feedback().get(0).getString("content"));
        // The row's user_id is 1, the seeded user the test logged in as.
        assertEquals(1, feedback().get(0).getIntValue("user_id"));
        waitFor(() -> !dialog.isShowing());
        assertEquals("反馈成功, 感谢您的支持!", lastToast());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        login(MOBILE, PASSWORD);
        SettingAct settings = PasswordTest.openSettings();
        settings.findViewById(R.id.ll_about_us).performClick();
        final Dialog dialog = dialogWith("意见反馈");
        clickInDialog(dialog, "提交");
        waitFor(() -> "请填写反馈内容".equals(lastToast()));
        // After an empty submit the dialog stays open, and nothing is written to the server.
        assertTrue(dialog.isShowing());
        assertTrue(feedback().isEmpty());
        assertFalse(settings.isFinishing());
    }
}
