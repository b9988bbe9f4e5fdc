/*
 * Checks the reward, balance and points record lists and the detail screens they open, while
 * signed in. openFromAssets and detailRows are static helpers, and WithdrawTest also uses
 * openFromAssets. One test changes a ledger row on the server before login so the list shows a
 * failed withdrawal. The detail tests take the intent a row click starts and build the detail
 * activity from it. They then count its detail rows.
 */
package com.norleria.userapp.assets;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.norleria.userapp.R;
import com.norleria.userapp.module.asset.ui.activity.AssetDetailDefaultActivity;
import com.norleria.userapp.module.asset.ui.activity.PlatformRewardRecordsActivity;
import com.norleria.userapp.module.asset.ui.fragment.AssetFragment;
import com.norleria.userapp.module.common.ui.activity.MainActivity;
import com.norleria.userapp.module.my.ui.activity.AssetsInfoAct;
import com.norleria.userapp.module.my.ui.activity.GoodsOrderDetailActivity;
import com.norleria.userapp.module.my.ui.activity.IntegralRecordAct;
import com.norleria.userapp.module.my.ui.activity.StoreOrderInfoAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * 已领奖励记录和一条的详情；余额记录和一条的详情；积分记录，点进订单或详情。
 */
public class RecordsTest extends AssetsScreens {

    /** 从资产页点 viewId 打开 type 页面 */
    static <T extends android.app.Activity> T openFromAssets(int viewId, Class<T> type) throws Exception {
        // A points value of 5000 signals that the asset data has loaded. Clicking before then
        // could reach views that are not yet bound. The result of follow(main, type) is returned
        // as T.
        MainActivity main = (MainActivity) openTab(R.id.rb_money, AssetFragment.class).getActivity();
        final View root = AssetsTabTest.assets(main);
        waitFor(() -> "5000".equals(text(root, R.id.tv_integral)));
        root.findViewById(viewId).performClick();
        return follow(main, type);
    }

    /** 详情页：等数据到达，返回明细行数 */
    static int detailRows(final AssetDetailDefaultActivity detail) throws Exception {
        // A non-empty tv_name shows that the detail request has answered. Only then is the child
        // count of ll_data_list the number of detail rows.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).length() > 0);
        return ((LinearLayout) detail.findViewById(R.id.ll_data_list)).getChildCount();
    }

    @Test
    public void claimedRewardRecordsAndOneDetail() throws Exception {
        login(MOBILE, PASSWORD);
        PlatformRewardRecordsActivity records = openFromAssets(R.id.ll_more_records, PlatformRewardRecordsActivity.class);
        final View root = records.getWindow().getDecorView();
        settle();
        // The null check covers the moment before the list view exists. Calling data() on it then
        // would fail.
        waitFor(() -> root.findViewById(R.id.rv_list) != null && data(root, R.id.rv_list).size() == 1);

        // This list has no header, so row 0 is the first record.
        View first = row(root, R.id.rv_list, 0);
        assertEquals("商家返利", text(first, R.id.tv_type));
        assertEquals("18.5", text(first, R.id.tv_money));
        assertEquals("邀请的商家粤味轩茶餐厅产生消费", text(first, R.id.tv_source));

        first.performClick();
        Intent next = nextStarted(records);
        // The type extra picks the detail layout. This file sees 3 for a reward, 2 for a balance
        // entry and 1 for a points entry.
        assertEquals(3, next.getIntExtra("type", 0));
        AssetDetailDefaultActivity detail = build(AssetDetailDefaultActivity.class, next);
        assertEquals(3, detailRows(detail));
        assertEquals("商家返利", text(detail.getWindow().getDecorView(), R.id.tv_name));
        // The list shows "18.5", but the detail adds a sign and two decimals: "+18.50元".
        assertEquals("+18.50元", text(detail.getWindow().getDecorView(), R.id.tv_number));
    }

    @Test
    public void balanceRecordsAndOneDetail() throws Exception {
        login(MOBILE, PASSWORD);
        AssetsInfoAct records = openFromAssets(R.id.ll_assets, AssetsInfoAct.class);
        final View root = records.getWindow().getDecorView();
        assertEquals("余额明细", text(root, R.id.title));
        settle();
        waitFor(() -> data(root, R.id.rv_list).size() == 2);

        // 新的在前：已到账的提现，然后是领取的返利
        View withdraw = row(root, R.id.rv_list, 0);
        assertEquals("提现", text(withdraw, R.id.tv_title));
        assertEquals("-50.00元", text(withdraw, R.id.tv_money));
        // Only the completed withdrawal shows the finished label. The rebate row keeps it GONE.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_state_finish).getVisibility());
        View rebate = row(root, R.id.rv_list, 1);
        assertEquals("+18.50元", text(rebate, R.id.tv_money));
        assertEquals(View.GONE, rebate.findViewById(R.id.tv_state_finish).getVisibility());

        withdraw.performClick();
        Intent next = nextStarted(records);
        assertEquals(2, next.getIntExtra("type", 0));
        AssetDetailDefaultActivity detail = build(AssetDetailDefaultActivity.class, next);
        // 类型、说明、时间、状态
        assertEquals(4, detailRows(detail));
        assertEquals("-50.00元", text(detail.getWindow().getDecorView(), R.id.tv_number));
    }

    @Test
    public void withdrawalShowsPendingOrFailedWithReason() throws Exception {
        // Status 2 on ledger row 2 is set before login so the list fetch sees it. The checks below
        // then expect the fail label and the reason link, with no waiting label.
        synchronized (server.data()) {
            server.data().byId("money_ledger", 2).put("status", 2);
        }
        login(MOBILE, PASSWORD);
        AssetsInfoAct records = openFromAssets(R.id.ll_assets, AssetsInfoAct.class);
        final View root = records.getWindow().getDecorView();
        settle();
        waitFor(() -> data(root, R.id.rv_list).size() == 2);
        View withdraw = row(root, R.id.rv_list, 0);
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_state_fail).getVisibility());
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_see_reason).getVisibility());
        assertEquals(View.GONE, withdraw.findViewById(R.id.tv_state_wait).getVisibility());
    }

    @Test
    public void pointsRecordsDrillIntoOrderOrDetail() throws Exception {
        login(MOBILE, PASSWORD);
        IntegralRecordAct records = openFromAssets(R.id.tv_integral_info, IntegralRecordAct.class);
        final View root = records.getWindow().getDecorView();
        settle();
        // Five point records are expected. Rows 0, 1, 2 and 4 are checked, and row 3 is not.
        waitFor(() -> data(root, R.id.rv_record).size() == 5);

        // 新的在前：星光KTV 门店买单 → 门店订单
        View store = row(root, R.id.rv_record, 0);
        assertEquals("门店买单", text(store, R.id.tv_type));
        // textView6 holds the sign: "-" for spending here and "+" for the bought points in row 4.
        assertEquals("-", text(store, R.id.textView6));
        assertEquals("1700", text(store, R.id.tv_money));
        store.performClick();
        Intent next = nextStarted(records);
        assertEquals(StoreOrderInfoAct.class.getName(), next.getComponent().getClassName());
        // A store bill opens the store order screen with its order number as the string extra
        // OrderId.
        assertEquals("201800000002", next.getStringExtra("OrderId"));

        // 活动报名 → 积分详情
        row(root, R.id.rv_record, 1).performClick();
        next = nextStarted(records);
        assertEquals(AssetDetailDefaultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        AssetDetailDefaultActivity detail = build(AssetDetailDefaultActivity.class, next);
        assertEquals(4, detailRows(detail));
        assertEquals("活动报名", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("-1200积分", text(detail.getWindow().getDecorView(), R.id.tv_number));

        // 商品订单 → 商品订单详情
        row(root, R.id.rv_record, 2).performClick();
        next = nextStarted(records);
        assertEquals(GoodsOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // A goods order passes its id as the string "3" under order_id, not as an int extra.
        assertEquals("3", next.getStringExtra("order_id"));

        // 购买积分：收入
        View bought = row(root, R.id.rv_record, 4);
        assertEquals("+", text(bought, R.id.textView6));
        assertEquals("8000", text(bought, R.id.tv_money));
    }
}
