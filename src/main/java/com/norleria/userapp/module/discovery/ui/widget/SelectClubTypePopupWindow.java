/*
 * Full-screen popup with a dimmed background that lists text options, one row per item. The row at
 * selectedIndex is marked selected. Tapping a row dismisses the popup and then reports the item
 * text and index. The footer row is shown only when a footer callback is given. Tapping the dimmed
 * area or outside the popup also closes it.
 */
package com.norleria.userapp.module.discovery.ui.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.base.ui.BaseActivity;
import com.norleria.userapp.R;

import java.util.List;

/**
 * 发现页的下拉选择框：列出若干选项，当前选中的一项高亮；点中一项关闭并回调。
 * 有底部回调时，下面多一行"我要发布活动"。
 */
public class SelectClubTypePopupWindow extends PopupWindow {

    /**
     * 选中回调：选中项的文字和位置
     */
    public interface PopupCallBack {
        void callback(String itemStr, int index);
    }

    /**
     * 底部"我要发布活动"的点击
     */
    public interface FooterClickCallBack {
        void onclick();
    }

    public SelectClubTypePopupWindow(BaseActivity activity, final List<String> items, int selectedIndex,
                                     final PopupCallBack popupCallBack, final FooterClickCallBack footerClickCallBack) {
        super(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.popup_select_club_type, null);
        LinearLayout ll_items = (LinearLayout) contentView.findViewById(R.id.ll_items);
        // A selectedIndex outside 0..size-1 leaves every row unselected. An empty list gives no
        // rows.
        for (int i = 0; i < items.size(); i++) {
            // Each listener captures its own final copy, so it reports its own row's index.
            final int index = i;
            TextView tv_item = (TextView) inflater.inflate(R.layout.item_select_club_type, ll_items, false);
            tv_item.setText(items.get(i));
            tv_item.setSelected(i == selectedIndex);
            tv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is already closed when the callback runs.
                    dismiss();
                    popupCallBack.callback(items.get(index), index);
                }
            });
            ll_items.addView(tv_item);
        }
        TextView tv_footer = (TextView) contentView.findViewById(R.id.tv_footer);
        // A null footer callback hides the footer row entirely.
        if (footerClickCallBack != null) {
            tv_footer.setVisibility(View.VISIBLE);
            tv_footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    footerClickCallBack.onclick();
                }
            });
        } else {
            tv_footer.setVisibility(View.GONE);
        }
        // 点下面的半透明区域关闭
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 0x80000000 is ARGB black at half alpha, and it forms the dim layer over the full screen.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Focusable, so the popup takes key events such as back. Together with
        // setOutsideTouchable, touches outside the popup also dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
