/*
 * Covers the home tab of MainActivity: the category cards and how scrolling grows them, city
 * choice and its effect on store lists, the pull-down ads page, a pay-disabled notice, and pages
 * opened from scanned QR codes. startHome sets controller and main, which every test then uses,
 * while home and cards look up the HomeFragment view and its cards on demand. Screens that the app
 * starts are built from the captured intents, and their results are handed back to MainActivity
 * with receiveResult.
 */
package com.norleria.userapp.home;

import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.Store;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.common.ui.activity.WebViewActivity;
import com.norleria.userapp.module.home.ui.activity.AdvertisementActivity;
import com.norleria.userapp.module.home.ui.activity.ChooseCityActivity;
import com.norleria.userapp.module.home.ui.activity.NearbyStoreListActivity;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.norleria.userapp.module.home.ui.activity.StoreTypeListAct;
import com.norleria.userapp.module.home.ui.adapter.AddressGrideAdpter;
import com.norleria.userapp.module.home.ui.fragment.HomeFragment;
import com.norleria.userapp.utils.SpUtil;
import com.norleria.userapp.widget.RetailMeNotLayout.AMzItemLayout;
import com.norleria.userapp.widget.RetailMeNotLayout.RetailMeNotLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.views.scan.MipcaActivityCapture;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页标签：分类卡片、选城市、"更多活动"、禁止支付提示、扫码打开的页面
 */
public class HomeTabTest extends HomeScreens {

    /**
     * Set by startHome; chooseCity pauses and resumes it after delivering the city result.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    //像程序那样打开主页面，等首页卡片加载出来
    private View startHome() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = controller.get();
        // Ready means the HomeFragment has a view with exactly 7 category cards; any other count
        // leaves the condition unmet.
        waitFor(() -> home() != null && cards().size() == 7);
        return home();
    }

    private View home() {
        // Returns null until a HomeFragment is attached, which the wait in startHome relies on.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private List<AMzItemLayout> cards() {
        List<AMzItemLayout> cards = new ArrayList<>();
        View home = home();
        if (home != null) {
            // Cards live in the first child of the RetailMeNotLayout; children of other types are
            // skipped, so indexes count cards only.
            ViewGroup container = (ViewGroup) ((RetailMeNotLayout) home.findViewById(R.id.l_retail_me_not)).getChildAt(0);
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof AMzItemLayout) {
                    cards.add((AMzItemLayout) container.getChildAt(i));
                }
            }
        }
        return cards;
    }

    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.t_title)).getText().toString();
    }

    @Test
    public void browseCategoryCards() throws Exception {
        startHome();
        List<AMzItemLayout> cards = cards();
        assertEquals("附近", title(cards.get(0)));
        assertEquals("美食", title(cards.get(1)));
        assertEquals("购物", title(cards.get(6)));

        cards.get(1).performClick();
        Intent typeList = nextStarted(main);
        assertEquals(StoreTypeListAct.class.getName(), typeList.getComponent().getClassName());
        // Card 1 passes its type id and name as strings: StoreType "1" and StoreName "美食".
        assertEquals("1", typeList.getStringExtra("StoreType"));
        assertEquals("美食", typeList.getStringExtra("StoreName"));

        cards.get(0).performClick();
        assertEquals(NearbyStoreListActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    //第一张展开；往上滚时，滚到顶部那张之后的下一张随滚动展开
    @Test
    public void scrollingExpandsTheNextCard() throws Exception {
        View home = startHome();
        RetailMeNotLayout list = (RetailMeNotLayout) home.findViewById(R.id.l_retail_me_not);
        List<AMzItemLayout> cards = cards();
        // Card 0 starts expanded, taller than the rest, with the list scrolled to the top.
        int expanded = cards.get(0).getLayoutParams().height;
        int normal = cards.get(1).getLayoutParams().height;
        assertTrue(expanded > normal);
        assertTrue(list.isTop());

        // Scrolling by half the expanded height grows card 1 part way, while card 2 keeps its
        // normal height; scrolling by the full expanded height makes card 1 fully expanded.
        list.scrollTo(0, expanded / 2);
        int half = cards.get(1).getLayoutParams().height;
        assertTrue(half > normal && half < expanded);
        assertEquals(normal, cards.get(2).getLayoutParams().height);
        assertFalse(list.isTop());

        list.scrollTo(0, expanded);
        assertEquals(expanded, cards.get(1).getLayoutParams().height);
    }

    @Test
    public void chooseCity() throws Exception {
        View home = startHome();
        home.findViewById(R.id.ll_location).performClick();
        // City choice is started for a result, and the same intent is used to build the chooser
        // twice below.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChooseCityActivity.class.getName(), started.intent.getComponent().getClassName());

        //定位到的城市（广州市）是选中的，返回时带回它
        ChooseCityActivity located = build(ChooseCityActivity.class, started.intent);
        final GridView grid = (GridView) located.findViewById(R.id.gv_address);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals("广东省广州市海珠区阅江西路222号", ((TextView) located.findViewById(R.id.tv_address)).getText().toString());
        AddressGrideAdpter cities = (AddressGrideAdpter) grid.getAdapter();
        assertEquals("广州市", cities.getItem(0).getCity_name());
        assertTrue(cities.getItem(0).isSelete());
        assertFalse(cities.getItem(1).isSelete());
        located.onBackPressed();
        // Leaving with back and picking a city both end with result code 32, carrying the city
        // name or the city id.
        assertEquals(32, shadowOf(located).getResultCode());
        assertEquals("广州市", shadowOf(located).getResultIntent().getStringExtra("city"));

        //点选深圳市
        ChooseCityActivity choose = build(ChooseCityActivity.class, started.intent);
        final GridView grid2 = (GridView) choose.findViewById(R.id.gv_address);
        waitFor(() -> grid2.getAdapter().getCount() == 2);
        grid2.performItemClick(grid2.getChildAt(1), 1, 1);
        assertEquals(32, shadowOf(choose).getResultCode());
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("440300", result.getStringExtra("city_id"));
        assertEquals("440300", SpUtil.readString("addressId"));

        shadowOf(main).receiveResult(started.intent, 32, result);
        // The city result is delivered and the activity is paused and resumed before the header is
        // expected to read 深圳市.
        controller.pause().resume();
        assertEquals("深圳市", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());

        //美食列出深圳的商家，区域是深圳的区
        cards().get(1).performClick();
        StoreTypeListAct food = build(StoreTypeListAct.class, nextStarted(main));
        // The tag follows FragmentPagerAdapter's android:switcher:<pager id>:<position> form, so
        // this is the pager's first page.
        final View all = food.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
        waitFor(() -> data(all, R.id.rv_store).size() == 1);
        assertEquals("海岸咖啡", ((Store) data(all, R.id.rv_store).get(0)).getStore_name());
        food.findViewById(R.id.tv_area).performClick();
        View areas = shadowOf(food.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(withText(areas, "南山区"));
        // The area popup lists a Shenzhen district such as 南山区 and no Guangzhou district such as
        // 天河区.
        assertNull(withText(areas, "天河区"));
    }

    @Test
    public void moreActivitiesPopup() throws Exception {
        View home = startHome();
        // Runs 1.5 s of delayed main-thread work queued during start-up before the pull-down.
        advance(1500);
        //有卡片时下拉打开"更多活动"
        ((PtrClassicFrameLayout) home.findViewById(R.id.pcfl_pull_to_refresh)).autoRefresh();
        Intent popup = nextStarted(main);
        assertEquals(AdvertisementActivity.class.getName(), popup.getComponent().getClassName());

        AdvertisementActivity ads = build(AdvertisementActivity.class, popup);
        // Lets the ads page's own delayed work run before its pager is read.
        advance(100);
        assertEquals(2, ((android.support.v4.view.ViewPager) ads.findViewById(R.id.vp_advertisement)).getAdapter().getCount());
        // Two pages, and one child in ll_container for each page.
        assertEquals(2, ((ViewGroup) ads.findViewById(R.id.ll_container)).getChildCount());

        //第一张是活动
        Fragment first = ads.getSupportFragmentManager().getFragments().get(0);
        first.getView().findViewById(R.id.iv_img).performClick();
        Intent web = nextStarted(ads);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Activity 1's page is recognised by its path inside the url extra.
        assertTrue(web.getStringExtra("url").contains("/act/activeDetail/activity_id/1/"));
    }

    @Test
    public void payDisabledNotice() throws Exception {
        // A different account from the one used elsewhere; for this one the pay-disabled dialog is
        // expected on start.
        login("13800000004", "123456");
        startHome();
        waitFor(() -> dialogText().contains("暂停使用门店买单"));
    }

    @Test
    public void scanStoreQrCode() throws Exception {
        View home = startHome();
        home.findViewById(R.id.iv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MipcaActivityCapture.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(336, scan.requestCode);
        // Consumes the scanner launch from the queue that nextStarted reads, so the later wait
        // matches only the store page.
        nextStarted(main);

        //扫码页从相机预览帧里识别出二维码，带着结果返回
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan.intent).setup().get();
        // The scanner's private camera field is read by reflection, so a frame can be fed to it at
        // its preview size.
        Field cameraField = MipcaActivityCapture.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame encodes a store link with v_data=3; decoding it finishes the scanner with code
        // 333, and passing that result to MainActivity opens store 3.
        shadowOf(camera).invokePreviewCallback(qrFrame("http://127.0.0.1/qr?v_type=store_info&v_data=3", size.width, size.height));
        assertTrue(capture.isFinishing());
        assertEquals(333, shadowOf(capture).getResultCode());
        shadowOf(main).receiveResult(scan.intent, 333, shadowOf(capture).getResultIntent());
        final Intent[] store = new Intent[1];
        waitFor(() -> (store[0] = nextStarted(main)) != null);
        assertEquals(SpecialStoreInfoAct.class.getName(), store[0].getComponent().getClassName());
        assertEquals("3", store[0].getStringExtra("StoreId"));

        final SpecialStoreInfoAct page = build(SpecialStoreInfoAct.class, store[0]);
        waitFor(() -> "星光KTV".equals(((TextView) page.findViewById(R.id.tv_store_name)).getText().toString()));
    }

    //相机的 NV21 预览帧：亮度平面画上二维码，色度取中值
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // Builds an NV21 frame of width*height*3/2 bytes: the first width*height bytes are the
        // luma plane, and the rest is chroma, all set to 128. Each pixel of the QR code sets luma
        // to 0 for a dark module and 255 for a light one; for example, 640×480 gives 460800 bytes,
        // of which 307200 carry the code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                frame[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    //活动、商品打开对应网页，不带 v_type 的链接直接打开
    @Test
    public void scanActivityGoodsAndUrl() throws Exception {
        View home = startHome();
        home.findViewById(R.id.iv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        nextStarted(main);

        // Each pair holds scanned text and a substring that the opened url must contain: activity
        // and goods links map to their detail paths, a plain https link opens as it is, and text
        // that is not a URL, such as a Wi-Fi string, also goes to the web view.
        String[][] cases = {
                {"http://127.0.0.1/qr?v_type=activity_info&v_data=2", "/act/activeDetail/activity_id/2/"},
                {"http://127.0.0.1/qr?v_type=goods_info&v_data=1", "/goods/goodsDetail/act_id/1/"},
                {"https://example.org/page?id=7", "https://example.org/page?id=7"},
                {"WIFI:S:shop;T:WPA;P:12345678;;", "WIFI:S:shop"}};
        for (String[] c : cases) {
            // Every case replays result code 333 for the same scan request with its text in
            // resultString, without opening the scanner again.
            shadowOf(main).receiveResult(scan.intent, 333, new Intent().putExtra("resultString", c[0]));
            final Intent[] web = new Intent[1];
            waitFor(() -> (web[0] = nextStarted(main)) != null);
            assertEquals(WebViewActivity.class.getName(), web[0].getComponent().getClassName());
            assertNotNull(web[0].getStringExtra("url"));
            // The url serves as the failure message, so a mismatch shows what was opened.
            assertTrue(web[0].getStringExtra("url"), web[0].getStringExtra("url").contains(c[1]));
        }
    }
}
