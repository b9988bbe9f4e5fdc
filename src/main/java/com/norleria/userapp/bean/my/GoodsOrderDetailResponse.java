/*
 * Holds the full detail of one goods order. It covers the number and status, four times in
 * seconds, nested address, group-purchase and goods beans, package and remark strings, three
 * tables of string rows, and a list of OrderOperating entries. Every field is a plain value or
 * reference with a getter and setter and no derived logic. Nothing here keeps related fields such
 * as order_status and order_status_title in agreement. Object fields, including the nested beans
 * and lists, read null until set, and the int and long fields read 0.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

/**
 * 商品订单详情
 */
public class GoodsOrderDetailResponse {

    private String order_no;
    private int order_status;
    private String order_status_title;
    /**
     * pay_integral is text, not a number, so it must be parsed before any arithmetic.
     */
    private String pay_integral;
    /**
     * These four times are counts of seconds in longs, while Java calls such as
     * System.currentTimeMillis work in milliseconds. Multiply by 1000 before comparing, so 90
     * seconds becomes 90000 ms.
     */
    private long pay_exptime;//秒
    private long add_time;//秒
    private long auto_delivery_end_time;//秒
    private long end_event_time;//秒
    /**
     * address_info, group_purchase_info and goods_info are independent nested objects, and any one
     * can be null while the others are set. Check each one before reading its fields.
     */
    private AddressInfoBean address_info;
    private GroupPurchaseInfoBean group_purchase_info;
    private GoodsInfoBean goods_info;
    private String package_name;
    private String package_no;
    private String remark;
    private String bottom_remark;
    /**
     * Each of these three fields is a list of rows, and each row is a list of strings. The type
     * does not fix how many strings a row holds, so check a row's size before indexing into it.
     */
    private List<List<String>> pay_info;
    private List<List<String>> basic_info;
    private List<List<String>> refund_info;
    /**
     * order_operating keeps OrderOperating entries in the order they were set. An empty list and
     * null are distinct states.
     */
    private List<OrderOperating> order_operating;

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

    public String getOrder_status_title() {
        return order_status_title;
    }

    public void setOrder_status_title(String order_status_title) {
        this.order_status_title = order_status_title;
    }

    public String getPay_integral() {
        return pay_integral;
    }

    public void setPay_integral(String pay_integral) {
        this.pay_integral = pay_integral;
    }

    public long getPay_exptime() {
        return pay_exptime;
    }

    public void setPay_exptime(long pay_exptime) {
        this.pay_exptime = pay_exptime;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public long getAuto_delivery_end_time() {
        return auto_delivery_end_time;
    }

    public void setAuto_delivery_end_time(long auto_delivery_end_time) {
        this.auto_delivery_end_time = auto_delivery_end_time;
    }

    public long getEnd_event_time() {
        return end_event_time;
    }

    public void setEnd_event_time(long end_event_time) {
        this.end_event_time = end_event_time;
    }

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressInfoBean address_info) {
        this.address_info = address_info;
    }

    public GroupPurchaseInfoBean getGroup_purchase_info() {
        return group_purchase_info;
    }

    public void setGroup_purchase_info(GroupPurchaseInfoBean group_purchase_info) {
        this.group_purchase_info = group_purchase_info;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_no() {
        return package_no;
    }

    public void setPackage_no(String package_no) {
        this.package_no = package_no;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBottom_remark() {
        return bottom_remark;
    }

    public void setBottom_remark(String bottom_remark) {
        this.bottom_remark = bottom_remark;
    }

    public List<List<String>> getPay_info() {
        return pay_info;
    }

    public void setPay_info(List<List<String>> pay_info) {
        this.pay_info = pay_info;
    }

    public List<List<String>> getBasic_info() {
        return basic_info;
    }

    public void setBasic_info(List<List<String>> basic_info) {
        this.basic_info = basic_info;
    }

    public List<List<String>> getRefund_info() {
        return refund_info;
    }

    public void setRefund_info(List<List<String>> refund_info) {
        this.refund_info = refund_info;
    }

    public List<OrderOperating> getOrder_operating() {
        return order_operating;
    }

    public void setOrder_operating(List<OrderOperating> order_operating) {
        this.order_operating = order_operating;
    }

    /**
     * 收货信息
     */
    public static class AddressInfoBean {

        /**
         * AddressInfoBean has its own remark, separate from the order-level remark and
         * bottom_remark. Like the other nested beans here, it is static and can be filled without
         * an enclosing response.
         */
        private String nickname;
        private String address;
        private String remark;
        private String mobile;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * 团购进度
     */
    public static class GroupPurchaseInfoBean {

        private String require;
        private int sales_volumes;
        /**
         * percent is a 0-1 fraction held apart from sales_volumes, so 0.75 means three quarters.
         * Nothing here recomputes it from the count.
         */
        private float percent;//0-1
        /**
         * end_time is in seconds like the outer time fields, so the same factor of 1000 applies
         * before comparing with millisecond clocks.
         */
        private long end_time;//秒

        public String getRequire() {
            return require;
        }

        public void setRequire(String require) {
            this.require = require;
        }

        public int getSales_volumes() {
            return sales_volumes;
        }

        public void setSales_volumes(int sales_volumes) {
            this.sales_volumes = sales_volumes;
        }

        public float getPercent() {
            return percent;
        }

        public void setPercent(float percent) {
            this.percent = percent;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }

    /**
     * 商品
     */
    public static class GoodsInfoBean {

        private String goods_name;
        private String goods_briefs;
        private String goods_image;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_briefs() {
            return goods_briefs;
        }

        public void setGoods_briefs(String goods_briefs) {
            this.goods_briefs = goods_briefs;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }
    }
}
