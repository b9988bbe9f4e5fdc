/*
 * Lists goods for a category passed in by the launching Intent and opens a goods detail screen
 * when a row is tapped. initData reads the extras, initView wires the ListView to an empty
 * GoodsAdapter and the cart button, and onCreate then calls loadData. loadData shows the progress
 * dialog and asks ConnectHelper for one page of goods, with the reply going to myHandler. The
 * handler parses the reply, fills the adapter on success or shows the server message, and closes
 * the dialog in every case.
 */
package com.norleria.userapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.adapter.GoodsAdapter;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.coupon.GoodsDetailAct;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.shoppingCart.ShoppingCartAct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表界面
 */
public class GoodsListAct extends BaseAct implements AdapterView.OnItemClickListener {

    private String typeCode; // 商品类别
    private String goosClassCode; // 商品分类
    private int type; // 列表类型

    private String typeName; // 界面名称
    private int index = 1; // 当前页码
    private static final int SIZE = 20; // 每一页限制个数

    private ListView goodsList; // 商品列表
    private GoodsAdapter goodsAdapter; // 商品适配器
    private static final int REQUEST_GET_GOODS = 0x00;
    private String distance;

    @Override
    protected int getLayout() {
        return R.layout.act_goods_list;
    }

    @Override
    protected void initData() {
        super.initData();

        // 商品数据
        typeCode = getIntent().getStringExtra("typeCode");
        typeName = getIntent().getStringExtra("typeName");
        goosClassCode = getIntent().getStringExtra("goodClassCode");
        // A missing "type" extra reads as 0, which selects the request that also sends the goods
        // class code.
        type = getIntent().getIntExtra("type",0);
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        save.setVisibility(View.GONE); // 隐藏右上角保存按钮
        title.setText(typeName); // 设置顶部标题
        shoppingCart.setVisibility(View.VISIBLE); // 显示购物车按钮
    }

    @Override
    protected void initView() {
        super.initView();

        goodsList = (ListView) findViewById(R.id.goodsList);


        // 从网络获取数据后填充到listView内
        goodsAdapter = new GoodsAdapter(this);
        goodsList.setAdapter(goodsAdapter);
        goodsList.setOnItemClickListener(this);

        shoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsListAct.this, ShoppingCartAct.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // goodsAdapter is created in initView and filled by myHandler, so it must exist before the
        // reply to this request arrives.
        loadData();
    }

    // 加载数据
    private void loadData(){
        // The dialog is dismissed only in myHandler's finally block, so it closes only when a
        // message with what equal to REQUEST_GET_GOODS comes back.
        progressDialog.show();

        // Type 0 passes goosClassCode as well as typeCode, and any other type sends only typeCode.
        // Both calls request page index (1 at first) of SIZE items (20) near the app's current lng
        // and lat.
        if(type==0){
            ConnectHelper.doGetGoodsList(myHandler
                    ,typeCode, goosClassCode, index, SIZE, MyApp.getIns().lng, MyApp.getIns().lat, distance, REQUEST_GET_GOODS);
        }else{
            ConnectHelper.doGetGoodsList(myHandler
                    ,typeCode,index, SIZE, MyApp.getIns().lng, MyApp.getIns().lat, distance, REQUEST_GET_GOODS);
        }

    }

    // 查看距离
    public void onShowDistance(View view){

    }

    // 查看排序
    public void onShowSort(View view){

    }

    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case REQUEST_GET_GOODS:
                    try {
                        // msg.obj is expected to be the response body as a String. A body such as
                        // {"result":"SUCCESS","data":[...]} puts its data array into the adapter,
                        // while any other result value shows that body's "msg" text.
                        JSONObject result = new JSONObject((String) msg.obj);
                        if ("SUCCESS".equals(result.optString("result"))) {

                            JSONArray goods = result.optJSONArray("data");
                            goodsAdapter.setDatas(goods);
                        } else {
                            Toast.makeText(GoodsListAct.this, result.optString("msg"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        // A body that is not valid JSON only logs the stack trace, and the list
                        // keeps its previous contents.
                        e.printStackTrace();
                    } finally {
                        // This runs on every path through this case, including the JSON failure,
                        // so the dialog shown in loadData is closed.
                        progressDialog.dismiss();
                    }
                    break;
            }
            // Returning false leaves the message unhandled by the callback, so the Handler's own
            // handleMessage is still invoked, per Android's Handler.Callback contract.
            return false;
        }
    });

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's JSON array directly, so row 0 maps to the array's first
        // object; the id sits inside that object's jsonCouponsAndGoodsBean object.
        String goodsId = goodsAdapter.getDatas().optJSONObject(position).optJSONObject("jsonCouponsAndGoodsBean").optString("goodsId");

        Intent intent = new Intent(this, GoodsDetailAct.class);
        intent.putExtra("goodsId",goodsId);
        // If a GoodsDetailAct is already in the task, the activities above it are closed, so the
        // detail screen returns to the top rather than stacking a second copy above them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
    }
}
