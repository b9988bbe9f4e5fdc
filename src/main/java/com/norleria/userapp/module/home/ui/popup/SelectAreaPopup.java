/*
 * Shows a full-screen dimmed popup listing regions and reports the chosen region to the caller
 * through PopupCallBack. The constructor inflates the layout, adds one row per RegionInfo to
 * ll_list, and wires an "all" row that reports id "0". It also installs a touch handler on the
 * root that closes the popup when a touch is released outside the list area. Every choice calls
 * the callback first and then dismisses, so the listener passed in must be non-null.
 */
package com.norleria.userapp.module.home.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norleria.userapp.R;
import com.norleria.userapp.bean.home.RegionInfo;

import java.util.List;

public class SelectAreaPopup extends PopupWindow {
    private View mainView;
    private PopupCallBack mListener;

    /**
     * Row text is fixed at construction, but the id and name a tapped row reports are read from
     * data at click time, so later changes to the list alter what the callback receives.
     */
    public SelectAreaPopup(Activity context, PopupCallBack popupListener, final List<RegionInfo> data) {
        super(context);
        mListener = popupListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainView = inflater.inflate(R.layout.popup_select, null);
        final LinearLayout ll_list = (LinearLayout) mainView
                .findViewById(R.id.ll_list);
        LinearLayout ll_all = (LinearLayout) mainView
                .findViewById(R.id.ll_all);
        this.setContentView(mainView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);// 设置能获取焦点
        this.setAnimationStyle(R.style.popwindow_anim_style);
        // A 0x66 alpha over black gives a translucent background that dims the screen behind the
        // full-size content.
        ColorDrawable dw = new ColorDrawable(0x66000000);
        this.setBackgroundDrawable(dw);
        mainView.setOnTouchListener(new View.OnTouchListener() // 设置点击菜单以外其他的区域能够让其隐藏，也可以用this.setOutsideTouchable(true);设置，方便
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The tops are read on every touch so they reflect the laid-out positions. On
                // release, a point below ll_all's top or above ll_list's top dismisses the popup.
                // For example, with ll_list at 200 and ll_all at 800, y 150 or y 900 closes it and
                // y 500 keeps it open.
                int tHeight = mainView.findViewById(R.id.ll_all).getTop();
                int dHeight = ll_list.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > tHeight) {
                        dismiss();
                    }
                    if (y < dHeight) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root, including ones that
                // do not dismiss.
                return true;
            }
        });
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the fixed id "0" with the label meaning "all".
                mListener.callback("0", "全部");
                dismiss();
            }
        });
        for (int i = 0; i < data.size(); i++) {
            final int position=i;
            // Each row is inflated without a parent, so root attributes that depend on a parent's
            // layout params are not applied. Only the text view inside the row gets the click
            // handler.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context)
                    .inflate(R.layout.popup_select_item, null);
            TextView tv = (TextView) linearLayout.findViewById(R.id.tv_name);
            tv.setText(data.get(i).getRegion_name());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.callback(data.get(position).getRegion_id(),data.get(position).getRegion_name());
                    dismiss();
                }
            });
            ll_list.addView(linearLayout);
        }

    }

    /**
     * Receives the chosen region's id and name; for the "all" row these are "0" and the fixed
     * label.
     */
    public interface PopupCallBack {
        void callback(String regionId,String regionName);
    }
}
