/*
 * Shows a list of stores for the id passed in the launching intent under "id". onCreate requests
 * them through ConnectHelper behind a progress dialog, then attaches an empty StoreListAdt.
 * myHandler fills the adapter from the reply's "data" array when "result" is "SUCCESS" and the
 * array is non-empty, and it closes the dialog in every case.
 */
package com.norleria.userapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.net.ConnectHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStoreListAct extends BaseAct {
    /**
     * Tags the reply so handleMessage can recognise it.
     */
    private static final int REQ_GET_STORE = 0;
    private ListView storeList;
    private StoreListAdt storeListAdt;
    private String id;

    @Override
    protected int getLayout() {
        return R.layout.act_activity_store_list;
    }


    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        super.initView();
        storeList = (ListView) findViewById(R.id.storeList);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        save.setVisibility(View.GONE);
        title.setText("精品店铺");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before storeListAdt is created. It relies on the reply being handled after
        // onCreate returns, since handleMessage dereferences the adapter.
        loadData();

        storeListAdt = new StoreListAdt(this);
        storeList.setAdapter(storeListAdt);
    }

    private void loadData() {
        progressDialog.show();
        ConnectHelper.doGetActivityItem(myHandler, "1", id, REQ_GET_STORE);
    }

    /**
     * Bound to the constructing thread's Looper. A false return also lets Handler's default
     * handleMessage run.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQ_GET_STORE:
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(resultObj.optString("result"))) {
                            JSONArray datas = resultObj.optJSONArray("data");
                            // A failed result or an empty array leaves the adapter as it was, with
                            // no rows.
                            if (datas != null && datas.length() > 0) {
                                storeListAdt.setDatas(datas);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        progressDialog.dismiss();
                    }
                    break;
            }
            return false;
        }
    });

}
