/*
 * Popup that lists strings in a ListView and fills the width. Tapping a row closes the popup and
 * reports that row's text and index. A tap outside the popup closes it as well.
 */
package com.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉选择框：列出若干文字，点中一项回调并关闭。
 */
public class SelectItemPopupWindow extends PopupWindow {

    /** 选中回调：选中项的文字和位置 */
    public interface PopupCallBack {
        void callback(String itemStr, int index);
    }

    public SelectItemPopupWindow(Activity activity, final PopupCallBack callBack, final List<String> items) {
        super(activity);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the callback runs, so the callback may open
                // another popup or dialog.
                dismiss();
                // The adapter shows the same list, so position indexes items directly.
                callBack.callback(items.get(position), position);
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 半透明背景，点外面关闭
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        // Focusable lets the back key dismiss the popup. Outside-touchable, together with the
        // background drawable set above, makes a tap outside dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
