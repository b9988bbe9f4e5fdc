/*
 * Receives the delivery choice from ReceiveTypeLayout: "0" for localBtn, "1" for sendBtn.
 */
package com.norleria.userapp.coupon;

public interface UiCallBack {
    public void callBack(String isToShop);
}
