/*
 * Walks the three tabs of OrderManageAct. Each tab is a fragment whose child list fragments carry
 * an int "type" argument: 0 for in progress, 1 for finished. Helpers find a tab fragment by class
 * and a child list by its type, and they switch the segment control with synthetic touches at the
 * centre of a segment. The main case checks which seeded orders land in which list, what the rows
 * show and which detail screen each row opens. Other cases check that orderType "1" selects the
 * goods tab and that an unpaid store order shows a countdown with pay and cancel actions.
 */
package com.norleria.userapp.my;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.norleria.userapp.R;
import com.norleria.userapp.bean.my.ActivitysOrder;
import com.norleria.userapp.bean.my.GoodsOrder;
import com.norleria.userapp.bean.my.StoreOrder;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.my.ui.activity.ActivitysOrderDetailActivity;
import com.norleria.userapp.module.my.ui.activity.GoodsOrderDetailActivity;
import com.norleria.userapp.module.my.ui.activity.OrderManageAct;
import com.norleria.userapp.module.my.ui.activity.StoreOrderDetailActivity;
import com.norleria.userapp.module.my.ui.fragment.ActivitysOrderFragment;
import com.norleria.userapp.module.my.ui.fragment.GoodsOrderFragment;
import com.norleria.userapp.module.my.ui.fragment.StoreOrderFragment;
import com.sevenheaven.segmentcontrol.SegmentControl;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 我的订单：商家、商品、活动三类，各分进行中和已完成。
 */
public class OrderListTest extends MyScreens {

    /** 某一类订单页里 type（0 进行中、1 已完成）那张列表的根视图 */
    static View list(Fragment kind, int type) {
        // Returns the view of the first child whose "type" argument equals type and whose view
        // exists. It returns null when that list has no view yet, which is why callers wait for a
        // non-null result.
        for (Fragment f : kind.getChildFragmentManager().getFragments()) {
            // The default of -1 never equals 0 or 1, so children without a type argument are
            // skipped.
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the given class in the activity's fragment manager, or null if
     * there is none.
     */
    static <T extends Fragment> T kind(OrderManageAct act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** 点分段控件的第 index 段（进行中 0、已完成 1） */
    static void segment(Fragment kind, int index) {
        SegmentControl sc = (SegmentControl) kind.getView().findViewById(R.id.segment_control);
        // Gives the control an explicit 600x80 size and layout, so the touch coordinates below
        // fall inside a known segment.
        sc.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        sc.layout(0, 0, 600, 80);
        long t = SystemClock.uptimeMillis();
        // Two segments across 600 pixels are 300 wide each: index 0 gives x=150 and index 1 gives
        // x=450, the centre of each; y=40 is the vertical middle.
        float x = 300 * index + 150;
        // A DOWN followed by an UP at the same point and time forms a single tap.
        sc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 40, 0));
        sc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 40, 0));
    }

    static OrderManageAct openOrders() throws Exception {
        MainActivity main = openMe();
        me(main).getView().findViewById(R.id.ll_order_manage).performClick();
        // follow() takes the activity class the click should have started; settle() then lets the
        // order screen's first load finish.
        OrderManageAct act = follow(main, OrderManageAct.class);
        settle();
        return act;
    }

    @Test
    public void ordersByKindInProgressAndFinished() throws Exception {
        login(MOBILE, PASSWORD);
        final OrderManageAct act = openOrders();
        TabLayout tabs = (TabLayout) act.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("商家", tabs.getTabAt(0).getText().toString());

        // 商家：两张门店买单都已完成，进行中为空
        final StoreOrderFragment store = kind(act, StoreOrderFragment.class);
        // Store tab: the in-progress list shows its empty view before the finished segment is
        // tapped.
        waitFor(() -> list(store, 0).findViewById(R.id.ll_list_null).getVisibility() == View.VISIBLE);
        segment(store, 1);
        // The finished list may have no view until its segment is tapped, hence the null check
        // before reading its data.
        waitFor(() -> list(store, 1) != null && data(list(store, 1), R.id.rv_list).size() == 2);
        // After the switch the in-progress list is hidden but its view still exists, so
        // list(store, 0) still finds it.
        assertEquals(View.GONE, list(store, 0).getVisibility());
        List<?> done = data(list(store, 1), R.id.rv_list);
        // Order 201800000002 comes before 201800000001 in the finished list.
        assertEquals("201800000002", ((StoreOrder) done.get(0)).getOrderNO());
        assertEquals("201800000001", ((StoreOrder) done.get(1)).getOrderNO());
        View first = row(list(store, 1), R.id.rv_list, 0);
        assertEquals("星光KTV", text(first, R.id.tv_title));
        // 行里是服务端给的操作按钮
        assertTrue(withText(first, "评价晒单") != null);
        first.performClick();
        Intent detail = nextStarted(act);
        assertEquals(StoreOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes the order id "2", not the order number, to the detail screen.
        assertEquals("2", detail.getStringExtra("order_id"));

        // 商品：待收货的一张在进行中
        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(1);
        final GoodsOrderFragment goods = kind(act, GoodsOrderFragment.class);
        waitFor(() -> list(goods, 0) != null && data(list(goods, 0), R.id.rv_list).size() == 1);
        assertEquals("201800000003", ((GoodsOrder) data(list(goods, 0), R.id.rv_list).get(0)).getOrderNO());
        row(list(goods, 0), R.id.rv_list, 0).performClick();
        assertEquals(GoodsOrderDetailActivity.class.getName(), nextStarted(act).getComponent().getClassName());

        // 活动：已报名的一张在进行中，已完成为空
        ((ViewPager) act.findViewById(R.id.viewPager)).setCurrentItem(2);
        final ActivitysOrderFragment acts = kind(act, ActivitysOrderFragment.class);
        waitFor(() -> list(acts, 0) != null && data(list(acts, 0), R.id.rv_list).size() == 1);
        assertEquals("201800000004", ((ActivitysOrder) data(list(acts, 0), R.id.rv_list).get(0)).getOrderNO());
        segment(acts, 1);
        waitFor(() -> list(acts, 1) != null && list(acts, 1).findViewById(R.id.ll_list_null).getVisibility() == View.VISIBLE);
        // Clicked after the finished segment was selected; the in-progress row is still reachable
        // through list(acts, 0).
        row(list(acts, 0), R.id.rv_list, 0).performClick();
        assertEquals(ActivitysOrderDetailActivity.class.getName(), nextStarted(act).getComponent().getClassName());
    }

    @Test
    public void afterPayingGoodsTheGoodsTabOpens() throws Exception {
        login(MOBILE, PASSWORD);
        // 收银台付完商品订单后带 orderType "1" 打开订单页
        OrderManageAct act = build(OrderManageAct.class, new Intent().putExtra("orderType", "1"));
        assertEquals(1, ((ViewPager) act.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void unpaidOrderCountsDownInTheList() throws Exception {
        login(MOBILE, PASSWORD);
        // Seeds an unpaid store order before the order screen opens, so the first load already
        // includes it.
        unpaidOrder(0, "store_id", 1, 500);
        final OrderManageAct act = openOrders();
        final StoreOrderFragment store = kind(act, StoreOrderFragment.class);
        waitFor(() -> data(list(store, 0), R.id.rv_list).size() == 1);
        settle();
        View row = row(list(store, 0), R.id.rv_list, 0);
        // 待付款：不显示状态文字，显示 30 分钟倒计时和去支付、取消订单
        assertEquals(View.GONE, row.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_timer).getVisibility());
        // Looks the row up again on every poll, and waits for the buttons and the single countdown
        // text together, since they may be filled in after the first bind.
        waitFor(() -> {
            View r = row(list(store, 0), R.id.rv_list, 0);
            View timer = r.findViewById(R.id.ll_timer);
            return withText(r, "去支付") != null && withText(r, "取消订单") != null
                    && ((android.view.ViewGroup) timer).getChildCount() == 1
                    && ((android.widget.TextView) ((android.view.ViewGroup) timer).getChildAt(0)).getText().toString().endsWith("后交易关闭");
        });
    }
}
