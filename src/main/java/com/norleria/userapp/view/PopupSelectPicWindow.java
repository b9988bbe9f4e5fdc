/*
 * Builds a bottom popup from popup_select_layout with camera, book and cancel buttons, all wired
 * to one click listener supplied by the caller. The window fills the parent's width, takes focus,
 * and uses the shared animation over a translucent background. It dismisses itself when a touch is
 * released below the top of the camera button.
 */
package com.norleria.userapp.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.norleria.userapp.R;

/**
 * 实现一个PopupWindow 类，这个类封装了一个通用PopupWindow。
 */
public class PopupSelectPicWindow extends PopupWindow {

	private View mMenuView;
	/**
	 * All three buttons share itemsOnClick, so that listener must tell them apart by view id.
	 */
	private Button btCamera,btBook,btCancel;

	public PopupSelectPicWindow(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_select_layout, null);
		btCamera = (Button) mMenuView.findViewById(R.id.Bt_camera);
		btBook = (Button) mMenuView.findViewById(R.id.Bt_book);
		btCancel = (Button) mMenuView.findViewById(R.id.Bt_cancel);
		// 设置按钮监听
        btCamera.setOnClickListener(itemsOnClick);
        btBook.setOnClickListener(itemsOnClick);
        btCancel.setOnClickListener(itemsOnClick);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.mypopwindow_anim_style);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x66000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// With the camera button's top at 40 px, a release at y=90 dismisses the popup
				// while one at y=20 keeps it open; returning true consumes every touch on the
				// content view.
				int height = mMenuView.findViewById(R.id.Bt_camera).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y>height){
						dismiss();
					}
				}				
				return true;
			}
		});

	}
	public void showAtLocation(View parent, int gravity, int x, int y){
		// The parent argument is passed as the anchor.
		super.showAtLocation(parent, gravity, x, y);
	}

}
