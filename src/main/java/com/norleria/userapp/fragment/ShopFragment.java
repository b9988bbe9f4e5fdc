/*
 * Lists shop categories in a three-column grid. When the activity is created it asks ConnectHelper
 * for the types with argument "2", and the reply reaches myHandler, which builds a ShopTypeAdapter
 * from the returned array and attaches it to the RecyclerView. Tapping a category opens
 * ShopListAct with that category's code and name, and a failed reply shows the server's message as
 * a toast.
 */
package com.norleria.userapp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.norleria.userapp.R;
import com.norleria.userapp.adapter.ShopTypeAdapter;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.ui.ShopDetailAct;
import com.norleria.userapp.ui.ShopListAct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends Fragment implements AdapterView.OnItemClickListener{
	/**
	 * Found in onCreateView, configured in initView, and given an adapter only after a successful
	 * reply.
	 */
	private RecyclerView typeList;

	private GridLayoutManager gridLayoutManager;
	private ShopTypeAdapter typeAdapter;
	private ProgressDialog progressDialog;
	private Context mContext;
	private View view;

	/**
	 * Request code passed to getShopTypes and matched against msg.what in myHandler.
	 */
	private final static int ACTION_GET_TYPE = 0;//获取店铺分类

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_shop, null);

		typeList = (RecyclerView)view.findViewById(R.id.typeList);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();

		progressDialog = new ProgressDialog(mContext, ProgressDialog.THEME_HOLO_LIGHT);

		// initView sets the layout manager before loadData sends the request, so the adapter
		// attached later in myHandler lands on a configured list.
		initView();
		initData();
		loadData();

	}

	public void initView() {
		// Three items per row.
		gridLayoutManager = new GridLayoutManager(getActivity(),3);

		typeList.setItemAnimator(new DefaultItemAnimator());
        typeList.setLayoutManager(gridLayoutManager);
	}

	public void initData() {
	}

	public void loadData() {
        // The "2" argument is passed through as is; the reply arrives on myHandler tagged with
        // ACTION_GET_TYPE.
        ConnectHelper.getShopTypes(myHandler, "2", ACTION_GET_TYPE);
	}

    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A reply that arrives after the fragment has left its activity is dropped, since the
            // toast below needs that activity.
            if (!isAdded()) {
                return true;
            }
            switch (msg.what) {
                case ACTION_GET_TYPE: {
                    try {
                        JSONObject resultObj = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(resultObj.optString("result"))) {
                            JSONArray datas = resultObj.optJSONArray("data");

                            // Each successful reply replaces the adapter with a new one over the
                            // returned array instead of updating the old one.
                            typeAdapter = new ShopTypeAdapter(datas);
                            typeAdapter.setClickLinserner(new ShopTypeAdapter.OnItemClickLinserner() {
                                @Override
                                public void onItemClick(View view,int position) {
                                    // Reads the tapped item from the adapter's array by position;
                                    // a missing key gives "", which is then passed on as the
                                    // extra.
                                    JSONObject data = typeAdapter.getDatas().optJSONObject(position);
                                    String typeCode = data.optString("storeTypeCode");
                                    String typeName = data.optString("storeTypeName");

                                    Intent intent = new Intent(mContext, ShopListAct.class);
                                    intent.putExtra("typeCode", typeCode);
                                    intent.putExtra("typeName", typeName);
                                    startActivity(intent);
                                }
                            });
                            typeList.setAdapter(typeAdapter);
                        } else {
                            // On failure the server's msg field is shown; it is "" when absent.
                            Toast.makeText(getActivity(), resultObj.optString("msg"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });

	/**
	 * Opens ShopDetailAct without any extras.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), ShopDetailAct.class);
		startActivity(intent);
	}
}
