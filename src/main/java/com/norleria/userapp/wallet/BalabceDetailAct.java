/*
 * Screen for one balance entry. It reads an order code and a change type from the launching
 * intent, then asks ConnectHelper for that entry's detail. The reply is posted to mHandler under
 * GET_DETAIL.
 */
package com.norleria.userapp.wallet;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;

public class BalabceDetailAct extends BaseAct {
    private static final int GET_DETAIL = 1;
    private String orderCode;
    private String changType;
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.act_balance_details;
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra keys "orderCode" and "changeType" match the ones BalanceDetailListAct puts on
        // row click. A missing extra gives null.
        orderCode = getIntent().getStringExtra("orderCode");
        changType = getIntent().getStringExtra("changeType");
        // The request runs on every initData call, and the fixed strings "1" and "100" are passed
        // through as they are.
        ConnectHelper.doGetBalanceDetail(mHandler, orderCode, changType, "1", "100", GET_DETAIL);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("账单详情");
        // There is no save action here, so the inherited save button is hidden.
        save.setVisibility(View.GONE);
    }
}
