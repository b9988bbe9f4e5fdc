/*
 * Checks the route from the events filter popup's footer to dialling a customer-service hotline,
 * with and without the CALL_PHONE permission. openHotlines waits for MainActivity's system data
 * first, because the numbers in the sheet are compared with that data.
 */
package com.norleria.userapp.discovery;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.bean.my.MyMainInfo;
import com.norleria.userapp.module.common.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 想发布活动：筛选弹窗底部"我要发布活动" → 联系客服 → 拨客服热线。
 */
public class PublishActivityHotlineTest extends DiscoveryScreens {

    /** 打开发现页，等"我"页签读到客服信息，从活动筛选弹窗走到热线列表 */
    private static Dialog openHotlines(MainActivity main) throws Exception {
        waitFor(() -> main.getSystemData() != null);
        main.findViewById(R.id.ll_events).performClick();
        withText(latestPopup().getContentView(), "我要发布活动").performClick();
        clickInDialog(latestDialog(), "联系客服");
        return latestDialog();
    }

    @Test
    public void callTheHotlineFromTheFilterFooter() throws Exception {
        login("13800000001", "123456");
        // Granted before the tap, so that picking a sheet item can start the call.
        Shadows.shadowOf(CustomerApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = openDiscovery();
        Dialog hotlines = openHotlines(main);
        MyMainInfo.SystemDataBean.CustomerServiceBean service = main.getSystemData().getCustomer_service();
        assertEquals(service.getHotline().get(0), sheetItem(hotlines, 0));

        pickInSheet(hotlines, 0);
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled URI is the first hotline with its dashes removed; for example, 020-1234
        // becomes tel:0201234.
        assertEquals("tel:" + service.getHotline().get(0).replace("-", ""), call.getDataString());
        assertFalse(hotlines.isShowing());
    }

    @Test
    public void withoutCallPermissionNothingIsDialled() throws Exception {
        login("13800000001", "123456");
        MainActivity main = openDiscovery();
        Dialog hotlines = openHotlines(main);

        pickInSheet(hotlines, 0);
        // In contrast with the granted case, the pick neither starts an activity nor dismisses the
        // sheet.
        assertNull(nextStarted(main));
        assertTrue(hotlines.isShowing());
    }
}
