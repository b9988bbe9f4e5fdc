/*
 * Covers the SMS-code flows under settings: changing the login password, which logs the user out
 * and opens LoginAct with isChangePass set, and setting or changing the pay password. Each success
 * path gets a code from the test server through requestCode, types it with the new password, then
 * checks the server's stored hash against MD5Util's UTF-8 hash without regard to letter case. The
 * failure cases check that a wrong code, a too-short password or a missing code leave the stored
 * hash unchanged, each signalled by a toast.
 */
package com.norleria.userapp.my;

import android.app.Activity;
import android.content.Intent;

import com.common.utils.MD5Util;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.my.ui.activity.PayPasswordActivity;
import com.norleria.userapp.module.my.ui.activity.SettingAct;
import com.norleria.userapp.module.my.ui.activity.UpdatePassAct;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 凭短信验证码改登录密码，再重新登录；凭短信验证码设置或修改支付密码。
 */
public class PasswordTest extends MyScreens {

    /**
     * Opens settings as a user would, from the settings row of the Me tab.
     */
    static SettingAct openSettings() throws Exception {
        MainActivity main = openMe();
        me(main).getView().findViewById(R.id.ll_setting).performClick();
        return follow(main, SettingAct.class);
    }

    /**
     * Reads one field of user 1 under the data lock at call time, so callers poll it inside
     * waitFor.
     */
    String user1(String key) {
        synchronized (server.data()) {
            return server.data().user(1).getString(key);
        }
    }

    /** 点“获取验证码”，等服务端发出验证码 */
    String requestCode(Activity act) throws Exception {
        // The click makes the server record a code for MOBILE; the method waits for that code and
        // returns it.
        act.findViewById(R.id.tv_get_verification_code).performClick();
        waitFor(() -> server.lastSmsCode(MOBILE) != null);
        return server.lastSmsCode(MOBILE);
    }

    @Test
    public void changeTheLoginPasswordThenLogInAgain() throws Exception {
        login(MOBILE, PASSWORD);
        SettingAct settings = openSettings();
        settings.findViewById(R.id.ll_update_pass).performClick();
        final UpdatePassAct act = follow(settings, UpdatePassAct.class);
        assertEquals(MOBILE + "(发送验证码到本手机号)", text(act.getWindow().getDecorView(), R.id.tv_phone));

        String code = requestCode(act);
        type(act, R.id.et_new_pass, "654321");
        type(act, R.id.et_verification_code, code);
        act.findViewById(R.id.tv_finish).performClick();
        // Compared without regard to case, so the test does not depend on the letter case of
        // either hex string.
        waitFor(() -> MD5Util.MD5Encode("654321", "utf-8").equalsIgnoreCase(user1("password")));
        // Changing the password ends the session; the login flag is polled because it drops only
        // after the change goes through.
        waitFor(() -> !CustomerApplication.getInstance().isLogin());
        Intent next = nextStarted(act);
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        // The default of false makes a missing isChangePass extra fail the test.
        assertTrue(next.getBooleanExtra("isChangePass", false));

        // 用新密码重新登录
        final LoginAct loginAct = build(LoginAct.class, next);
        type(loginAct, R.id.et_phone, MOBILE);
        type(loginAct, R.id.et_pass, "654321");
        loginAct.findViewById(R.id.tv_login).performClick();
        waitFor(() -> CustomerApplication.getInstance().isLogin());
        // User id "1" confirms that the new password logged in to the same account.
        assertEquals("1", CustomerApplication.getInstance().getUser_2().getUser_id());
    }

    @Test
    public void wrongCodeKeepsTheOldPassword() throws Exception {
        login(MOBILE, PASSWORD);
        // Built directly with a null intent, skipping settings.
        UpdatePassAct act = build(UpdatePassAct.class, null);
        requestCode(act);
        type(act, R.id.et_new_pass, "654321");
        // Picks a code that must differ from the one sent: "111111" if the server happened to send
        // "000000", otherwise "000000".
        type(act, R.id.et_verification_code, "000000".equals(server.lastSmsCode(MOBILE)) ? "111111" : "000000");
        act.findViewById(R.id.tv_finish).performClick();
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        settle();
        // The stored hash still matches the original PASSWORD, with both sides lowercased.
        assertEquals(MD5Util.MD5Encode(PASSWORD, "utf-8").toLowerCase(), user1("password").toLowerCase());
        assertTrue(CustomerApplication.getInstance().isLogin());
    }

    @Test
    public void newPasswordMustBe6To14Long() throws Exception {
        login(MOBILE, PASSWORD);
        UpdatePassAct act = build(UpdatePassAct.class, null);
        type(act, R.id.et_new_pass, "12345");
        type(act, R.id.et_verification_code, "123456");
        act.findViewById(R.id.tv_finish).performClick();
        // Five characters is below the minimum of 6. The toast is asserted without waiting, so the
        // length check runs on screen before any request is sent.
        assertEquals("请输入6到14位的新密码", lastToast());
        settle();
        assertEquals(MD5Util.MD5Encode(PASSWORD, "utf-8").toLowerCase(), user1("password").toLowerCase());
    }

    @Test
    public void changeThePayPasswordBySmsCode() throws Exception {
        login(MOBILE, PASSWORD);
        SettingAct settings = openSettings();
        settings.findViewById(R.id.ll_pay_pass).performClick();
        final PayPasswordActivity act = follow(settings, PayPasswordActivity.class);
        assertEquals("支付密码", text(act.getWindow().getDecorView(), R.id.tv_title));

        String code = requestCode(act);
        type(act, R.id.et_verification_code, code);
        type(act, R.id.et_new_pass, "135790");
        act.findViewById(R.id.tv_finish).performClick();
        waitFor(() -> MD5Util.MD5Encode("135790", "utf-8").equalsIgnoreCase(user1("pay_password")));
        waitFor(act::isFinishing);
        // Finishing with RESULT_OK is how the screen reports success to whoever started it.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(act).getResultCode());
        assertEquals("修改成功", lastToast());
    }

    @Test
    public void setAPayPasswordForTheFirstTime() throws Exception {
        login("13800000002", PASSWORD);
        // User 2 starts with an empty pay_password, which makes this the first-time setup case.
        assertEquals("", server.data().user(2).getString("pay_password"));
        final PayPasswordActivity act = build(PayPasswordActivity.class, null);
        act.findViewById(R.id.tv_get_verification_code).performClick();
        waitFor(() -> server.lastSmsCode("13800000002") != null);
        type(act, R.id.et_verification_code, server.lastSmsCode("13800000002"));
        type(act, R.id.et_new_pass, "246800");
        act.findViewById(R.id.tv_finish).performClick();
        waitFor(act::isFinishing);
        synchronized (server.data()) {
            assertEquals(MD5Util.MD5Encode("246800", "utf-8").toLowerCase(), server.data().user(2).getString("pay_password").toLowerCase());
        }
    }

    @Test
    public void noCodeNothingSent() throws Exception {
        login(MOBILE, PASSWORD);
        PayPasswordActivity act = build(PayPasswordActivity.class, null);
        type(act, R.id.et_new_pass, "135790");
        act.findViewById(R.id.tv_finish).performClick();
        assertEquals("请输入您收到的短信验证码", lastToast());
        settle();
        assertFalse(act.isFinishing());
        // No code was ever requested, so the server holds none for MOBILE, and the stored pay
        // password hash is unchanged.
        assertNull(server.lastSmsCode(MOBILE));
        assertEquals(MD5Util.MD5Encode(PASSWORD, "utf-8").toLowerCase(), user1("pay_password").toLowerCase());
    }
}
