/*
 * Maps one store order from the order list onto the OrderItemRender interface, so rendering code
 * in the adapter package can show it like other order kinds. Raw response fields are kept with
 * plain getters and setters. The interface methods derive display values from them: title and
 * image from store_info, the payment line from order_status, and the buttons from order_operating.
 * Store orders return an empty subtitle, no event end time, order type 0 and a success status of
 * -1.
 */
package com.norleria.userapp.bean.my;

import com.norleria.userapp.module.my.ui.adapter.randerable.OrderItemRender;

import java.util.List;

/**
 * 门店订单（订单列表项）
 */
public class StoreOrder implements OrderItemRender {

    private String order_id;
    private String order_no;
    /**
     * Discounted amount as a double; it is shown only while order_status is 0.
     */
    private double order_promote;
    /**
     * Points deducted; it is shown for every order_status other than 0.
     */
    private int pay_integral;
    private long add_time;//秒
    private String order_time;
    /**
     * Payment deadline in seconds, returned unchanged by getEndTime for countdown use.
     */
    private long pay_exptime;//秒
    private int order_status;
    private String order_status_title;
    private StoreInfoBean store_info;
    private List<OrderOperating> order_operating;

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

    public double getOrder_promote() {
        return order_promote;
    }

    public void setOrder_promote(double order_promote) {
        this.order_promote = order_promote;
    }

    public int getPay_integral() {
        return pay_integral;
    }

    public void setPay_integral(int pay_integral) {
        this.pay_integral = pay_integral;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public long getPay_exptime() {
        return pay_exptime;
    }

    public void setPay_exptime(long pay_exptime) {
        this.pay_exptime = pay_exptime;
    }

    @Override
    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_title() {
        return order_status_title;
    }

    public void setOrder_status_title(String order_status_title) {
        this.order_status_title = order_status_title;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public List<OrderOperating> getOrder_operating() {
        return order_operating;
    }

    public void setOrder_operating(List<OrderOperating> order_operating) {
        this.order_operating = order_operating;
    }

    /**
     * Requires store_info to be set; a null store_info throws NullPointerException here and in
     * getImgUrl.
     */
    @Override
    public String getTitle() {
        return store_info.getStore_name();
    }

    @Override
    public String getSubtitle() {
        //门店订单不显示副标题
        return "";
    }

    @Override
    public String getSubtile_2() {
        // Plain string concatenation, so a null order_time shows as the text null after the label.
        return "下单时间：" + order_time;
    }

    @Override
    public String getImgUrl() {
        return store_info.getStore_logo();
    }

    @Override
    public String getPayTips() {
        // Only status 0 gets the paid-amount label; any other status, including unknown ones, gets
        // the points label.
        return order_status == 0 ? "实付金额：" : "积分扣除：";
    }

    @Override
    public String getPayCount() {
        // Status 0 prints the double with a yuan sign, so order_promote 12.5 gives "￥12.5" and 10
        // gives "￥10.0". Any other status prints points, so pay_integral 300 gives "300".
        return order_status == 0 ? "￥" + order_promote : pay_integral + "";
    }

    @Override
    public String getOderStatusTitle() {
        return order_status_title;
    }

    @Override
    public List<OrderOperating> getPayButtonShow() {
        return order_operating;
    }

    @Override
    public long getEndTime() {
        // Seconds, not milliseconds, exactly as received.
        return pay_exptime;
    }

    @Override
    public long getEndEventTime() {
        //门店订单没有活动截止时间
        return 0;
    }

    @Override
    public long getAddTime() {
        return add_time;
    }

    /**
     * The caller tells store orders from other kinds by this constant.
     */
    @Override
    public int getOrderType() {
        //0 门店订单
        return 0;
    }

    @Override
    public String getOrderId() {
        return order_id;
    }

    @Override
    public String getOrderNO() {
        return order_no;
    }

    @Override
    public int getOrder_Success_status() {
        // Fixed at -1 for every store order, whatever order_status holds.
        return -1;
    }

    /**
     * 门店
     */
    public static class StoreInfoBean {

        private String store_id;
        private String store_name;
        private String store_logo;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }
    }
}
