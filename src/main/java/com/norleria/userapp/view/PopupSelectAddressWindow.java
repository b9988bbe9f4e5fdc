/*
 * Builds a bottom popup from the popup_select_address layout, holding an exit image, a pay button
 * and a radio group of addresses, and sends exit and pay clicks to a listener supplied by the
 * caller. The window fills the parent's width, takes focus, uses the shared popup animation and a
 * translucent background. It dismisses itself when a touch is released below the top of the title
 * row.
 */
package com.norleria.userapp.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.norleria.userapp.R;

/**
 * 实现一个PopupWindow 类，这个类封装了一个通用PopupWindow。
 */
public class PopupSelectAddressWindow extends PopupWindow {

    private View mMenuView;
    private ImageView ivExit;
    private Button btGoPay;
    private RadioGroup RgAddress;

    /**
     * Clicks on the exit image and the pay button both go to itemsOnClick, so that listener must
     * tell them apart by view id.
     */
    public PopupSelectAddressWindow(Context context, View.OnClickListener itemsOnClick, String price) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout root's size attributes, which is why width
        // and height are set on the window further down.
        mMenuView = inflater.inflate(R.layout.popup_select_address, null);
        ivExit = (ImageView) mMenuView.findViewById(R.id.Iv_exit_1);
        RgAddress = (RadioGroup) mMenuView.findViewById(R.id.Rg_address);

        btGoPay = (Button) mMenuView.findViewById(R.id.Bt_go_pay);
        // 设置按钮监听
        ivExit.setOnClickListener(itemsOnClick);
        btGoPay.setOnClickListener(itemsOnClick);
        RgAddress.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x66000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Top of the title row in the content view's coordinates: with a top of 200 px, a
                // release at y=350 dismisses the popup, while one at y=120 keeps it open.
                int height = mMenuView.findViewById(R.id.Rl_title).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the content view, including those that do
                // not dismiss it.
                return true;
            }
        });

    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The popup is anchored to the window of the parent view, and gravity with x and y
        // decide the placement.
        super.showAtLocation(parent, gravity, x, y);
    }

}
