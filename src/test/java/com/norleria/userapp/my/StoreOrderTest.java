/*
 * Drives the store-purchase order screens against the emulated server. Each test logs in and opens
 * an order detail or the older order-info page. It then taps a bottom action, answers the confirm
 * dialog, and checks both the refreshed screen and the order record the server holds. The helper
 * detail builds the detail screen and blocks until its button row has children, which shows the
 * order has loaded. The helper operate taps a button in that row by its label. Reads of server
 * records take the lock on server.data(), because the server updates them from its own thread.
 */
package com.norleria.userapp.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.home.ui.activity.CheckOutActivity;
import com.norleria.userapp.module.my.ui.activity.StoreOrderDetailActivity;
import com.norleria.userapp.module.my.ui.activity.StoreOrderInfoAct;
import com.norleria.userapp.module.my.ui.fragment.StoreOrderFragment;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 门店买单订单：付款、取消、删除、申请和撤销退款、给商家打电话。
 */
public class StoreOrderTest extends MyScreens {

    /**
     * The screen loads the order named by the "order_id" extra. Returning before ll_buttons has
     * children would let the next operate call find no button.
     */
    static StoreOrderDetailActivity detail(String orderId) throws Exception {
        final StoreOrderDetailActivity act = build(StoreOrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
        waitFor(() -> ((android.view.ViewGroup) act.findViewById(R.id.ll_buttons)).getChildCount() > 0);
        return act;
    }

    /** 点底部写着 title 的操作按钮 */
    static void operate(StoreOrderDetailActivity act, String title) {
        click(act.findViewById(R.id.ll_buttons), title);
    }

    /**
     * Goes through the order list rather than detail, so the test can also check that the list
     * refreshes after payment. The order is created for store 1 with an amount of 500.
     */
    @Test
    public void payAnUnpaidStoreOrder() throws Exception {
        login(MOBILE, PASSWORD);
        JSONObject o = unpaidOrder(0, "store_id", 1, 500);
        // 我的订单 → 商家 → 进行中里的这张 → 详情
        final StoreOrderFragment store = OrderListTest.kind(OrderListTest.openOrders(), StoreOrderFragment.class);
        // The in-progress tab (index 0) must show exactly the one new order before its first row
        // is tapped.
        waitFor(() -> data(OrderListTest.list(store, 0), R.id.rv_list).size() == 1);
        row(OrderListTest.list(store, 0), R.id.rv_list, 0).performClick();
        final StoreOrderDetailActivity act = follow(store.getActivity(), StoreOrderDetailActivity.class);
        waitFor(() -> ((android.view.ViewGroup) act.findViewById(R.id.ll_buttons)).getChildCount() > 0);
        assertEquals("粤味轩茶餐厅", text(act.getWindow().getDecorView(), R.id.tv_order_title));
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_timer).getVisibility());

        operate(act, "去支付");
        final CheckOutActivity checkout = payInCheckout(act, o.getString("order_no"), PASSWORD);
        // The test expects the server to record status 7 once checkout has paid the order.
        assertEquals(7, orderStatus(o.getString("order_no")));
        // 付完回到详情，详情重新读出已付款的订单
        waitFor(checkout::isFinishing);
        // Robolectric does not hand a finished activity's result back by itself. The test replays
        // the pending request with the checkout's result code, and this is what makes the detail
        // screen reload.
        Shadows.shadowOf(act).receiveResult(Shadows.shadowOf(act).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(checkout).getResultCode(), null);
        waitFor(() -> act.findViewById(R.id.tv_timer).getVisibility() == View.GONE);
        assertNull(withText(act.findViewById(R.id.ll_buttons), "去支付"));
        // 列表也刷新：进行中不再有这张
        waitFor(() -> data(OrderListTest.list(store, 0), R.id.rv_list).isEmpty());
        synchronized (server.data()) {
            // Assumes user 1 starts with 5000 points and that paying deducts exactly the 500 of
            // the order.
            assertEquals(5000 - 500, server.data().user(1).getIntValue("integral"));
        }
    }

    /**
     * A cancelled order must lose its timer and gain a delete action. Deleting must close the
     * screen and mark the record deleted.
     */
    @Test
    public void cancelThenDeleteAStoreOrder() throws Exception {
        login(MOBILE, PASSWORD);
        final JSONObject o = unpaidOrder(0, "store_id", 1, 500);
        final StoreOrderDetailActivity act = detail(o.getString("order_id"));

        operate(act, "取消订单");
        clickInDialog(dialogWith("您确定要取消订单吗？"), "取消订单");
        // The server status must reach 5 before the success dialog is looked for, since that
        // dialog only appears after the request returns.
        waitFor(() -> orderStatus(o.getString("order_no")) == 5);
        clickInDialog(dialogWith("取消订单成功！"), "好的");
        waitFor(() -> withText(act.findViewById(R.id.ll_buttons), "删除订单") != null);
        assertEquals(View.GONE, act.findViewById(R.id.tv_timer).getVisibility());

        operate(act, "删除订单");
        clickInDialog(dialogWith("您确定要删除订单吗？"), "删除订单");
        waitFor(act::isFinishing);
        assertEquals(1, order(o.getString("order_no")).getIntValue("deleted"));
        assertEquals("删除成功", lastToast());
    }

    /**
     * Applying moves seeded order 201800000002 to status 8 with flag_refund 1. Withdrawing returns
     * it to status 7 with flag_refund 0.
     */
    @Test
    public void askForThenCancelARefund() throws Exception {
        login(MOBILE, PASSWORD);
        final StoreOrderDetailActivity act = detail("2");
        assertEquals("星光KTV", text(act.getWindow().getDecorView(), R.id.tv_order_title));

        operate(act, "申请退款");
        clickInDialog(dialogWith("您确定要申请退款吗？"), "申请退款");
        waitFor(() -> orderStatus("201800000002") == 8);
        assertEquals(1, order("201800000002").getIntValue("flag_refund"));
        clickInDialog(dialogWith("申请退款成功！"), "好的");
        // 重新载入后：退款信息和“撤销退款”
        waitFor(() -> withText(act.findViewById(R.id.ll_buttons), "撤销退款") != null);
        // ll_chargeback is visible only after the detail has been reloaded with the refund data.
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_chargeback).getVisibility());

        operate(act, "撤销退款");
        clickInDialog(dialogWith("您确定要取消退款吗？"), "取消退款");
        waitFor(() -> orderStatus("201800000002") == 7);
        assertEquals(0, order("201800000002").getIntValue("flag_refund"));
    }

    /**
     * CALL_PHONE is granted first, and the tapped number is expected to go out as ACTION_CALL.
     * Sheet items 1 and 0 map to the two numbers asserted below.
     */
    @Test
    public void callTheStore() throws Exception {
        login(MOBILE, PASSWORD);
        Shadows.shadowOf(CustomerApplication.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        StoreOrderDetailActivity act = detail("1");
        act.findViewById(R.id.tv_subtitle).performClick();
        Dialog sheet = sheet();
        assertNotNull(withText(sheet.getWindow().getDecorView(), "联系电话"));
        // 商家登记了两个号码
        pickInSheet(sheet, 1);
        Intent call = nextStarted(act);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getDataString());
        pickInSheet(sheet, 0);
        assertEquals("tel:02038881234", nextStarted(act).getDataString());
    }

    /**
     * This page is keyed by the order number under the "OrderId" extra, and its centre button
     * carries the refund action.
     */
    @Test
    public void refundFromTheOrderInfoOfAPointsRecord() throws Exception {
        login(MOBILE, PASSWORD);
        // 积分记录打开的是旧版订单信息页（OrderId 为订单号）
        final StoreOrderInfoAct act = build(StoreOrderInfoAct.class, new Intent().putExtra("OrderId", "201800000002"));
        waitFor(() -> "星光KTV".equals(text(act.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("我要退单", text(act.getWindow().getDecorView(), R.id.tv_btn_center));
        act.findViewById(R.id.tv_btn_center).performClick();
        clickInDialog(dialogWith("我要退款"), "我要退款");
        waitFor(() -> orderStatus("201800000002") == 8);
    }

    /**
     * Only checks which labels the button row holds for seeded order 1.
     */
    @Test
    public void refundWindowPassedNoRefund() throws Exception {
        login(MOBILE, PASSWORD);
        // 订单 1 已评价、退款期已过：只有查看评价和删除
        StoreOrderDetailActivity act = detail("1");
        View buttons = act.findViewById(R.id.ll_buttons);
        assertNull(withText(buttons, "申请退款"));
        assertNotNull(withText(buttons, "查看评价"));
        assertNotNull(withText(buttons, "删除订单"));
    }

    /**
     * Choosing 取消 in the confirm dialog must close it without sending the delete. The screen stays
     * open and deleted stays 0.
     */
    @Test
    public void deleteAskedFirstAndCanBeKeptOff() throws Exception {
        login(MOBILE, PASSWORD);
        StoreOrderDetailActivity act = detail("1");
        operate(act, "删除订单");
        Dialog ask = dialogWith("您确定要删除订单吗？");
        clickInDialog(ask, "取消");
        settle();
        assertFalse(ask.isShowing());
        assertFalse(act.isFinishing());
        assertEquals(0, order("201800000001").getIntValue("deleted"));
    }

    /** 超时关闭的订单在旧版订单信息页重新下单：到同一商家买单 */
    @Test
    public void reorderAClosedOrderFromTheOrderInfo() throws Exception {
        login(MOBILE, PASSWORD);
        JSONObject o = unpaidOrder(0, "store_id", 1, 500);
        synchronized (server.data()) {
            // Setting the payment deadline one second in the past, in epoch seconds, makes the
            // order load as closed.
            order(o.getString("order_no")).put("pay_exptime", System.currentTimeMillis() / 1000 - 1);
        }
        final StoreOrderInfoAct act = build(StoreOrderInfoAct.class, new Intent().putExtra("OrderId", o.getString("order_no")));
        waitFor(() -> "重新下单".equals(text(act.getWindow().getDecorView(), R.id.tv_btn_right)));
        act.findViewById(R.id.tv_btn_right).performClick();
        Intent next = nextStarted(act);
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        // The right button restarts checkout of type 0 for store id "1", the same store the order
        // was created for.
        assertEquals(0, next.getIntExtra("checkoutType", -1));
        assertEquals("1", next.getStringExtra("id"));
    }

    /**
     * The deadline is set a couple of seconds ahead, so the screen's countdown runs out while it
     * is open. The screen must then show the timed-out status, no buttons and a hidden timer.
     */
    @Test
    public void unpaidOrderClosesWhenTheTimeRunsOut() throws Exception {
        login(MOBILE, PASSWORD);
        JSONObject o = unpaidOrder(0, "store_id", 1, 500);
        synchronized (server.data()) {
            // 两秒后付款期限到
            order(o.getString("order_no")).put("pay_exptime", System.currentTimeMillis() / 1000 + 2);
        }
        final StoreOrderDetailActivity act = build(StoreOrderDetailActivity.class, new Intent().putExtra("order_id", o.getString("order_id")));
        waitFor(() -> "订单超时未支付".equals(text(act.getWindow().getDecorView(), R.id.tv_order_status)));
        assertEquals(0, ((android.view.ViewGroup) act.findViewById(R.id.ll_buttons)).getChildCount());
        assertTrue(act.findViewById(R.id.tv_timer).getVisibility() == View.GONE);
    }
}
