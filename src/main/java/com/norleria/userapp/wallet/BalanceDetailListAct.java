/*
 * Wallet statement list, filtered by the three radio buttons. Checking a button sets state, shows
 * the progress dialog and requests the list for walletId. mHandler parses the reply and, on
 * SUCCESS, binds the adapter, hands it the data array and keeps that array in mdata. Tapping a row
 * opens BalabceDetailAct with that row's changeType and orderCode. Checking the default button at
 * the end of initView starts the first load.
 */
package com.norleria.userapp.wallet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.BalanceListAdt;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceDetailListAct extends BaseAct {
    /**
     * Request code sent with each list request and matched against msg.what in mHandler.
     */
    private static final int GET_BALANCE_DETAIL = 1;
    private RadioButton rbToday;
    private RadioButton rbMonth;
    private RadioButton rbAll;
    private RadioGroup rgState;
    private ListView lvBill;
    /**
     * Rows of the last successful reply. Row clicks index into it by list position, so it has to
     * match what the adapter shows.
     */
    private JSONArray mdata;
    /**
     * Filter code sent with each request: "1", "2" or "3", depending on the checked radio button.
     */
    private String state;
    private ProgressDialog progressDialog;
    private BalanceListAdt adapter;
    private String walletId;
    /**
     * The handler is built while the activity is constructed on the main thread, so replies are
     * handled on the UI thread, where views may be touched.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_BALANCE_DETAIL:
                    try {
                        // msg.obj must be the raw JSON response string. A parse failure is caught
                        // below and leaves the list as it was.
                        JSONObject obj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(obj.optString("result"))) {
                            // The adapter is attached only on the first successful reply. Until
                            // then the ListView has no adapter and shows its empty view.
                            lvBill.setAdapter(adapter);
                            if (obj.optJSONArray("data") != null) {
                                adapter.setData(obj.optJSONArray("data"));
                                mdata = obj.optJSONArray("data");
                            } else {
                                // With no data array, the adapter is handed null.
                                adapter.setData(null);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block dismisses the dialog the radio listener showed,
                        // whether parsing succeeds, fails or the result isn't SUCCESS.
                        progressDialog.dismiss();
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayout() {
        return R.layout.act_balance_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // The wallet id comes from MyWalletAct and is sent unchanged with every list request.
        walletId = getIntent().getStringExtra("walletId");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("余额明细");
        save.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        // The dialog must exist before the listener is set, because rbToday.setChecked(true) below
        // fires the listener, which shows it.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        rbToday = (RadioButton) findViewById(R.id.Rb_today);
        rbMonth = (RadioButton) findViewById(R.id.Rb_month);
        rbAll = (RadioButton) findViewById(R.id.Rb_all);
        rgState = (RadioGroup) findViewById(R.id.Rg_state);
        lvBill = (ListView) findViewById(R.id.Lv_bills);
        // A ListView only toggles an empty view that is already in the hierarchy. That is why this
        // TextView is also added with addContentView, full size over the layout.
        TextView emtyView = new TextView(this);
        emtyView.setText("目前没有记录");
        emtyView.setTextColor(Color.BLACK);
        emtyView.setTextSize(18);
        emtyView.setGravity(Gravity.CENTER);
        lvBill.setEmptyView(emtyView);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(emtyView, params);
        // The adapter is created now but only bound to lvBill when a reply succeeds.
        adapter = new BalanceListAdt(this);
        rgState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button maps to one state code. For example, checking Rb_month sends state
                // "2". Any other id leaves state unchanged and still sends a request.
                switch (checkedId) {
                    case R.id.Rb_today: {
                        state = "1";
                    }
                    break;
                    case R.id.Rb_month: {
                        state = "2";
                    }
                    break;
                    case R.id.Rb_all: {
                        state = "3";
                    }
                    break;
                }
                progressDialog.show();
                // Every change re-requests the list for the current wallet and state. The reply
                // arrives tagged GET_BALANCE_DETAIL.
                ConnectHelper.doGetBalanceList(mHandler, walletId, state, "1", "100", GET_BALANCE_DETAIL);
            }
        });
        // If Rb_today is not already checked in the layout, this fires the listener and performs
        // the first load with state "1".
        rbToday.setChecked(true);

        lvBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes straight into mdata. The two extras put here are the keys
                // BalabceDetailAct reads back.
                String changeType = mdata.optJSONObject(position).optString("changeType");
                Intent intent = new Intent(BalanceDetailListAct.this, BalabceDetailAct.class);
                intent.putExtra("changeType", changeType);
                intent.putExtra("orderCode", mdata.optJSONObject(position).optString("orderCode"));
                startActivity(intent);
            }
        });
    }
}
