/*
 * Stand-in for FlycoDialog (com.flyco.dialog), written from the app's calls.
 */
package com.flyco.dialog.listener;

/**
 * NormalDialog 按钮点击回调。
 */
public interface OnBtnClickL {
    void onBtnClick();
}
