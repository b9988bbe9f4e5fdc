/*
 * Holds the detail of one store order: identifiers, status, payment and refund expiry times, a
 * store summary, three grids of string rows and the list of OrderOperating entries. Every field is
 * set and read through plain accessors with no checks or derived values. Unlike GoodsOrder it does
 * not implement OrderItemRender, so it cannot stand in where that interface is required.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

public class StoreOrderDetail {

    private String order_id;
    private String order_no;
    /**
     * order_status and pay_integral are primitive ints, so an unset value reads 0, which cannot be
     * told apart from a real 0.
     */
    private int order_status;
    private int pay_integral;
    /**
     * Both expiry times are longs here, whereas GoodsOrder holds refund_exptime as an int, so
     * copying between the two needs a narrowing cast that can overflow.
     */
    private long pay_exptime;
    private long refund_exptime;
    private String order_status_title;
    private String bottom_remark;
    private StoreInfo store_info;
    /**
     * Each of these three grids is a list of rows, each row a list of strings; row lengths are not
     * fixed and any level may be null.
     */
    private List<List<String>> basic_info;
    private List<List<String>> pay_info;
    private List<List<String>> order_refund;
    /**
     * Same element type as GoodsOrder.order_operating; the getter returns the stored list itself,
     * null if never set.
     */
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

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getPay_integral() {
        return pay_integral;
    }

    public void setPay_integral(int pay_integral) {
        this.pay_integral = pay_integral;
    }

    public long getPay_exptime() {
        return pay_exptime;
    }

    public void setPay_exptime(long pay_exptime) {
        this.pay_exptime = pay_exptime;
    }

    public long getRefund_exptime() {
        return refund_exptime;
    }

    public void setRefund_exptime(long refund_exptime) {
        this.refund_exptime = refund_exptime;
    }

    public String getOrder_status_title() {
        return order_status_title;
    }

    public void setOrder_status_title(String order_status_title) {
        this.order_status_title = order_status_title;
    }

    public String getBottom_remark() {
        return bottom_remark;
    }

    public void setBottom_remark(String bottom_remark) {
        this.bottom_remark = bottom_remark;
    }

    public StoreInfo getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfo store_info) {
        this.store_info = store_info;
    }

    public List<List<String>> getBasic_info() {
        return basic_info;
    }

    public void setBasic_info(List<List<String>> basic_info) {
        this.basic_info = basic_info;
    }

    public List<List<String>> getPay_info() {
        return pay_info;
    }

    public void setPay_info(List<List<String>> pay_info) {
        this.pay_info = pay_info;
    }

    public List<List<String>> getOrder_refund() {
        return order_refund;
    }

    public void setOrder_refund(List<List<String>> order_refund) {
        this.order_refund = order_refund;
    }

    public List<OrderOperating> getOrder_operating() {
        return order_operating;
    }

    public void setOrder_operating(List<OrderOperating> order_operating) {
        this.order_operating = order_operating;
    }

    /**
     * Plain holder for store details, read through the getter on store_info, which may be null.
     */
    public static class StoreInfo {

        private String store_id;
        private String store_name;
        private String store_logo;
        private String store_telephone;
        private String region_address;
        /**
         * discount is an int, so a fraction cannot be stored and an unset value reads 0.
         */
        private int discount;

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

        public String getStore_telephone() {
            return store_telephone;
        }

        public void setStore_telephone(String store_telephone) {
            this.store_telephone = store_telephone;
        }

        public String getRegion_address() {
            return region_address;
        }

        public void setRegion_address(String region_address) {
            this.region_address = region_address;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }
    }
}
