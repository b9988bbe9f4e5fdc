/*
 * Tests withdrawing balance to a bank card through the pay-password dialog, and the checks the
 * withdraw page applies to the entered amount. The tests compare money() and user fields with
 * BigDecimal.compareTo, so 118.5 and 118.50 count as equal. withdrawals() counts ledger rows whose
 * pay_classify is 4. A refused attempt must leave that count at 1 and the balance at 268.5. The
 * last test sets the balance to 0 on the server before login and expects a dialog instead of the
 * withdraw page.
 */
package com.norleria.userapp.assets;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norleria.userapp.R;
import com.norleria.userapp.module.asset.ui.fragment.AssetFragment;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.my.ui.activity.DrawOutAct;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 用支付密码把余额提现到银行卡；超出余额的金额按页面的规则被拒。
 */
public class WithdrawTest extends AssetsScreens {

    /** 从资产页点“提现”，等提现页读到银行卡 */
    DrawOutAct openWithdraw() throws Exception {
        // The page counts as ready once the bank card text is filled in. Entering an amount
        // earlier could race the card request.
        DrawOutAct act = RecordsTest.openFromAssets(R.id.tv_draw_out, DrawOutAct.class);
        final View root = act.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tv_bankcard).length() > 0);
        return act;
    }

    int withdrawals() {
        synchronized (server.data()) {
            // fastjson's getString turns a stored number into its text, so a stored 4 and a stored
            // "4" both match.
            return server.data().where("money_ledger", c -> "4".equals(c.getString("pay_classify"))).size();
        }
    }

    @Test
    public void withdrawToBankCardWithPayPassword() throws Exception {
        login(MOBILE, PASSWORD);
        final DrawOutAct act = openWithdraw();
        View root = act.getWindow().getDecorView();
        assertEquals("工商银行(4567)", text(root, R.id.tv_bankcard));
        assertEquals("提现申请提交后 1 个工作日内到账", text(root, R.id.tv_bulletin));

        ((EditText) root.findViewById(R.id.et_money)).setText("150");
        root.findViewById(R.id.tv_draw_out).performClick();
        enterPayPassword("123456");
        // The page finishes only after the request succeeds, so waiting on isFinishing waits for
        // the server's answer.
        waitFor(act::isFinishing);

        assertEquals("提现成功", lastToast());
        // 268.5 minus the 150 withdrawn leaves 118.5. The withdrawn 150 moves into frozen_money.
        assertEquals(0, new BigDecimal("118.5").compareTo(money()));
        assertEquals(0, new BigDecimal("150").compareTo(user().getBigDecimal("frozen_money")));
        synchronized (server.data()) {
            // The new withdrawal is pending (status 0) and points at bank card 1.
            List<JSONObject> pending = server.data().where("money_ledger", c -> "4".equals(c.getString("pay_classify")) && c.getIntValue("status") == 0);
            assertEquals(1, pending.size());
            assertEquals(1, pending.get(0).getLongValue("bankcard_id"));
        }
    }

    @Test
    public void amountOverBalanceIsCutAndUnder100Refused() throws Exception {
        login(MOBILE, PASSWORD);
        DrawOutAct act = openWithdraw();
        View root = act.getWindow().getDecorView();
        EditText et = (EditText) root.findViewById(R.id.et_money);

        // 超出余额：改成全部余额
        et.setText("1000");
        // 1000 exceeds the balance, so the field is rewritten to the whole balance, 268.5.
        assertEquals("268.5", et.getText().toString());

        // 开头的 0 去掉，后面的数字都留下
        et.setText("0150");
        assertEquals("150", et.getText().toString());

        // 不足 100：不提交
        et.setText("50");
        root.findViewById(R.id.tv_draw_out).performClick();
        // 50 is under 100, so only a toast appears. No password dialog opens, no ledger row is
        // added and the balance stays the same.
        assertEquals("提现金额必须大于100", lastToast());
        assertTrue(latestDialog() == null || !latestDialog().isShowing());
        assertEquals(1, withdrawals());
        assertEquals(0, new BigDecimal("268.5").compareTo(money()));
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        login(MOBILE, PASSWORD);
        final DrawOutAct act = openWithdraw();
        View root = act.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et_money)).setText("100");
        root.findViewById(R.id.tv_draw_out).performClick();
        enterPayPassword("654321");
        // A toast appears on refusal, but the page stays open and nothing reaches the ledger.
        waitFor(() -> lastToast() != null);
        assertFalse(act.isFinishing());
        assertEquals(1, withdrawals());
        assertEquals(0, new BigDecimal("268.5").compareTo(money()));
    }

    @Test
    public void noBalanceNoWithdrawal() throws Exception {
        synchronized (server.data()) {
            server.data().user(1).put("money", 0);
        }
        login(MOBILE, PASSWORD);
        MainActivity main = (MainActivity) openTab(R.id.rb_money, AssetFragment.class).getActivity();
        final View root = AssetsTabTest.assets(main);
        waitFor(() -> "5000".equals(text(root, R.id.tv_integral)));
        // With a zero balance the withdraw button only shows the "余额不足提现" dialog, and no activity
        // is started.
        root.findViewById(R.id.tv_draw_out).performClick();
        dialogWith("余额不足提现");
        assertNull(nextStarted(main));
    }
}
