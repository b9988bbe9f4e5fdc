/*
 * Covers user 1's bank cards: adding one from the list, local refusal of incomplete forms, adding
 * one from the withdraw page when none exists, and viewing then deleting a card.
 * AddBankCardActivity serves every case, with the mode chosen by the showType extra. 0 adds from
 * the list, 1 shows an existing card with a delete button, and 2 adds on the way to withdrawal.
 * The list page sees a change only after returnResult hands back the child page's result, and then
 * it reloads.
 */
package com.norleria.userapp.assets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norleria.userapp.R;
import com.norleria.userapp.module.my.ui.activity.AddBankCardActivity;
import com.norleria.userapp.module.my.ui.activity.BankCardAcitvity;
import com.norleria.userapp.module.my.ui.activity.DrawOutAct;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 添加银行卡；我的银行卡列表，查看或删除一张。
 */
public class BankCardTest extends AssetsScreens {

    /**
     * Counts user 1's card rows on the server while holding the data lock. The tests expect one
     * card at the start.
     */
    int cards() {
        synchronized (server.data()) {
            return server.data().where("bank_cards", c -> c.getLongValue("user_id") == 1).size();
        }
    }

    BankCardAcitvity openCards() throws Exception {
        // Opens the page through RecordsTest's helper, then waits until the number of rows matches
        // the server's count.
        final BankCardAcitvity act = RecordsTest.openFromAssets(R.id.tv_bankcard, BankCardAcitvity.class);
        waitFor(() -> data(act.getWindow().getDecorView(), R.id.rv_list).size() == cards());
        return act;
    }

    /** 把 from 页面的结果交回启动它的 to 页面 */
    static void returnResult(Activity to, Intent started, Activity from) {
        // Precondition: the child page has finished, so its result code is final.
        assertTrue(from.isFinishing());
        // Robolectric delivers the child page's result code to the parent with no data Intent.
        Shadows.shadowOf(to).receiveResult(started, Shadows.shadowOf(from).getResultCode(), null);
    }

    static void fill(View root, String name, String number, String branch, String phone) {
        ((EditText) root.findViewById(R.id.et_name)).setText(name);
        ((EditText) root.findViewById(R.id.et_card_number)).setText(number);
        ((EditText) root.findViewById(R.id.et_bank_info)).setText(branch);
        ((EditText) root.findViewById(R.id.et_phone)).setText(phone);
    }

    @Test
    public void addBankCard() throws Exception {
        login(MOBILE, PASSWORD);
        final BankCardAcitvity list = openCards();
        list.findViewById(R.id.tv_add).performClick();
        Intent started = nextStarted(list);
        assertEquals(0, started.getIntExtra("showType", -1));
        // Built from the started Intent, so the page sees showType 0.
        final AddBankCardActivity add = build(AddBankCardActivity.class, started);
        View root = add.getWindow().getDecorView();
        assertEquals("添加银行卡", text(root, R.id.tv_title));

        fill(root, "张小V", "6227000011112222", "广州体育西支行", MOBILE);
        settle();
        root.findViewById(R.id.tv_card_type).performClick();
        // The bank type is set only by choosing it from the sheet.
        pickInSheet(latestDialog(), "建设银行");
        assertEquals("建设银行", text(root, R.id.tv_card_type));
        root.findViewById(R.id.tv_add).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());
        // The existing card plus the new one.
        assertEquals(2, cards());

        returnResult(list, started, add);
        // The list reloads after receiving the result and shows both cards.
        waitFor(() -> data(list.getWindow().getDecorView(), R.id.rv_list).size() == 2);
    }

    @Test
    public void missingFieldIsNotSent() throws Exception {
        login(MOBILE, PASSWORD);
        BankCardAcitvity list = openCards();
        list.findViewById(R.id.tv_add).performClick();
        AddBankCardActivity add = follow(list, AddBankCardActivity.class);
        View root = add.getWindow().getDecorView();
        settle();
        // 没选银行
        fill(root, "张小V", "6227000011112222", "广州体育西支行", MOBILE);
        root.findViewById(R.id.tv_add).performClick();
        // All fields are filled except the bank type, so the bank-type message appears.
        assertEquals("请点击选择您的银行卡类型", lastToast());
        // 没填卡号
        ((EditText) root.findViewById(R.id.et_card_number)).setText("");
        root.findViewById(R.id.tv_add).performClick();
        // Now both the card number and the bank type are missing, and the card-number message
        // wins. The card number is therefore checked before the bank type.
        assertEquals("请输入您的银行卡号", lastToast());
        settle();
        assertFalse(add.isFinishing());
        // Still only the original card, so nothing was sent.
        assertEquals(1, cards());
    }

    @Test
    public void withdrawWithoutCardLeadsToAddingOne() throws Exception {
        synchronized (server.data()) {
            // Empties the card table so the withdraw page finds no card.
            server.data().table("bank_cards").clear();
        }
        login(MOBILE, PASSWORD);
        DrawOutAct draw = RecordsTest.openFromAssets(R.id.tv_draw_out, DrawOutAct.class);
        // Confirming the dialog's bind button starts the add page.
        clickInDialog(dialogWith("还未绑定银行卡,是否去绑定银行卡?"), "去绑定");
        Intent started = nextStarted(draw);
        // showType 2 marks adding a card during withdrawal.
        assertEquals(2, started.getIntExtra("showType", -1));
        final AddBankCardActivity add = build(AddBankCardActivity.class, started);
        View root = add.getWindow().getDecorView();
        fill(root, "张小V", "6227000011112222", "广州体育西支行", MOBILE);
        settle();
        root.findViewById(R.id.tv_card_type).performClick();
        pickInSheet(latestDialog(), "招商银行");
        root.findViewById(R.id.tv_add).performClick();
        waitFor(add::isFinishing);
        // 加好卡后回到提现
        assertEquals(DrawOutAct.class.getName(), nextStarted(add).getComponent().getClassName());
        assertEquals(1, cards());
    }

    @Test
    public void listCardsViewAndDeleteOne() throws Exception {
        login(MOBILE, PASSWORD);
        final BankCardAcitvity list = openCards();
        // The first row is the card user 1 starts with.
        View card = row(list.getWindow().getDecorView(), R.id.rv_list, 0);
        assertEquals("工商银行", text(card, R.id.tv_bank_name));
        assertEquals("6222020200001234567", text(card, R.id.tv_card_number));

        card.performClick();
        Intent started = nextStarted(list);
        // showType 1 opens an existing card for viewing.
        assertEquals(1, started.getIntExtra("showType", -1));
        final AddBankCardActivity view = build(AddBankCardActivity.class, started);
        View root = view.getWindow().getDecorView();
        assertEquals("银行卡信息", text(root, R.id.tv_title));
        assertEquals("张小V", text(root, R.id.et_name));
        assertEquals("广州天河支行", text(root, R.id.et_bank_info));
        // In view mode the card number cannot be edited, and the action button deletes the card.
        assertFalse(root.findViewById(R.id.et_card_number).isEnabled());
        assertEquals("删除", text(root, R.id.tv_add));

        root.findViewById(R.id.tv_add).performClick();
        waitFor(view::isFinishing);
        assertEquals("删除成功", lastToast());
        // The card is gone from the server.
        assertEquals(0, cards());

        returnResult(list, started, view);
        // After the result is handed back, the list reloads empty.
        waitFor(() -> data(list.getWindow().getDecorView(), R.id.rv_list).isEmpty());
    }
}
