/*
 * Drives each account task through the app's screens against the test server. Screens are built in
 * navigation order, fields are filled and buttons clicked, and the test then waits on the main
 * looper until a screen finishes. Outcomes are checked three ways: the last toast, the session the
 * app stores, and what the server reports for the user or token. Where an SMS code is needed, the
 * test types in the one the server recorded.
 */
package com.norleria.userapp.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.common.ui.activity.ForgetPassAct;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.RegistPhoneAct;
import com.norleria.userapp.module.my.ui.activity.SettingAct;
import com.norleria.userapp.module.my.ui.activity.UserInfoAct;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 账号的各项任务，从各自的页面开始，按程序里页面之间的跳转走，对着替代服务端。
 * 从登录页看用户协议见 web/AgreementTest。
 */
public class AccountJobsTest extends AccountScreens {

    /** 用手机号和密码登录 */
    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        // A visitor token is stored first, as the start screen does before the login screen opens.
        guest();
        final LoginAct login = build(LoginAct.class, null);
        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_pass, PASSWORD);
        click(login, R.id.tv_login);

        // The answer arrives on a network thread, so the test waits until the screen finishes.
        waitFor(login::isFinishing);
        assertEquals("登录成功", lastToast());
        User user = app().getUser_2();
        assertEquals(MOBILE, user.getMobile());
        // The stored token must now map to this user on the server; user_id is a string, so it is
        // parsed for the comparison.
        assertEquals(Long.parseLong(user.getUser_id()), server.tokenUser(app().getToken().getApi_token()));
    }

    /** 会话失效（别处改了密码）后被带到登录页，重新登录后进主界面 */
    @Test
    public void forcedLogInAfterThePasswordChangedElsewhere() throws Exception {
        login(MOBILE, PASSWORD);
        // The password is changed outside the UI, the way another device would change it, using
        // the SMS code the server logged.
        CommonProtocol.getSmsCode(MOBILE, 0, 2).toBlocking().first();
        CommonProtocol.forgetLoginPassword(MOBILE, "654321", server.lastSmsCode(MOBILE)).toBlocking().first();

        // After the profile opens in edit mode, the test expects the app to drop the login, start
        // LoginAct from the application with isChangePass set, and finish this screen.
        final UserInfoAct info = build(UserInfoAct.class, new Intent().putExtra("Type", "edit"));
        waitFor(() -> !app().isLogin());
        Intent forced = Shadows.shadowOf(app()).getNextStartedActivity();
        assertStarted(forced, LoginAct.class);
        assertTrue(forced.getBooleanExtra("isChangePass", false));
        assertTrue(info.isFinishing());

        // LoginAct is built from the intent that sent the user there, so isChangePass stays set; a
        // successful login then starts MainActivity.
        final LoginAct login = build(LoginAct.class, forced);
        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_pass, "654321");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertTrue(app().isLogin());
        assertStarted(nextStarted(login), MainActivity.class);
    }

    /** 注册：查号码、短信验证码、密码、邀请人，然后去完善资料 */
    @Test
    public void registerWithSmsCodeAndInviter() throws Exception {
        guest();
        LoginAct login = build(LoginAct.class, null);
        click(login, R.id.tv_regist);
        // follow asserts that the click started RegistPhoneAct and builds the screen from that
        // intent.
        final RegistPhoneAct regist = follow(login, RegistPhoneAct.class);

        type(regist, R.id.et_phone, NEW_MOBILE);
        click(regist, R.id.tv_get_verification_code);
        // Waiting for the sent toast ensures that lastSmsCode returns the code of this request.
        waitFor(() -> "验证码已发出, 请注意查收".equals(lastToast()));
        type(regist, R.id.et_verification_code, server.lastSmsCode(NEW_MOBILE));
        type(regist, R.id.et_password, "abc12345");
        type(regist, R.id.et_invite, "13800000001");
        click(regist, R.id.tv_next);

        // Registration leads to UserInfoAct in regist mode, with the new user already stored in
        // the app.
        waitFor(regist::isFinishing);
        Intent next = nextStarted(regist);
        assertStarted(next, UserInfoAct.class);
        assertEquals("regist", next.getStringExtra("Type"));
        assertEquals(NEW_MOBILE, app().getUser_2().getMobile());
        JSONObject u = serverUser(NEW_MOBILE);
        // The server is expected to record the typed inviter as id 1, and a protocol login
        // confirms that the new password was saved.
        assertEquals(1, u.getLongValue("inviter_id"));
        assertEquals(200, CommonProtocol.login(NEW_MOBILE, "abc12345").toBlocking().first().getStatus());
    }

    /** 注册后完善资料：昵称、性别、地区（省市区选择框）、头像（上传） */
    @Test
    public void completeTheProfileAfterRegistering() throws Exception {
        register(NEW_MOBILE, "abc12345");
        final UserInfoAct info = build(UserInfoAct.class, new Intent().putExtra("Type", "regist"));
        // In regist mode the extra-info block is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.ll_more_info).getVisibility());

        type(info, R.id.et_nickname, "小新");
        click(info, R.id.ll_sex);
        // Sheet item 1 is expected to read 女, which the server stores as gender 1.
        pickInSheet(latestDialog(), 1);
        assertEquals("女", text(info, R.id.tv_sex));

        click(info, R.id.ll_address);
        final Dialog places = latestDialog();
        // The province and district lists appear asynchronously, so each is awaited before it is
        // picked.
        waitFor(() -> shows(places, "广东省"));
        pickPlace(places, "广东省");
        pickPlace(places, "广州市");
        waitFor(() -> shows(places, "天河区"));
        pickPlace(places, "天河区");
        // The last pick closes the dialog and writes the three names, joined, into tv_address.
        assertFalse(places.isShowing());
        assertEquals("广东省广州市天河区", text(info, R.id.tv_address));

        click(info, R.id.iv_pic);
        Intent picker = nextStarted(info);
        // The picker's request is answered with image_uris, in the form the picker screen returns
        // them.
        Intent picked = new Intent().putParcelableArrayListExtra("image_uris", imageUris());
        Shadows.shadowOf(info).receiveResult(picker, Activity.RESULT_OK, picked);
        // The form is submitted only after the upload has set mPicPath.
        waitFor(() -> picPath(info) != null);

        click(info, R.id.tv_regist);
        waitFor(info::isFinishing);
        assertEquals("注册成功", lastToast());
        assertStarted(nextStarted(info), MainActivity.class);
        JSONObject u = serverUser(NEW_MOBILE);
        assertEquals("小新", u.getString("nickname"));
        assertEquals(1, u.getIntValue("gender"));
        assertEquals(440106, u.getLongValue("region_id"));
        assertTrue(u.getString("avatar"), u.getString("avatar").contains("/res/upload/"));
    }

    /** 注册后跳过完善资料：直接进主界面，资料不变 */
    @Test
    public void skipTheProfileAfterRegistering() throws Exception {
        register(NEW_MOBILE, "abc12345");
        // The nickname is read before skipping so that the last check shows nothing was saved.
        String nickname = serverUser(NEW_MOBILE).getString("nickname");
        UserInfoAct info = build(UserInfoAct.class, new Intent().putExtra("Type", "regist"));
        assertEquals("跳过该操作", text(info, R.id.tv_save));
        click(info, R.id.tv_save);

        // No wait is needed here: the skip starts MainActivity and finishes the screen within the
        // click.
        assertStarted(nextStarted(info), MainActivity.class);
        assertTrue(info.isFinishing());
        assertEquals(nickname, serverUser(NEW_MOBILE).getString("nickname"));
    }

    /** 用短信验证码重设忘记的密码，再用新密码登录 */
    @Test
    public void resetAForgottenPasswordBySms() throws Exception {
        guest();
        final LoginAct login = build(LoginAct.class, null);
        click(login, R.id.tv_forget_pass);
        final ForgetPassAct forget = follow(login, ForgetPassAct.class);

        type(forget, R.id.et_phone, MOBILE);
        click(forget, R.id.tv_get_verification_code);
        waitFor(() -> "验证码已发出, 请注意查收".equals(lastToast()));
        type(forget, R.id.et_verification_code, server.lastSmsCode(MOBILE));
        type(forget, R.id.et_password, "654321");
        click(forget, R.id.tv_send);
        waitFor(forget::isFinishing);
        assertEquals("密码修改成功", lastToast());

        // The original LoginAct is reused; only ForgetPassAct has finished.
        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_pass, "654321");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals(MOBILE, app().getUser_2().getMobile());
    }

    /** 在设置页退出登录：用户清掉，令牌留作访客令牌，服务端会话不再属于该用户 */
    @Test
    public void logOutFromSettings() throws Exception {
        login(MOBILE, PASSWORD);
        // The token is kept to check that logout leaves it in the app and that tokenUser then
        // reports 0 for it on the server.
        String token = app().getToken().getApi_token();
        final SettingAct setting = build(SettingAct.class, null);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_exit).getVisibility());
        click(setting, R.id.tv_exit);

        waitFor(setting::isFinishing);
        assertEquals("退出成功", lastToast());
        assertFalse(app().isLogin());
        assertEquals(token, app().getToken().getApi_token());
        assertEquals(0, server.tokenUser(token));
    }

    //一张本地图片，像图片选择页返回的那样
    private static ArrayList<Uri> imageUris() throws Exception {
        // Writes a 64x64 one-color PNG to the cache directory and returns it as a file URI.
        File file = new File(app().getCacheDir(), "avatar.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        // try-with-resources closes the file before its URI is handed out.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(file));
        return uris;
    }

    //头像上传完成后 UserInfoAct 记下的地址
    private static String picPath(UserInfoAct info) throws Exception {
        // Reflection with setAccessible reads the field whatever its access level.
        Field field = UserInfoAct.class.getDeclaredField("mPicPath");
        field.setAccessible(true);
        return (String) field.get(info);
    }
}
