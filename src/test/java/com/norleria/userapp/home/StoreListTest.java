/*
 * Drives the store-list screens against the test server and checks what they show: a category
 * screen with two sorted pages and an area filter, the nearby list ordered by distance, and
 * keyword search with paging and history. Each test first adds rows to the server's "stores" table
 * while holding the lock on server.data(), then builds the activity. It then reads each list
 * through its StoreListAdt data rather than the rendered rows. Clicks on rows are checked through
 * the next started Intent instead of opening the target screen.
 */
package com.norleria.userapp.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.Store;
import com.norleria.userapp.module.common.ui.activity.HomeSearchAct;
import com.norleria.userapp.module.home.ui.activity.NearbyStoreListActivity;
import com.norleria.userapp.module.home.ui.activity.SpecialStoreInfoAct;
import com.norleria.userapp.module.home.ui.activity.StoreTypeListAct;
import com.norleria.userapp.module.home.ui.adapter.StoreListAdt;
import com.norleria.userapp.module.home.ui.fragment.StoreListFmt;
import com.norleria.userapp.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商家列表：分类的商家（排序、按区域筛选）、附近的商家、按关键字搜索和搜索历史
 */
public class StoreListTest extends HomeScreens {

    /**
     * Reads the adapter's backing data rather than the laid-out rows, so the result reflects what
     * was loaded even before layout; the cast assumes every list passed in is backed by a
     * StoreListAdt.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Store s : ((StoreListAdt) list.getAdapter()).getData()) {
            names.add(s.getStore_name());
        }
        return names;
    }

    /**
     * getView() is only non-null once the fragment has created its view, so this is called only
     * after the fragment has been found.
     */
    private static RecyclerView storeList(StoreListFmt page) {
        return (RecyclerView) page.getView().findViewById(R.id.rv_store);
    }

    @Test
    public void storesOfCategorySortedAndByArea() throws Exception {
        //再加一家折扣更低的美食店（越秀区）
        synchronized (server.data()) {
            // Serialising to a string and parsing back gives an independent copy, so the edits
            // below do not touch seeded store 2 and the copy keeps store 2's other fields,
            // including its area.
            JSONObject store = JSON.parseObject(JSON.toJSONString(server.data().byId("stores", 2)));
            store.put("store_name", "湘味小厨");
            // A discount of 70 is lower than the seeded stores' values, which is what puts this
            // copy first on the cheapest page below.
            store.put("store_discount", 70);
            server.data().insert("stores", store);
        }
        // StoreType "1" selects the category and StoreName is the text the screen is expected to
        // put in its title.
        Intent intent = new Intent().putExtra("StoreType", "1").putExtra("StoreName", "美食");
        final StoreTypeListAct act = build(StoreTypeListAct.class, intent);
        assertEquals("美食", ((TextView) act.findViewById(R.id.title)).getText().toString());

        //两页按 viewPager 的固定 id 找到
        final StoreListFmt all = (StoreListFmt) act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" scheme:
        // position 0 is the page in seeded order and position 1 is the page sorted by discount.
        final StoreListFmt cheapest = (StoreListFmt) act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        // Three stores on each page are the two seeded stores of this category plus the copy added
        // above.
        waitFor(() -> names(storeList(all)).size() == 3 && names(storeList(cheapest)).size() == 3);
        assertEquals(Arrays.asList("粤味轩茶餐厅", "川湘小馆", "湘味小厨"), names(storeList(all)));
        // The copy with discount 70 moves to the front, while the first page keeps its own order
        // with the copy last.
        assertEquals(Arrays.asList("湘味小厨", "粤味轩茶餐厅", "川湘小馆"), names(storeList(cheapest)));

        //按区域筛选当前页
        act.findViewById(R.id.tv_area).performClick();
        // The area choices appear in a PopupWindow, so the newest one the shadow application
        // recorded is the list just opened.
        PopupWindow popup = shadowOf(act.getApplication()).getLatestPopupWindow();
        withText(popup.getContentView(), "越秀区").performClick();
        assertEquals("越秀区", ((TextView) act.findViewById(R.id.tv_area)).getText().toString());
        // Only store 2 and its copy share that area, so the filtered page keeps those two in their
        // previous relative order.
        waitFor(() -> names(storeList(all)).equals(Arrays.asList("川湘小馆", "湘味小厨")));
        // The filter applies only to the visible page, so the cheapest page still holds all three
        // stores.
        assertEquals(3, names(storeList(cheapest)).size());

        //点一家打开商家页面
        rows(storeList(all)).get(0).performClick();
        Intent page = nextStarted(act);
        assertEquals(SpecialStoreInfoAct.class.getName(), page.getComponent().getClassName());
        // After filtering, row 0 is store 2, so its id is what the store page receives.
        assertEquals("2", page.getStringExtra("StoreId"));
    }

    @Test
    public void storesNearTheLocation() throws Exception {
        //定位点旁边 75 米的一家
        synchronized (server.data()) {
            // A copy of store 1 is moved to new coordinates so that it becomes the closest store
            // to the reported location.
            JSONObject store = JSON.parseObject(JSON.toJSONString(server.data().byId("stores", 1)));
            store.put("store_name", "塔下茶室");
            store.put("latitude", 23.107195);
            store.put("longitude", 113.324520);
            server.data().insert("stores", store);
        }
        Intent intent = new Intent().putExtra("StoreType", "0").putExtra("StoreName", "附近");
        final NearbyStoreListActivity act = build(NearbyStoreListActivity.class, intent);
        // The fragment may not be attached yet, so the check first tests for null before counting;
        // 8 is the seeded nearby stores plus the one added above.
        waitFor(() -> act.getSupportFragmentManager().findFragmentByTag("storeListFragment") != null
                && names(storeList((StoreListFmt) act.getSupportFragmentManager().findFragmentByTag("storeListFragment"))).size() == 8);
        assertEquals("海珠区阅江西路222号", ((TextView) act.findViewById(R.id.tv_address)).getText().toString());
        // The located latitude is saved as a string, which is why the comparison uses "23.10652"
        // and not a double.
        assertEquals("23.10652", SpUtil.readString("lat"));

        //由定位点近到远
        RecyclerView list = storeList((StoreListFmt) act.getSupportFragmentManager().findFragmentByTag("storeListFragment"));
        List<Store> stores = ((StoreListAdt) list.getAdapter()).getData();
        assertEquals("塔下茶室", stores.get(0).getStore_name());
        // The first row's label shows the rounded distance of the inserted store.
        assertEquals("距离: 75m", text(rows(list).get(0), R.id.tv_store_distance));
        // Each store is compared with the one before it, so the whole list must be non-decreasing
        // in distance; equal distances pass.
        for (int i = 1; i < stores.size(); i++) {
            assertTrue(stores.get(i - 1).getDistance() <= stores.get(i).getDistance());
        }
    }

    //在输入框里按回车（Robolectric 的 Activity 要告诉它当前焦点）
    private static void enter(EditText et) {
        et.requestFocus();
        shadowOf((Activity) et.getContext()).setCurrentFocus(et);
        // Only an ACTION_DOWN event is sent, with no ACTION_UP after it.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchStoresWithHistory() throws Exception {
        //再加 21 家带"茶"的，结果有两页
        synchronized (server.data()) {
            // Each copy of store 1 gets a name containing the keyword, so together with the seeded
            // match the search yields 22 results: a full page of 20 and a second page of 2.
            for (int i = 1; i <= 21; i++) {
                JSONObject store = JSON.parseObject(JSON.toJSONString(server.data().byId("stores", 1)));
                store.put("store_name", "茶室" + i);
                server.data().insert("stores", store);
            }
        }
        HomeSearchAct search = build(HomeSearchAct.class, new Intent());
        EditText et = (EditText) search.findViewById(R.id.et_search);
        et.setText("茶");
        enter(et);
        final RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_list);
        // The first page holds 20 results, so the later page loads are needed to see the rest.
        waitFor(() -> names(list).size() == 20);
        assertEquals("粤味轩茶餐厅", names(list).get(0));
        // The history is stored as a JSON array string, so one search for the keyword gives the
        // serialised one-element list.
        assertEquals(JSON.toJSONString(Arrays.asList("茶")), SpUtil.readString("StoreSearchRecord"));
        //滑到底加载第二页，接在后面
        row(search.getWindow().getDecorView(), R.id.rv_list, 20);
        waitFor(() -> names(list).size() == 22);
        // The second page is appended rather than replacing the first, so the last inserted copy
        // ends up at index 21.
        assertEquals("茶室21", names(list).get(21));
        //再到底：第三页是空的，加载更多到此为止
        final View root = search.getWindow().getDecorView();
        row(root, R.id.rv_list, 22);
        // With 22 data rows in place, position 22 is the footer row, which is read as a TextView
        // once the empty third page has come back.
        waitFor(() -> "没有更多数据了".equals(((TextView) row(root, R.id.rv_list, 22)).getText().toString()));

        //再次打开：点历史里的"茶"再搜
        HomeSearchAct again = build(HomeSearchAct.class, new Intent());
        // The history chip's text view is found by its text, and the click goes to its parent
        // view.
        View tag = withText(again.findViewById(R.id.flowlayout), "茶");
        ((View) tag.getParent()).performClick();
        final RecyclerView list2 = (RecyclerView) again.findViewById(R.id.rv_list);
        waitFor(() -> names(list2).size() == 20);
        assertEquals("茶", ((EditText) again.findViewById(R.id.et_search)).getText().toString());
        //翻到第二页后再点"茶"：从第一页重新搜
        row(again.getWindow().getDecorView(), R.id.rv_list, 20);
        waitFor(() -> names(list2).size() == 22);
        ((View) tag.getParent()).performClick();
        // Tapping the chip again while two pages are loaded drops back to one page of 20, which
        // shows the search starts over from page 1.
        waitFor(() -> names(list2).size() == 20);
        assertEquals("粤味轩茶餐厅", names(list2).get(0));
    }

    //空的关键字不去搜索，也不记进历史
    @Test
    public void emptyKeywordIsNotSearched() throws Exception {
        HomeSearchAct search = build(HomeSearchAct.class, new Intent());
        EditText et = (EditText) search.findViewById(R.id.et_search);
        et.setText("  ");
        enter(et);
        // Twenty rounds of advance(50) plus a 20 ms sleep give any queued work time to run before
        // the assertions below check that nothing happened.
        for (int i = 0; i < 20; i++) {
            advance(50);
            Thread.sleep(20);
        }
        // Not refreshing, no toast and an empty list together show that no request was made for
        // the blank text.
        assertFalse(((PtrClassicFrameLayout) search.findViewById(R.id.refreshLayout)).isRefreshing());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(names((RecyclerView) search.findViewById(R.id.rv_list)).isEmpty());
        assertEquals("", SpUtil.readString("StoreSearchRecord"));
    }
}
