/*
 * Shows a list of goods for the id passed in the launching intent under "id". onCreate sends a
 * request through ConnectHelper while a progress dialog shows, then attaches an empty
 * GoodsListAdt. The reply comes back to myHandler, which parses it as JSON and hands the "data"
 * array to the adapter only when "result" is "SUCCESS" and the array is non-empty. The dialog is
 * dismissed once the reply is handled, whatever its outcome.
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

public class ActivityGoodsListAct extends BaseAct {
    /**
     * The what code that tags the reply; handleMessage acts only on messages carrying it.
     */
    private static final int REQ_GET_ACTIVITY_GOODS = 0;
    private GoodsListAdt goodsListAdt;
    private ListView goodsList;
    private String id;

    @Override
    protected int getLayout() {
        return R.layout.act_activity_goods_list;
    }

    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("精品商品");
        save.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        goodsList = (ListView) findViewById(R.id.goodsList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request goes out before goodsListAdt exists, and handleMessage uses it. This works
        // only if the reply is handled after onCreate returns, as a message queued to the main
        // thread would be.
        loadData();

        goodsListAdt = new GoodsListAdt(this);
        goodsList.setAdapter(goodsListAdt);
    }

    private void loadData() {
        progressDialog.show();
        ConnectHelper.doGetActivityItem(myHandler, "2", id, REQ_GET_ACTIVITY_GOODS);
    }

    /**
     * Built without a Looper, so it delivers messages on the thread that constructs the activity.
     * Returning false lets Handler's own handleMessage run after this callback.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REQ_GET_ACTIVITY_GOODS:
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(resultObj.optString("result"))) {
                            JSONArray datas = resultObj.optJSONArray("data");
                            if (datas != null && datas.length() > 0) {
                                goodsListAdt.setDatas(datas);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success, on a failed result and on a parse error alike, so the
                        // dialog opened in loadData never stays up after a reply.
                        progressDialog.dismiss();
                    }
                    break;
            }
            return false;
        }
    });

}
