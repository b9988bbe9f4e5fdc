/*
 * Checks the lifecycle rules of the shared base activity on two real screens, and the text the
 * shared time and amount helpers produce. The first test relies on layout, binding, title,
 * initView and initData running in that order inside setup(). The second relies on the back arrow
 * and the system back key both going through onClickBack when a screen defines it. The last test
 * calls the helpers directly with fixed inputs.
 */
package com.norleria.userapp.start;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.common.utils.DoubleTool;
import com.common.utils.TimeUtil;
import com.norleria.userapp.R;
import com.norleria.userapp.ServerTest;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.discovery.ui.activity.PublishActionAct;
import com.norleria.userapp.module.my.ui.activity.StoreOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * com.common 的规则：BaseActivity 的顺序（布局、绑定、标题、initView、initData）和返回，
 * 以及页面显示的 TimeUtil、DoubleTool 结果。
 */
public class CommonRulesTest extends ServerTest {

    /**
     * Uses order "1" with a logged-in user, so initData has a real order to request. The status
     * text becoming non-empty shows the request made through the presenter completed.
     */
    @Test
    public void baseActivityBindsThenRunsInitViewThenInitDataOnARealScreen() throws Exception {
        login("13800000001", "123456");
        Intent intent = new Intent(CustomerApplication.getInstance(), StoreOrderDetailActivity.class);
        intent.putExtra("order_id", "1");
        // initView 建 presenter，initData 用它请求订单：顺序反了就会空指针
        StoreOrderDetailActivity act = Robolectric.buildActivity(StoreOrderDetailActivity.class, intent).setup().get();
        // The title comes from the string resource order_info, so the assertion compares against
        // the resource rather than a literal.
        assertEquals(act.getString(R.string.order_info), ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        final TextView status = (TextView) act.findViewById(R.id.tv_order_status);
        waitFor(() -> status.getText().length() > 0);

        // 没有 onClickBack：标题栏返回直接关闭
        act.findViewById(R.id.ll_goback).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void titleFromTheAnnotationIsSetBeforeInitViewAndBackGoesToOnClickBack() {
        Intent intent = new Intent(CustomerApplication.getInstance(), PublishActionAct.class);
        intent.putExtra("shareType", 1);
        PublishActionAct act = Robolectric.buildActivity(PublishActionAct.class, intent).setup().get();
        // 注解标题先设置，initView 里的 setTitleString 覆盖它
        assertEquals("晒单发布", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());

        // 设置了 onClickBack：有未发布的内容时返回先确认，不关闭
        ((EditText) act.findViewById(R.id.et_content)).setText("周末去喝茶");
        act.findViewById(R.id.ll_goback).performClick();
        assertFalse(act.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(withText(dialog.getWindow().getDecorView(), "真的要放弃发布么？"));
        // 系统返回键同样交给 onClickBack
        dialog.dismiss();
        act.onBackPressed();
        assertFalse(act.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickInDialog(latestDialog(), "忍痛放弃");
        assertTrue(act.isFinishing());
    }

    @Test
    public void timeAndAmountTextsThatScreensShow() {
        // 订单倒计时
        assertEquals("01:02:05", TimeUtil.secToTime(3725));
        assertEquals("00:00:00", TimeUtil.secToTime(-3));
        // 899,000 ms is 899 s, which is 14 min 59 s.
        assertEquals("14:59", TimeUtil.formatTommss(899000));
        // 剩余 2 天 3 小时 4 分 5 秒，调用方先减去 1 天 + 8 小时
        long left = ((2 * 24 + 3) * 3600 + 4 * 60 + 5) * 1000L;
        assertEquals("02天03时04分05秒", TimeUtil.fomatToDDHHMMSS(left - (86400000L + 28800000L)));
        assertEquals("02030405", TimeUtil.formatToDDHHMM(left - (86400000L + 28800000L)));
        // 不足一天：天数为 00
        long hours = (3 * 3600 + 4 * 60 + 5) * 1000L;
        assertEquals("00天03时04分05秒", TimeUtil.fomatToDDHHMMSS(hours - (86400000L + 28800000L)));
        assertEquals("00030405", TimeUtil.formatToDDHHMM(hours - (86400000L + 28800000L)));
        // 日期按本机时区
        TimeZone saved = TimeZone.getDefault();
        try {
            // 1514736000000 ms is midnight of the asserted day in UTC+8, so pinning the default
            // zone makes the expected strings independent of the machine. The finally block
            // restores the zone for later tests.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
            assertEquals("2018-01-01", TimeUtil.longToTime(1514736000000L, 5));
            assertEquals("2018-01-01 00:00:00", TimeUtil.longToTime(1514736000000L, -1));
            assertEquals("2018-01-01", TimeUtil.getDay2(1514736000000L));
        } finally {
            TimeZone.setDefault(saved);
        }
        // 折扣：85 -> 8.5折；积分：28.33 元 -> 283 积分
        assertEquals("8.5折", DoubleTool.div(85, 10.0) + "折");
        assertEquals("9.0折", DoubleTool.div(90, 10.0) + "折");
        assertEquals(283, Math.round(DoubleTool.mul(28.33, 10)));
        // A delta of 0 demands exact equality. add must therefore return exactly 0.3, unlike plain
        // double addition, which gives 0.30000000000000004.
        assertEquals(0.3, DoubleTool.add(0.1, 0.2), 0);
    }
}
