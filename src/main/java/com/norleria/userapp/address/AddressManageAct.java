/*
 * Shows the user's delivery addresses in a list and lets them add or delete entries. initData
 * shows a progress dialog and asks ConnectHelper for the list, and the reply comes back to
 * mHandler under GET_ADDRESS_LIST to fill the adapter. The adapter is also given mHandler. A
 * DELECT_ADDR message carrying an address id starts a delete, and its DELECT_ADDR_OK reply
 * triggers a fresh list request. Returning from AddressEditAct with RESULT_OK also reloads the
 * list.
 */
package com.norleria.userapp.address;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.ManageAddressListAdapter;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.module.my.ui.activity.AddressEditAct;
import com.norleria.userapp.net.ConnectHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressManageAct extends BaseAct {
    /**
     * Message codes routed through mHandler. DELECT_ADDR is the only public one and is the code
     * whose message carries an address id to delete. RESULT_ADD_OK also serves as the request code
     * for the add screen.
     */
    private static final int GET_ADDRESS_LIST = 1;
    private static final int DELECT_ADDR_OK = 2;
    public static final int DELECT_ADDR = 3;
    private static final int RESULT_ADD_OK = 4;
    private ListView lvAddress;
    private Button btAddAddress;
    private ManageAddressListAdapter adapter;
    /**
     * Separate from BaseAct's progressDialog field; this one is shown in initData and dismissed
     * when the list reply is handled.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayout() {
        return R.layout.act_address_manage;
    }

    @Override
    protected void initData() {
        super.initData();
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
        // BaseAct.onCreate calls initData before initView, so this request is sent before the
        // adapter is created; the adapter is only touched when the reply is handled on mHandler.
        ConnectHelper.doGetAddressList(mHandler, GET_ADDRESS_LIST);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("收货地址管理");
        save.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        btAddAddress = (Button) findViewById(R.id.Bt_add_address);
        lvAddress = (ListView) findViewById(R.id.Lv_address);

        btAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAddIntent = new Intent(AddressManageAct.this, AddressEditAct.class);
                // The same "add" State extra and request code are used when the list comes back
                // empty, so both paths end in onActivityResult's reload.
                toAddIntent.putExtra("State", "add");
                startActivityForResult(toAddIntent, RESULT_ADD_OK);
            }
        });

        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        adapter = new ManageAddressListAdapter(this, mHandler);
        lvAddress.setAdapter(adapter);
        // setEmptyView does not attach the view to any layout, so the text view is also added to
        // the content at full size below; the ListView then shows it only while the adapter has no
        // items.
        TextView mEmptyView = new TextView(this);
        mEmptyView.setText("目前没有地址");
        mEmptyView.setTextColor(Color.BLACK);
        mEmptyView.setTextSize(18f);
        mEmptyView.setGravity(Gravity.CENTER);
        lvAddress.setEmptyView(mEmptyView);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(mEmptyView, params);

    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_ADDRESS_LIST:
                    try {
                        // msg.obj is expected to be the raw JSON response string.
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        String resultStatus = resultObj.optString("result");

                        if ("SUCCESS".equals(resultStatus)) {
                            // SUCCESS with a data array fills the adapter, and SUCCESS without one
                            // sends the user straight to the add-address screen. Any other result
                            // only dismisses the dialog.
                            if (resultObj.optJSONArray("data") != null) {
                                adapter.setData(resultObj.optJSONArray("data"));
                            }else {
                                Intent toAddIntent = new Intent(AddressManageAct.this, AddressEditAct.class);
                                toAddIntent.putExtra("State", "add");
                                startActivityForResult(toAddIntent, RESULT_ADD_OK);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // In finally so the dialog goes away whether parsing succeeded or threw
                        // JSONException.
                        progressDialog.dismiss();
                    }
                    break;
                case DELECT_ADDR_OK:
                    // The delete reply's contents are not checked; the list is requested again and
                    // the new reply goes through the GET_ADDRESS_LIST case.
                    ConnectHelper.doGetAddressList(mHandler, GET_ADDRESS_LIST);
                    break;
                case DELECT_ADDR: {
                    // Here msg.obj is the address id as a String, posted by whoever holds
                    // mHandler.
                    String addId = (String) msg.obj;
                    ConnectHelper.doDelectAddress(mHandler, addId, DELECT_ADDR_OK);
                }
                break;

                default:
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; a cancelled add screen leaves the list as it was.
        if (-1 == resultCode) {
            switch (requestCode) {
                case RESULT_ADD_OK:
                    ConnectHelper.doGetAddressList(mHandler, GET_ADDRESS_LIST);
                    break;

                default:
            }
        }
    }

}
