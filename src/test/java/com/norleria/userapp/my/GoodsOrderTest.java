/*
 * Checks the goods order screens: confirming receipt with the pay password from the detail page
 * and from the order list, a wrong password leaving the order unchanged, copying the express
 * number, and paying, cancelling and deleting an order. Seeded order 3 (number 201800000003)
 * starts in status 3 and moves to 7 when receipt is confirmed. New orders come from
 * MyScreens.unpaidOrder, and each test checks the server-side status after the UI action.
 */
package com.norleria.userapp.my;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.my.ui.activity.GoodsOrderDetailActivity;
import com.norleria.userapp.module.my.ui.activity.OrderManageAct;
import com.norleria.userapp.module.my.ui.fragment.GoodsOrderFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * 商品订单：付款、取消、删除、凭支付密码确认收货、复制快递单号。
 */
public class GoodsOrderTest extends MyScreens {

    /**
     * The detail counts as loaded once its action buttons exist.
     */
    static GoodsOrderDetailActivity detail(String orderId) throws Exception {
        final GoodsOrderDetailActivity act = build(GoodsOrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
        waitFor(() -> ((ViewGroup) act.findViewById(R.id.ll_buttons)).getChildCount() > 0);
        return act;
    }

    static void operate(GoodsOrderDetailActivity act, String title) {
        click(act.findViewById(R.id.ll_buttons), title);
    }

    /** 在支付密码对话框里输入密码（输满 6 位即提交） */
    static void typePayPassword(String title, String password) throws Exception {
        // The password is written into the first EditText found in the dialog with that title.
        Dialog dialog = dialogWith(title);
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
    }

    @Test
    public void confirmReceiptWithThePayPassword() throws Exception {
        login(MOBILE, PASSWORD);
        final GoodsOrderDetailActivity act = detail("3");
        View root = act.getWindow().getDecorView();
        assertEquals("智能保温杯", text(root, R.id.tv_order_title));
        assertEquals("张小V", text(root, R.id.tv_nickname));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_express_info).getVisibility());

        operate(act, "确认收货");
        typePayPassword("输入支付密码确认收货", PASSWORD);
        // Status 7 is the state after receipt is confirmed; the buttons then switch from confirm
        // to delete.
        waitFor(() -> orderStatus("201800000003") == 7);
        clickInDialog(dialogWith("确认收货成功！"), "好的");
        waitFor(() -> withText(act.findViewById(R.id.ll_buttons), "确认收货") == null
                && withText(act.findViewById(R.id.ll_buttons), "删除订单") != null);
    }

    @Test
    public void wrongPayPasswordKeepsTheOrder() throws Exception {
        login(MOBILE, PASSWORD);
        GoodsOrderDetailActivity act = detail("3");
        operate(act, "确认收货");
        typePayPassword("输入支付密码确认收货", "000000");
        // A wrong password only shows the toast, so order 3 stays in status 3.
        waitFor(() -> "支付密码错误, 请重新输入".equals(lastToast()));
        assertEquals(3, orderStatus("201800000003"));
    }

    @Test
    public void confirmReceiptFromTheList() throws Exception {
        login(MOBILE, PASSWORD);
        // orderType "1" opens the manager on goods orders; list(goods, 0) is the first tab, which
        // holds order 3 before it is confirmed.
        final OrderManageAct act = build(OrderManageAct.class, new Intent().putExtra("orderType", "1"));
        final GoodsOrderFragment goods = OrderListTest.kind(act, GoodsOrderFragment.class);
        waitFor(() -> OrderListTest.list(goods, 0) != null && data(OrderListTest.list(goods, 0), R.id.rv_list).size() == 1);
        // settle runs between loading and clicking so the row is ready before its button is
        // pressed.
        settle();
        click(row(OrderListTest.list(goods, 0), R.id.rv_list, 0), "确认收货");
        typePayPassword("输入支付密码确认收货", PASSWORD);
        waitFor(() -> orderStatus("201800000003") == 7);
        // 列表刷新后这张单进了已完成
        waitFor(() -> data(OrderListTest.list(goods, 0), R.id.rv_list).isEmpty());
    }

    @Test
    public void copyTheExpressNumber() throws Exception {
        login(MOBILE, PASSWORD);
        GoodsOrderDetailActivity act = detail("3");
        assertEquals("SF1000000001", text(act.getWindow().getDecorView(), R.id.tv_express_number));
        act.findViewById(R.id.bts_copy_number).performClick();
        // The copy is checked through the system clipboard's primary clip, first item.
        ClipboardManager cm = (ClipboardManager) CustomerApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1000000001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
    }

    @Test
    public void payCancelAndDeleteAGoodsOrder() throws Exception {
        login(MOBILE, PASSWORD);
        // Type 1 is a goods order; 990 points give an amount of 99, and unpaidOrder attaches a
        // shipping address.
        JSONObject paid = unpaidOrder(1, "goods_id", 1, 990);
        GoodsOrderDetailActivity act = detail(paid.getString("order_id"));
        // Unpaid orders show no express block.
        assertEquals(View.GONE, act.findViewById(R.id.ll_express_info).getVisibility());
        operate(act, "去支付");
        payInCheckout(act, paid.getString("order_no"), PASSWORD);
        assertEquals(1, orderStatus(paid.getString("order_no")));

        final JSONObject o = unpaidOrder(1, "goods_id", 1, 990);
        final GoodsOrderDetailActivity second = detail(o.getString("order_id"));
        operate(second, "取消订单");
        clickInDialog(dialogWith("您确定要取消订单吗？"), "取消订单");
        waitFor(() -> orderStatus(o.getString("order_no")) == 5);
        clickInDialog(dialogWith("取消订单成功！"), "好的");
        waitFor(() -> withText(second.findViewById(R.id.ll_buttons), "删除订单") != null);
        operate(second, "删除订单");
        clickInDialog(dialogWith("您确定要删除订单吗？"), "删除订单");
        waitFor(second::isFinishing);
        assertEquals(1, order(o.getString("order_no")).getIntValue("deleted"));
    }

    @Test
    public void groupBuyingOverNoPayment() throws Exception {
        login(MOBILE, PASSWORD);
        // 商品 3 的团购已结束
        JSONObject o = unpaidOrder(1, "goods_id", 3, 450);
        GoodsOrderDetailActivity act = detail(o.getString("order_id"));
        operate(act, "去支付");
        dialogWith("活动已结束");
        assertNull(nextStarted(act));
        assertFalse(act.isFinishing());
        // Refusal leaves the order unpaid, in status 0, unlike the activity case, which does not
        // check status.
        assertEquals(0, orderStatus(o.getString("order_no")));
    }
}
