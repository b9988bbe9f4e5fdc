/*
 * Exercises the main screen. The bottom radio group drives a five-page non-swipeable pager, and a
 * double back press exits. With a saved login, the screen refreshes the user and uploads the push
 * SDK's client id to the server. The helper page reads the fragment for the current position.
 * Tests poll server data under its lock because the upload arrives on the server thread. The last
 * test invalidates the saved login first, then checks that the tabs still build and the app falls
 * back to the login screen.
 */
package com.norleria.userapp.start;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.common.User;
import com.norleria.userapp.http.protocol.CommonProtocol;
import com.norleria.userapp.module.asset.ui.fragment.AssetFragment;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.discovery.ui.fragment.DiscoveryFragment;
import com.norleria.userapp.module.home.ui.fragment.HomeFragment;
import com.norleria.userapp.module.mall.ui.fragment.MallFragment;
import com.norleria.userapp.module.my.ui.fragment.MyFragment;
import com.views.NonSwipeableViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 主界面：五个标签页切换、按两次返回退出、自动登录并上传推送客户端 id。
 */
public class MainJobsTest extends ServerTest {

    /**
     * Returns the fragment the adapter gives for the pager's current position. The tests check its
     * class and that its view exists.
     */
    private static Fragment page(MainActivity main, NonSwipeableViewPager vp) {
        return (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
    }

    @Test
    public void radioGroupSwitchesTheFiveTabsAndBackTwiceExits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NonSwipeableViewPager vp = (NonSwipeableViewPager) main.findViewById(R.id.vp_main);
        RadioGroup rg = (RadioGroup) main.findViewById(R.id.rg_main);
        assertEquals(5, vp.getAdapter().getCount());
        assertTrue(page(main, vp) instanceof HomeFragment);

        // The three arrays are read by the same index. Clicking ids[i] must check that button,
        // move the pager to positions[i] and show a pages[i] fragment. Ending on rb_home brings
        // the pager back to position 0.
        int[] ids = {R.id.rb_mall, R.id.rb_find, R.id.rb_money, R.id.rb_person, R.id.rb_home};
        Class<?>[] pages = {MallFragment.class, DiscoveryFragment.class, AssetFragment.class, MyFragment.class, HomeFragment.class};
        int[] positions = {1, 2, 3, 4, 0};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(ids[i], rg.getCheckedRadioButtonId());
            assertEquals(positions[i], vp.getCurrentItem());
            Fragment f = page(main, vp);
            assertTrue(f.getClass().getSimpleName(), pages[i].isInstance(f));
            assertNotNull(f.getView());
        }

        // The same ACTION_DOWN event is sent twice. The first only shows the toast and keeps the
        // screen; the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void autoLoginRefreshesTheUserAndUploadsThePushClientId() throws Exception {
        final User user = login("13800000001", "123456");
        // The push SDK is initialized before MainActivity starts, so a client id exists to be
        // uploaded and compared.
        PushManager.getInstance().initialize(CustomerApplication.getInstance());
        final String cid = PushManager.getInstance().getClientid(CustomerApplication.getInstance());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The upload is asynchronous, so the test polls the user record under the data lock until
        // push_cid matches.
        waitFor(() -> {
            synchronized (server.data()) {
                return cid.equals(server.data().user(Long.parseLong(user.getUser_id())).getString("push_cid"));
            }
        });
        JSONObject stored;
        synchronized (server.data()) {
            stored = server.data().user(Long.parseLong(user.getUser_id()));
        }
        // The upload also stores push_type, expected as "0" in this flow.
        assertEquals("0", stored.getString("push_type"));
        assertTrue(CustomerApplication.getInstance().isLogin());
        // 登录刷新后首页才建立
        NonSwipeableViewPager vp = (NonSwipeableViewPager) main.findViewById(R.id.vp_main);
        assertEquals(5, vp.getAdapter().getCount());
    }

    @Test
    public void failedAutoLoginStillOpensTheTabs() throws Exception {
        login("13800000002", "123456");
        // 别处改了密码，这台设备的登录失效（207）
        CommonProtocol.getSmsCode("13800000002", 0, 2).toBlocking().first();
        CommonProtocol.forgetLoginPassword("13800000002", "654321", server.lastSmsCode("13800000002")).toBlocking().first();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final NonSwipeableViewPager vp = (NonSwipeableViewPager) main.findViewById(R.id.vp_main);
        waitFor(() -> vp.getAdapter() != null);
        assertEquals(5, vp.getAdapter().getCount());
        // 资产页已建好，用户已清掉，去登录页
        settle();
        assertFalse(CustomerApplication.getInstance().isLogin());
        assertStarted(Shadows.shadowOf(CustomerApplication.getInstance()).getNextStartedActivity(), LoginAct.class);
    }
}
