/*
 * Exercises OrderCommentActivity against the test server. Store order 2 is opened, "评价晒单" launches
 * the comment screen with the order number, and a 3-star rating, text, one picked photo and the
 * share toggle are published. The test then reads the stored evaluation and the synced dynamic
 * straight from the server data, feeds the comment screen's result back to the order detail, and
 * checks the read-only ShowOrderCommentActivity. Shorter cases check the five-star default, a zero
 * score refused by the server, sharing without a photo refused on screen, and the back-press
 * confirmation dialog.
 */
package com.norleria.userapp.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.gun0912.tedpicker.ImagePickerActivity;
import com.norleria.userapp.R;
import com.norleria.userapp.application.CustomerApplication;
import com.norleria.userapp.module.discovery.ui.adapter.PublishDynamicImgsAdapter;
import com.norleria.userapp.module.my.persenter.OrderCommentPresenter;
import com.norleria.userapp.module.my.ui.activity.OrderCommentActivity;
import com.norleria.userapp.module.my.ui.activity.ShowOrderCommentActivity;
import com.norleria.userapp.module.my.ui.activity.StoreOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 评价门店买单（星级、文字、照片、同步到发现），之后查看我的评价。
 */
public class OrderCommentTest extends MyScreens {

    /**
     * Returns null until the server has stored an evaluation for orderNo, which is what the
     * waitFor calls poll on; reads under the data lock like every other server access here.
     */
    JSONObject evaluation(String orderNo) {
        synchronized (server.data()) {
            return server.data().find("evaluations", "order_no", orderNo);
        }
    }

    /** 相册里的一张照片 */
    static Uri photo() throws Exception {
        // Writes a real 40x30 PNG into the app cache dir, so the picker result carries a file Uri
        // that points at an existing image; ProfileTest reuses it for the avatar.
        File f = new File(CustomerApplication.getInstance().getCacheDir(), "photo.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A flat fill is enough, since no test inspects the image content.
        b.eraseColor(Color.rgb(211, 164, 67));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /**
     * Reads the selected state of the first five children of the star row, leftmost first; a score
     * of 3 shows as entries 0 to 2 true and 3 and 4 false.
     */
    static boolean[] stars(Activity act) {
        LinearLayout ll = (LinearLayout) act.findViewById(R.id.ll_comment_order_stars);
        boolean[] on = new boolean[5];
        for (int i = 0; i < 5; i++) {
            on[i] = ll.getChildAt(i).isSelected();
        }
        return on;
    }

    @Test
    public void commentAStoreOrderThenReadIt() throws Exception {
        login(MOBILE, PASSWORD);
        final StoreOrderDetailActivity detail = StoreOrderTest.detail("2");
        StoreOrderTest.operate(detail, "评价晒单");
        Intent next = nextStarted(detail);
        assertEquals(OrderCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201800000002", next.getStringExtra("order_no"));
        final OrderCommentActivity comment = build(OrderCommentActivity.class, next);

        comment.findViewById(R.id.iv_star_3).performClick();
        ((EditText) comment.findViewById(R.id.et_content)).setText("歌房干净, 音响不错");
        // 点“添加图片”，从相册选一张照片
        row(comment.getWindow().getDecorView(), R.id.rv_imgs, 0).findViewById(R.id.iv_img).performClick();
        Intent pick = nextStarted(comment);
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(photo());
        // Delivers the picker result straight to the comment activity, as if the picker had
        // returned one Uri under "image_uris".
        Shadows.shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", picked));
        RecyclerView rv = (RecyclerView) comment.findViewById(R.id.rv_imgs);
        // The adapter's image list must hold exactly the one picked photo.
        assertEquals(1, ((PublishDynamicImgsAdapter) rv.getAdapter()).getImgs().size());
        comment.findViewById(R.id.ll_share).performClick();
        assertTrue(comment.findViewById(R.id.iv_share).isSelected());
        comment.findViewById(R.id.tv_publish).performClick();

        // Waits first for the stored evaluation and then for the screen to close, since both
        // follow the publish click asynchronously.
        waitFor(() -> evaluation("201800000002") != null);
        waitFor(comment::isFinishing);
        JSONObject e = evaluation("201800000002");
        assertEquals(3, e.getIntValue("score"));
        assertEquals("歌房干净, 音响不错", e.getString("content"));
        assertEquals(1, e.getJSONArray("photos").size());
        // The comment screen finishes with result code 64; the same code is handed to the detail
        // screen below.
        assertEquals(64, Shadows.shadowOf(comment).getResultCode());
        synchronized (server.data()) {
            // 同步到发现：一条晒单动态
            assertNotNull(server.data().find("dynamics", "order_no", "201800000002"));
        }

        // 回到订单详情：重新载入后可以查看评价
        Shadows.shadowOf(detail).receiveResult(next, 64, null);
        waitFor(() -> withText(detail.findViewById(R.id.ll_buttons), "查看评价") != null);
        StoreOrderTest.operate(detail, "查看评价");
        final ShowOrderCommentActivity show = follow(detail, ShowOrderCommentActivity.class);
        waitFor(() -> "歌房干净, 音响不错".equals(text(show.getWindow().getDecorView(), R.id.tv_content)));
        boolean[] on = stars(show);
        // The score of 3 traced through stars(): entries 0, 1 and 2 are selected, and 3 and 4 are
        // not.
        assertTrue(on[0] && on[1] && on[2]);
        assertFalse(on[3] || on[4]);
        assertEquals(1, ((RecyclerView) show.findViewById(R.id.rv_imgs)).getAdapter().getItemCount());
    }

    @Test
    public void starsStartAtFive() throws Exception {
        login(MOBILE, PASSWORD);
        // Built directly with storeId "3" and the order number, skipping the detail screen.
        OrderCommentActivity comment = build(OrderCommentActivity.class, new Intent()
                .putExtra("storeId", "3").putExtra("order_no", "201800000002"));
        boolean[] on = stars(comment);
        // No star is clicked, so the default of all five stays selected, and the published score
        // below must be 5.
        assertTrue(on[0] && on[1] && on[2] && on[3] && on[4]);
        ((EditText) comment.findViewById(R.id.et_content)).setText("不错");
        comment.findViewById(R.id.tv_publish).performClick();
        waitFor(() -> evaluation("201800000002") != null);
        assertEquals(5, evaluation("201800000002").getIntValue("score"));
    }

    @Test
    public void commentWithNoStarsIsRefused() throws Exception {
        login(MOBILE, PASSWORD);
        final OrderCommentActivity comment = build(OrderCommentActivity.class, new Intent()
                .putExtra("storeId", "3").putExtra("order_no", "201800000002"));
        ((EditText) comment.findViewById(R.id.et_content)).setText("没有打分");
        // 评分为 0 的评价交给服务端：被拒绝，页面留着
        new OrderCommentPresenter(comment).publish("没有打分", "", 0, 0, "201800000002");
        waitFor(() -> "请为商家打分".equals(lastToast()));
        assertNull(evaluation("201800000002"));
        assertFalse(comment.isFinishing());
    }

    @Test
    public void sharingNeedsAPhoto() throws Exception {
        login(MOBILE, PASSWORD);
        OrderCommentActivity comment = build(OrderCommentActivity.class, new Intent()
                .putExtra("storeId", "3").putExtra("order_no", "201800000002"));
        ((EditText) comment.findViewById(R.id.et_content)).setText("想分享");
        comment.findViewById(R.id.ll_share).performClick();
        comment.findViewById(R.id.tv_publish).performClick();
        // Asserted right after the click with no wait, so the photo check runs on screen before
        // any request; settle() then ensures no late request stored an evaluation.
        assertEquals("勾选分享晒单至少添加一张照片", lastToast());
        settle();
        assertNull(evaluation("201800000002"));
        assertFalse(comment.isFinishing());
    }

    @Test
    public void leavingWithTextAsksFirst() throws Exception {
        login(MOBILE, PASSWORD);
        OrderCommentActivity comment = build(OrderCommentActivity.class, new Intent()
                .putExtra("storeId", "3").putExtra("order_no", "201800000002"));
        ((EditText) comment.findViewById(R.id.et_content)).setText("写了一半");
        comment.onBackPressed();
        // The dialog appears because the content field is not empty. The first press answers
        // "继续编辑" and must leave the screen open; the second answers "忍痛放弃" and finishes it.
        clickInDialog(dialogWith("真的要放弃发布么？"), "继续编辑");
        assertFalse(comment.isFinishing());
        comment.onBackPressed();
        clickInDialog(dialogWith("真的要放弃发布么？"), "忍痛放弃");
        assertTrue(comment.isFinishing());
    }
}
