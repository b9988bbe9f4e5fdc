/*
 * Holds the result of placing a pay-at-store order: order id and number, the points to deduct, the
 * paying user's info and the payment deadline. The user_info field reuses
 * StoreCheckoutInfoResponse.UserInfo, so any change to that class changes this one too.
 */
package com.norleria.userapp.bean.home;

/**
 * 买单下单结果
 */
public class CheckoutOrder {

    private String order_id;
    private String order_no;
    /**
     * Whole points as an int.
     */
    private int pay_integral;//需扣除的积分
    private StoreCheckoutInfoResponse.UserInfo user_info;
    /**
     * Seconds per the note, not milliseconds like ShowOrderList's add_time, so multiply by 1000
     * before comparing with System.currentTimeMillis().
     */
    private long pay_exptime;//支付截止时间（秒）

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getPay_integral() {
        return pay_integral;
    }

    public void setPay_integral(int pay_integral) {
        this.pay_integral = pay_integral;
    }

    public StoreCheckoutInfoResponse.UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(StoreCheckoutInfoResponse.UserInfo user_info) {
        this.user_info = user_info;
    }

    public long getPay_exptime() {
        return pay_exptime;
    }

    public void setPay_exptime(long pay_exptime) {
        this.pay_exptime = pay_exptime;
    }
}
