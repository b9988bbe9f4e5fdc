/*
 * A bottom-anchored, full-width sheet where the user picks how many of one goods item to order,
 * then moves on to OrderOptionAct. initData reads a unit price string and a goods JSON object from
 * the launching intent. The plus and minus images change the number in the quantity field, and the
 * minus image never goes below 1. Tapping Bt_next parses that number and multiplies it by the
 * price to get the total. It adds the count to the goods object, nests the object as [[goods]],
 * and passes the JSON text and the total to OrderOptionAct.
 */
package com.norleria.userapp.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseSingerAct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsOptionAct extends BaseSingerAct implements View.OnClickListener {
    private Button Bt_next;
    private EditText etNum;
    private ImageView ivSub;
    private ImageView ivAdd;
    private String price;
    /**
     * Total as text, set only by countPrice and only read when Bt_next builds the next intent.
     */
    private String amount;
    /**
     * Parsed from the "goodsData" extra; onClick adds "count" and "uniqueCode" to it before
     * forwarding it.
     */
    private JSONObject goodsObj;

    @Override
    protected int getLayout() {
        return R.layout.act_goods_opts;
    }

    @Override
    protected void initData() {
        super.initData();
        price = getIntent().getStringExtra("price");
        String goodsStr = getIntent().getStringExtra("goodsData");
        try {
            // A JSONException here is only printed, so goodsObj is left unset.
            goodsObj = new JSONObject(goodsStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Bt_next = (Button) findViewById(R.id.Bt_next);
        Bt_next.setOnClickListener(this);
        ivSub = (ImageView) findViewById(R.id.Iv_sub);
        ivAdd = (ImageView) findViewById(R.id.Iv_add);
        etNum = (EditText) findViewById(R.id.Et_num);

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the field is empty or holds non-digits the tap is ignored;
                // there is no upper bound apart from int overflow.
                int num;
                try {
                    num = Integer.parseInt(etNum.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                num++;

                String newNum = "" + num;
                etNum.setText(newNum);
            }
        });
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newNumInt;
                try {
                    newNumInt = Integer.parseInt(etNum.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                newNumInt--;
                // Keeps the quantity at 1 or more: "1" becomes 0 here and is written back as "1".
                if (newNumInt < 1) {
                    etNum.setText("1");
                } else {
                    etNum.setText(newNumInt + "");
                }
            }
        });
    }

    /**
     * Multiplies the int quantity by the double price and turns the product into text by
     * concatenation, so "3" and "2.5" give "7.5", and "2" and "3" give "6.0". Both strings must
     * parse, or a NumberFormatException reaches the catch in onClick.
     */
    private void countPrice(String num) {
        int number = Integer.parseInt(num);
        amount = number * Double.parseDouble(price) + "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Tapping outside the window finishes the activity, so the sheet closes without moving on.
        setFinishOnTouchOutside(true);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;   //高度自适应内容
        p.width = (int) (d.getWidth() * 1);    //宽度设置为屏幕宽度
        p.alpha = 1.0f;      //设置本身透明度
        p.dimAmount = 0.4f;      //设置黑暗度
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);//设置靠底部对齐
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Bt_next:
                try {
                    Intent intent = new Intent(GoodsOptionAct.this, OrderOptionAct.class);
                    String num = etNum.getText().toString().trim();
                    // The trimmed text is parsed here; a value that is not a number throws
                    // NumberFormatException, which is caught below.
                    countPrice(num);
                    // The count is stored as the trimmed text, for example "3", not as a JSON
                    // number.
                    goodsObj.put("count", num);
                    goodsObj.put("uniqueCode", "");

                    // The goods object is wrapped twice, giving
                    // [[{...,"count":"3","uniqueCode":""}]], and this string is what
                    // OrderOptionAct later sends as goodsData.
                    JSONArray goodsList = new JSONArray();
                    goodsList.put(goodsObj);
                    JSONArray datas = new JSONArray();
                    datas.put(goodsList);
                    intent.putExtra("goodsData", datas.toString());
                    intent.putExtra("amount", amount + "");
                    startActivity(intent);
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


}
