/*
 * Shows the signed-in account's messages in a swipe list and lets the user delete one by swiping
 * it. initData opens a progress dialog and requests the list. Replies come back to mHandler as
 * JSON strings, told apart by the request code passed with each call. A list reply rebuilds mLists
 * and hands it to the adapter. A successful delete reply re-requests the whole list, so rows are
 * never removed locally and the screen is refreshed from the server's answer.
 */
package com.norleria.userapp.MessageInform;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norleria.userapp.MyApp;
import com.norleria.userapp.R;
import com.norleria.userapp.base.BaseAct;
import com.norleria.userapp.model.MessageMod;
import com.norleria.userapp.net.ConnectHelper;
import com.norleria.userapp.view.swipelistview.SwipeMenu;
import com.norleria.userapp.view.swipelistview.SwipeMenuCreator;
import com.norleria.userapp.view.swipelistview.SwipeMenuItem;
import com.norleria.userapp.view.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageInformAct extends BaseAct {
    private SwipeMenuListView lvMsg;
    private List<MessageMod> mLists;
    private MessageInformAdt adapter;
    private ProgressDialog progressDialog;
    /**
     * Request codes passed to ConnectHelper and matched against msg.what in mHandler; the two
     * values must stay distinct.
     */
    private static final int GET_MASSAGE = 1;
    private static final int DELECT_MESSAGE = 2;

    @Override
    protected int getLayout() {
        return R.layout.act_message_inform;
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog is created once here and shown again for every later request, including
        // deletes and the reload after a delete.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
        //请求消息列表数据
        ConnectHelper.doGetMessageList(mHandler, MyApp.getIns().accountId, "1", "10", MyApp.getIns().token, GET_MASSAGE);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        title.setText("消息中心");
        save.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new MessageInformAdt(this);
        lvMsg = (SwipeMenuListView) findViewById(R.id.Lv_message);
        // This text view is the list's empty view and is shown while the adapter has no rows;
        // addContentView places it over the whole screen, since setEmptyView only toggles
        // visibility and does not attach the view to a layout.
        TextView tv = new TextView(this);
        tv.setText("目前没有消息");
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        lvMsg.setEmptyView(tv);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.addContentView(tv, params);

        // Builds the swipe menu for each row with a single red delete item, so index 0 in the
        // click listener always means delete.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3B, 0x3B)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                menu.addMenuItem(deleteItem);
            }
        };
// set creator
        lvMsg.setMenuCreator(creator);

        lvMsg.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item. position indexes mLists, which is the same list the
                // adapter was given, so the id sent matches the swiped row.
                switch (index) {
                    case 0:
                        progressDialog.show();
                        ConnectHelper.doDelectMessage(mHandler, mLists.get(position).getId(), DELECT_MESSAGE);
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels for the current screen; at a density of 2.0
     * the 90 dp delete button becomes 180 px, and the int cast drops any fraction.
     */
    private int dp2px (int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Handles replies to both requests. msg.obj is expected to hold the response body as a String,
     * and returning false lets the Handler's own handleMessage run too.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            JSONObject mJsonObject = null;
            switch (msg.what){
                case GET_MASSAGE:
                    try{
                        mJsonObject = new JSONObject((String) msg.obj);
                        // Only a result of "SUCCESS" changes the list; any other result leaves the
                        // old rows on screen, and the finally block still closes the dialog.
                        if ("SUCCESS".equals(mJsonObject.optString("result"))){
                            // A missing or non-array "data" field clears the list to empty instead
                            // of keeping the old rows.
                            if (mJsonObject.optJSONArray("data") != null){
                                JSONArray jsonArray = mJsonObject.optJSONArray("data");
                                List<MessageMod> loaded = new ArrayList<MessageMod>();
                                // Each field is read with getString, so one entry missing any of
                                // these keys throws JSONException; the whole reply is then dropped
                                // and the list stays as it was.
                                for (int i = 0; i < jsonArray.length(); i++){
                                    MessageMod messageMod = new MessageMod();
                                    messageMod.couponContent = jsonArray.getJSONObject(i).getString("couponContent");
                                    messageMod.couponId = jsonArray.getJSONObject(i).getString("couponId");
                                    messageMod.couponTitle = jsonArray.getJSONObject(i).getString("couponTitle");
                                    messageMod.createDate = jsonArray.getJSONObject(i).getString("createDate");
                                    messageMod.customerId = jsonArray.getJSONObject(i).getString("customerId");
                                    messageMod.id = jsonArray.getJSONObject(i).getString("id");
                                    messageMod.mark = jsonArray.getJSONObject(i).getString("mark");
                                    messageMod.state = jsonArray.getJSONObject(i).getString("state");
                                    messageMod.storeId = jsonArray.getJSONObject(i).getString("storeId");
                                    loaded.add(messageMod);
                                }
                                // mLists is replaced only after every entry has parsed, so a
                                // failure midway cannot leave a partial list behind.
                                mLists = loaded;
                                // setAdapter is repeated on each reply, and setData then triggers
                                // notifyDataSetChanged.
                                lvMsg.setAdapter(adapter);
                                adapter.setData(mLists);
                            }else {
                                lvMsg.setAdapter(adapter);
                                adapter.setData(null);
                            }

                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }finally {
                        progressDialog.cancel();
                    }
                    break;
                case DELECT_MESSAGE:
                    try{
                        mJsonObject = new JSONObject((String) msg.obj);
                        // A successful delete triggers a fresh list request with the same
                        // arguments as initData, and the GET_MASSAGE branch then rebuilds the
                        // rows. A failed delete leaves the list unchanged.
                        if ("SUCCESS".equals(mJsonObject.optString("result"))){
                            progressDialog.show();
                            //请求消息列表数据
                            ConnectHelper.doGetMessageList(mHandler, MyApp.getIns().accountId, "1", "10", MyApp.getIns().token, GET_MASSAGE);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }finally {
                        progressDialog.cancel();
                    }
                    break;
            }
            return false;
        }
    });
}
