/*
 * Checks the activity order detail screen: paying an unpaid order in checkout, cancelling and then
 * deleting one, showing the ticket of a signed-up order, and refusing payment once the activity
 * has begun. Orders are created directly on the server through MyScreens.unpaidOrder, and their
 * state is read back with orderStatus and order.
 */
package com.norleria.userapp.my;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.module.my.ui.activity.ActivitysOrderDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * 活动订单：付款、取消、删除；已报名的显示电子票。
 */
public class ActivityOrderTest extends MyScreens {

    /**
     * The screen counts as loaded once the order has been fetched and its action buttons added to
     * ll_buttons; until then the container has no children.
     */
    static ActivitysOrderDetailActivity detail(String orderId) throws Exception {
        final ActivitysOrderDetailActivity act = build(ActivitysOrderDetailActivity.class, new Intent().putExtra("order_id", orderId));
        waitFor(() -> ((ViewGroup) act.findViewById(R.id.ll_buttons)).getChildCount() > 0);
        return act;
    }

    /**
     * Buttons are matched by their title inside ll_buttons, so a renamed button breaks the lookup.
     */
    static void operate(ActivitysOrderDetailActivity act, String title) {
        click(act.findViewById(R.id.ll_buttons), title);
    }

    @Test
    public void payCancelAndDeleteAnActivityOrder() throws Exception {
        login(MOBILE, PASSWORD);
        // Type 2 is an activity order, and 600 points give an order amount of 600 / 10 = 60.
        JSONObject paid = unpaidOrder(2, "activity_id", 1, 600);
        ActivitysOrderDetailActivity act = detail(paid.getString("order_id"));
        assertEquals("周末亲子烘焙课", text(act.getWindow().getDecorView(), R.id.tv_order_title));
        // 未付款没有电子票
        assertEquals(View.GONE, act.findViewById(R.id.ll_qr_code_info).getVisibility());
        operate(act, "去支付");
        payInCheckout(act, paid.getString("order_no"), PASSWORD);
        // Status 1 is what a paid order has after checkout.
        assertEquals(1, orderStatus(paid.getString("order_no")));

        final JSONObject o = unpaidOrder(2, "activity_id", 1, 600);
        final ActivitysOrderDetailActivity second = detail(o.getString("order_id"));
        operate(second, "取消订单");
        clickInDialog(dialogWith("您确定要取消订单吗？"), "取消订单");
        // Status 5 is the cancelled state; only after it does the delete button appear.
        waitFor(() -> orderStatus(o.getString("order_no")) == 5);
        clickInDialog(dialogWith("取消订单成功！"), "好的");
        waitFor(() -> withText(second.findViewById(R.id.ll_buttons), "删除订单") != null);
        operate(second, "删除订单");
        clickInDialog(dialogWith("您确定要删除订单吗？"), "删除订单");
        // Deleting closes the detail screen, and the server keeps the row but sets deleted to 1.
        waitFor(second::isFinishing);
        assertEquals(1, order(o.getString("order_no")).getIntValue("deleted"));
    }

    @Test
    public void signedUpOrderShowsTheTicket() throws Exception {
        login(MOBILE, PASSWORD);
        // Order 4 is a seeded order that is already signed up, so it has a ticket and no pay
        // button.
        final ActivitysOrderDetailActivity act = detail("4");
        View root = act.getWindow().getDecorView();
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_qr_code_info).getVisibility());
        assertEquals("入场时请出示此二维码", text(root, R.id.tv_qr_code_tips));
        // 订单号每 4 位空一格
        assertEquals("2018 0000 0004", text(root, R.id.tv_order_number));
        assertEquals("020-83335555", text(root, R.id.tv_phone));
        // 二维码在后台生成后显示
        waitFor(() -> ((ImageView) act.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        assertNotNull(withText(act.findViewById(R.id.ll_buttons), "联系主办方"));
        assertNull(withText(act.findViewById(R.id.ll_buttons), "去支付"));
    }

    @Test
    public void activityAlreadyBegunNoPayment() throws Exception {
        login(MOBILE, PASSWORD);
        // 活动 3 已经开始
        JSONObject o = unpaidOrder(2, "activity_id", 3, 200);
        ActivitysOrderDetailActivity act = detail(o.getString("order_id"));
        operate(act, "去支付");
        // Finding the dialog is the check; no checkout is started and the screen stays open.
        dialogWith("活动已结束");
        assertNull(nextStarted(act));
        assertFalse(act.isFinishing());
    }
}
