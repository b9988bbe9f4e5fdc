/*
 * Exercises the account screens' refusal branches against the test server. The register page
 * rejects an empty or malformed phone on its own. For an already registered phone, a wrong login
 * password and a wrong reset code, the server's message appears as a toast and the page stays
 * open. Each test starts as a guest, builds one activity, types and clicks by view id, and waits
 * for the expected toast before it checks view state and the server's records.
 */
package com.norleria.userapp.account;

import com.norleria.userapp.R;
import com.norleria.userapp.module.common.ui.activity.ForgetPassAct;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.RegistPhoneAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 账号任务所依赖的规则和分支：页面自己的手机号检查、已注册的号码、服务端拒绝时显示它的提示。
 */
public class AccountRulesTest extends AccountScreens {

    /** 注册页自己检查手机号：空的、格式不对的都不发请求、不开始倒计时 */
    @Test
    public void registerRefusesAnEmptyOrMalformedPhone() throws Exception {
        guest();
        RegistPhoneAct regist = build(RegistPhoneAct.class, null);
        String button = text(regist, R.id.tv_get_verification_code);

        // The phone field is still empty here, so the click must stop at the page's own check.
        click(regist, R.id.tv_get_verification_code);
        assertEquals("手机号码不能为空", lastToast());

        // Ten digits instead of eleven, so the page's format check must reject it before any
        // request is made.
        type(regist, R.id.et_phone, "1280000000");
        click(regist, R.id.tv_get_verification_code);
        assertEquals("请输入正确手机号码", lastToast());

        // The pause and the trivially true wait give a countdown time to change the button, had
        // one started. The button must still show the text captured before the clicks and stay
        // enabled.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(button, text(regist, R.id.tv_get_verification_code));
        assertTrue(regist.findViewById(R.id.tv_get_verification_code).isEnabled());
        // The server recorded no SMS code for this number, so no request reached it.
        assertNull(server.lastSmsCode("1280000000"));
    }

    /** 已注册的号码：显示服务端的提示，不发验证码，倒计时停下可重新获取 */
    @Test
    public void registerStopsForAnExistingPhone() throws Exception {
        guest();
        final RegistPhoneAct regist = build(RegistPhoneAct.class, null);
        type(regist, R.id.et_phone, MOBILE);
        // MOBILE belongs to a seeded user, so the server refuses to send a code.
        click(regist, R.id.tv_get_verification_code);

        waitFor(() -> "该手机号已注册, 请直接登录".equals(lastToast()));
        // After the refusal the countdown stops, and the button shows the retry text and is
        // enabled again.
        assertEquals("重新获取", text(regist, R.id.tv_get_verification_code));
        assertTrue(regist.findViewById(R.id.tv_get_verification_code).isEnabled());
        assertNull(server.lastSmsCode(MOBILE));
    }

    /** 密码错误：显示服务端的提示，留在登录页 */
    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        guest();
        LoginAct login = build(LoginAct.class, null);
        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_pass, "654321");
        click(login, R.id.tv_login);

        waitFor(() -> "密码错误, 请重新输入".equals(lastToast()));
        // isFinishing stays false, so the login page did not close, and no user was stored as
        // logged in.
        assertFalse(login.isFinishing());
        assertFalse(app().isLogin());
    }

    /** 找回密码时验证码不对：显示服务端的提示，留在页面，密码不变 */
    @Test
    public void resetWithAWrongSmsCodeIsRefused() throws Exception {
        guest();
        final ForgetPassAct forget = build(ForgetPassAct.class, null);
        type(forget, R.id.et_phone, MOBILE);
        click(forget, R.id.tv_get_verification_code);
        waitFor(() -> "验证码已发出, 请注意查收".equals(lastToast()));
        String code = server.lastSmsCode(MOBILE);
        // Changes only the sixth character of the real code: a '0' becomes '1' and anything else
        // becomes '0'. For example, 123456 becomes 123450 and 123450 becomes 123451. The code must
        // have at least six characters.
        type(forget, R.id.et_verification_code, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        type(forget, R.id.et_password, "654321");
        click(forget, R.id.tv_send);

        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        assertFalse(forget.isFinishing());
        // The server still holds the seed user's original stored password value, so the reset did
        // not apply.
        assertEquals(PASSWORD_MD5, serverUser(MOBILE).getString("password"));
    }

    /**
     * The seed user's stored password value, expected to be unchanged after the refused reset.
     */
    private static final String PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5";
}
