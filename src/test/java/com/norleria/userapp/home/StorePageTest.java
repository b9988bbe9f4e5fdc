/*
 * Opens a store page by id against the test server, then follows its buttons and checks the
 * Intents each one starts. The buttons cover the call sheet, the map, pay while logged out and
 * logged in, the photo album and the image viewer. openStore waits for both the store name and the
 * photo counter before returning, so each test starts from a loaded page. The comments tab is
 * reached by switching the page's ViewPager and then looking the fragment up in the fragment
 * manager. The last test logs in as a user barred from paying and checks the banner and its
 * dialog.
 */
package com.norleria.userapp.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.StoreComment;
import com.norleria.userapp.module.common.ui.activity.LoginAct;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.norleria.userapp.module.home.ui.activity.StorePhotosAct;
import com.norleria.userapp.module.home.ui.adapter.StoreCommentAdapter;
import com.norleria.userapp.module.home.ui.fragment.SpecialStoreInfoAssessFmt;
import com.views.BaseBaiduMapActivity;
import com.views.ImageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商家页面：信息、特权、照片、电话、地图，相册，评价，被禁止门店买单时的提示
 */
public class StorePageTest extends HomeScreens {

    /**
     * The wait ends only when the name matches and the photo counter is non-empty, so callers can
     * read the header fields and counter without waiting again.
     */
    private SpecialStoreInfoAct openStore(String storeId, final String name) throws Exception {
        final SpecialStoreInfoAct page = build(SpecialStoreInfoAct.class, new Intent().putExtra("StoreId", storeId));
        waitFor(() -> name.equals(text(page.findViewById(android.R.id.content), R.id.tv_store_name))
                && text(page.findViewById(android.R.id.content), R.id.tv_img_page).length() > 0);
        return page;
    }

    @Test
    public void storeInfoCallAndMap() throws Exception {
        SpecialStoreInfoAct page = openStore("1", "粤味轩茶餐厅");
        View root = page.findViewById(android.R.id.content);
        // The pay button's text is built from store 1's discount.
        assertEquals("8.5折买单", text(root, R.id.tv_pay));
        // The counter shows the first of the store's three photos.
        assertEquals("1 / 3", text(root, R.id.tv_img_page));
        assertEquals("09:00 ~ 22:00", text(root, R.id.tv_time));
        assertTrue(text(root, R.id.tv_store_address).endsWith("天河路 208 号 3 楼"));
        // One welfare page is expected, and the benefit text is looked for anywhere inside that
        // pager.
        assertEquals(1, ((ViewPager) root.findViewById(R.id.walfare_viewPager)).getAdapter().getCount());
        assertTrue(texts(root.findViewById(R.id.walfare_viewPager)).contains("免费WiFi"));

        //电话：两个号码，选第一个拨号
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted before the click, so the chosen number leads straight to an
        // ACTION_CALL Intent, with no permission prompt in between.
        root.findViewById(R.id.ll_call).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView phones = find(sheet.getWindow().getDecorView(), ListView.class);
        assertEquals(2, phones.getAdapter().getCount());
        // Position 0 picks the first of the two numbers; the view argument can be null because
        // only the position is used here.
        phones.performItemClick(null, 0, 0);
        Intent call = nextStarted(page);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02038881234", call.getDataString());

        //地图
        root.findViewById(R.id.ll_address).performClick();
        Intent map = nextStarted(page);
        assertEquals(BaseBaiduMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("粤味轩茶餐厅", map.getStringExtra("name"));
        // The latitude is compared as a double with a 1e-6 tolerance.
        assertEquals(23.13221, map.getDoubleExtra("lat", 0), 1e-6);

        //没登录时买单先去登录
        root.findViewById(R.id.tv_pay).performClick();
        // Without a logged-in user, the pay button starts the login screen instead of checkout.
        assertEquals(LoginAct.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void loggedInPayOpensCheckout() throws Exception {
        login("13800000001", "123456");
        SpecialStoreInfoAct page = openStore("1", "粤味轩茶餐厅");
        page.findViewById(R.id.tv_top_pay).performClick();
        Intent checkout = nextStarted(page);
        assertEquals(CheckOutActivity.class.getName(), checkout.getComponent().getClassName());
        // Type 0 with the store id as "id" is the pay-at-store checkout; paying an existing order
        // in MyScreens expects type 9 instead.
        assertEquals(0, checkout.getIntExtra("checkoutType", -1));
        assertEquals("1", checkout.getStringExtra("id"));
    }

    @Test
    public void photoAlbum() throws Exception {
        SpecialStoreInfoAct page = openStore("1", "粤味轩茶餐厅");
        page.findViewById(R.id.tv_img_page).performClick();
        Intent album = nextStarted(page);
        assertEquals(StorePhotosAct.class.getName(), album.getComponent().getClassName());

        // The album Intent captured from the store page is passed straight to build, so the photos
        // screen gets exactly the extras the store page set.
        StorePhotosAct photos = build(StorePhotosAct.class, album);
        RecyclerView grid = (RecyclerView) photos.findViewById(R.id.rv_photos);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Clicking the third photo should open the viewer on index 2 while still passing all three
        // URLs.
        rows(grid).get(2).performClick();
        Intent viewer = nextStarted(photos);
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.getStringArrayListExtra("imgUrls").size());
        ImageActivity viewerPage = build(ImageActivity.class, viewer);
        assertEquals(2, ((ViewPager) viewerPage.findViewById(R.id.vp_image)).getCurrentItem());
    }

    /**
     * Switching to page 1 of the store's pager makes the comments fragment exist; the loop then
     * returns the first SpecialStoreInfoAssessFmt found, or null if none is attached, and callers
     * call getView() on the result directly.
     */
    private static SpecialStoreInfoAssessFmt comments(SpecialStoreInfoAct page) {
        ((ViewPager) page.findViewById(R.id.vp_store_info)).setCurrentItem(1);
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SpecialStoreInfoAssessFmt) {
                return (SpecialStoreInfoAssessFmt) f;
            }
        }
        return null;
    }

    @Test
    public void storeComments() throws Exception {
        SpecialStoreInfoAct page = openStore("1", "粤味轩茶餐厅");
        View view = comments(page).getView();
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.rv_list);
        // The data is null before the load finishes, hence the null check before the size test;
        // store 1 has three seeded comments.
        waitFor(() -> ((StoreCommentAdapter) list.getAdapter()).getData() != null
                && ((StoreCommentAdapter) list.getAdapter()).getData().size() == 3);
        StoreComment newest = ((StoreCommentAdapter) list.getAdapter()).getData().get(0);
        assertEquals("环境好, 折扣实在。", newest.getContent());
        assertEquals(View.GONE, view.findViewById(R.id.ll_empty_tips).getVisibility());
        // The result of rows is unused; it is called before texts gathers the shown text of the
        // list.
        rows(list);
        String shown = texts(list);
        assertTrue(shown, shown.contains("商家评分"));
        assertTrue(shown, shown.contains("感谢您的好评, 欢迎再次光临!"));
    }

    @Test
    public void storeWithoutComments() throws Exception {
        SpecialStoreInfoAct page = openStore("2", "川湘小馆");
        final View view = comments(page).getView();
        // Store 2 has no comments, so the empty tips must become visible while the list itself
        // stays hidden.
        waitFor(() -> view.findViewById(R.id.ll_empty_tips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.rv_list).getVisibility());
    }

    //被禁止门店买单的用户：商家页面显示提示条，点开是原因
    @Test
    public void payDisabledOnStorePage() throws Exception {
        login("13800000004", "123456");
        final SpecialStoreInfoAct page = openStore("1", "粤味轩茶餐厅");
        // The banner only appears after the logged-in user's pay status comes back, so the test
        // waits for it before clicking.
        waitFor(() -> page.findViewById(R.id.ll_disable_pay_1).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.ll_disable_pay_1).performClick();
        assertTrue(dialogText().contains("您的账号存在异常消费记录"));
    }
}
