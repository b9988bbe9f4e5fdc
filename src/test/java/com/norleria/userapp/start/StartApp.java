/*
 * Runs the app's launch path in Robolectric against the emulated server and prints what the main
 * screen shows, with few assertions. start begins at LogoAct and grants the permissions the launch
 * asks for. It then follows whichever screen comes next: the guide (tapping its image), the launch
 * ad (tapping skip), or straight to MainActivity. Once the home page's category cards are laid
 * out, print walks the current tab's views and the bottom tabs and writes their visible text to
 * standard output.
 */
package com.norleria.userapp.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.common.ui.activity.GuideActivity;
import com.norleria.userapp.module.common.ui.activity.LogoAct;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.StartAdvertimentActivity;
import com.norleria.userapp.widget.RetailMeNotLayout.AMzItemLayout;
import com.views.NonSwipeableViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/**
 * 启动程序（README 的启动命令）：在 Robolectric 里从启动页 LogoAct 开始，连着替代服务端，
 * 经过权限、引导页或开机广告到主界面，打印主界面显示的文字。
 * 名字不以 Test 结尾，平常的测试不跑它：mvn -q test -Dtest=StartApp
 */
public class StartApp extends ServerTest {

    @Test
    public void start() throws Exception {
        System.out.println("[start] 替代服务端: " + CustomerApplication.getInstance().getString(R.string.api_base_url));
        LogoAct logo = Robolectric.buildActivity(LogoAct.class).setup().get();
        System.out.println("[start] LogoAct");
        // The first activity LogoAct starts is handed to grantPermissions, so the launch can
        // continue past the permission step.
        grantPermissions(logo, Shadows.shadowOf(CustomerApplication.getInstance()).getNextStartedActivity());
        Intent next = next(logo);

        // At most one detour is followed. If neither name matches, next must already point to
        // MainActivity, or the assertion below fails.
        if (GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            System.out.println("[start] GuideActivity: 点引导图");
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
            guide.findViewById(R.id.iv_img).performClick();
            next = next(guide);
        } else if (StartAdvertimentActivity.class.getName().equals(next.getComponent().getClassName())) {
            System.out.println("[start] StartAdvertimentActivity: 点跳过");
            StartAdvertimentActivity ad = Robolectric.buildActivity(StartAdvertimentActivity.class, next).setup().get();
            ad.findViewById(R.id.bts_jump).performClick();
            next = next(ad);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 等首页的数据到达、分类卡片排出来（主线程的时钟像真机那样往前走）
        waitFor(() -> main.findViewById(R.id.l_retail_me_not) != null
                && find(main.findViewById(R.id.l_retail_me_not), AMzItemLayout.class) != null);
        settle();
        NonSwipeableViewPager vp = (NonSwipeableViewPager) main.findViewById(R.id.vp_main);
        Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem());
        System.out.println("[start] MainActivity 显示（" + page.getClass().getSimpleName() + "）:");
        print(page.getView(), "  ");
        System.out.println("[start] 底部标签:");
        print(main.findViewById(R.id.rg_main), "  ");
    }

    /**
     * The one-element array lets the lambda store the intent it found, since a lambda can only
     * capture effectively final locals. The wait ends on the first non-null nextStarted.
     */
    private static Intent next(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(from)) != null);
        System.out.println("[start] -> " + next[0].getComponent().getShortClassName());
        return next[0];
    }

    /** 打印看得见的文字；底部标签标出选中的一个 */
    private static void print(View v, String indent) {
        // Returning here on a view that is not VISIBLE skips its whole subtree. Checked buttons,
        // such as the selected tab, are wrapped in brackets, and line breaks become spaces to keep
        // one line per view.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String text = ((TextView) v).getText().toString().replace('\n', ' ');
            if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) {
                text = "[" + text + "]";
            }
            System.out.println(indent + text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
