/*
 * Loads the shop type list from the server once the host activity exists and shows it in a list. A
 * progress dialog is shown when the request goes out. The reply, handled on myHandler under
 * ACTION_GET_TYPE, either feeds the JSON data array to the GoodsTypeAdt adapter or shows the
 * server's message as a toast, and in every case closes the dialog. onDestroyView removes pending
 * replies so that none reach views that are gone.
 */
package com.norleria.userapp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.GoodsTypeAdt;
import com.norleria.userapp.net.ConnectHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsFragment extends Fragment {
    private static final int ACTION_GET_TYPE = 0;
    private List<Map<String,Object>> lists;
    private View view;
    private Context mContext;
    private ListView lvGoods;
    private ProgressDialog progressDialog;
    private GoodsTypeAdt adapter;
    /**
     * Expects msg.obj to be the raw JSON reply string. Messages with any other what are ignored,
     * and returning false lets the Handler fall back to its own handleMessage.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ACTION_GET_TYPE:
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(resultObj.optString("result"))) {
                            JSONArray datas = resultObj.optJSONArray("data");
                            adapter.setDatas(datas);

                        }else {
                            Toast.makeText(getActivity(),resultObj.optString("msg"),Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        // Placed in finally so the dialog closes on success, on a server error and
                        // on unparseable JSON alike.
                        progressDialog.dismiss();
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_goods,null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = this.getActivity();
        // initView must run before loadData, because loadData shows the dialog and the reply
        // handler writes into the adapter, and initView creates both.
        initView();
        initData();
        loadData();
    }

    public void initView(){
        progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);
        lvGoods = (ListView)view.findViewById(R.id.Lv_goods);
        adapter = new GoodsTypeAdt(mContext);
        lvGoods.setAdapter(adapter);
    }

    public void initData(){
        lists = new ArrayList<>();
    }

    private void loadData() {
        progressDialog.show();
        ConnectHelper.getShopTypes(myHandler, "1", ACTION_GET_TYPE);
    }

    @Override
    public void onDestroyView() {
        // Pending replies are removed so none is handled after the views are destroyed.
        myHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

}
