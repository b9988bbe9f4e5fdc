/*
 * Holds the full detail of one order: status with its title and explanation, times, refund state,
 * amounts and discount, the store, user and disabled-payment data, goods, delivery contact and
 * parcel. The class only has getters and setters and computes no field from another, so totals,
 * countdowns and button states are left to the caller. Nested types group the status text, store,
 * allowed operations, goods and parcel. Some share names with the list-item types in StoreOrder
 * but differ from them in type and fields.
 */
package com.norleria.userapp.bean.my;

import com.norleria.userapp.bean.common.DisablePay;
import com.norleria.userapp.bean.home.StoreCheckoutInfoResponse;

/**
 * 订单信息
 */
public class StoreOrderInfo {

    private String order_no;
    private int order_status;
    /**
     * An object holding a title and an explanation, unlike the plain String of the same name in
     * StoreOrder.
     */
    private OrderStatusTitleBean order_status_title;
    private String order_time;
    /**
     * This seconds value is a String, while pay_exptime here and add_time in StoreOrder are longs,
     * so callers must parse it.
     */
    private String add_time;//秒
    /**
     * Seconds as a long, zero until set.
     */
    private long pay_exptime;//秒
    /**
     * Also seconds, zero until set.
     */
    private long refund_exptime;//秒
    private String refund_time;
    private int flag_refund;
    /**
     * A String code, so compare it with "0", not the number 0; StoreOrder reports its type as the
     * int 0 instead.
     */
    private String order_type;//"0" 门店，"1" 商品，"2" 活动
    /**
     * Amounts here are strings, not numbers, so any arithmetic needs parsing and must handle null
     * or empty values.
     */
    private String order_amount;
    private String order_promote;//折后金额
    private String limit_amount;//不参与折扣的金额
    /**
     * A whole percentage: 85 means paying 85 percent, so a discountable 200 becomes 170.
     */
    private int order_discount;//折扣，85 即 8.5 折
    private int pay_integral;
    private String pay_amount;
    /**
     * Kept beside store_info, whose nested type has no id field.
     */
    private String store_id;
    /**
     * Typed with this class's own StoreInfoBean, not StoreOrder.StoreInfoBean.
     */
    private StoreInfoBean store_info;
    private OperatingBean operating;
    /**
     * Reuses the user type nested in the checkout response instead of defining one here.
     */
    private StoreCheckoutInfoResponse.UserInfo user_info;
    private DisablePay forbidden_list;
    private GoodsInfoBean goods_info;
    /**
     * Delivery contact fields: name, phone, address and postal code, each a plain String that is
     * null until set.
     */
    private String nickname;
    private String mobile;
    private String address;
    private String zip_code;
    private PackageInfoBean package_info;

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

    public OrderStatusTitleBean getOrder_status_title() {
        return order_status_title;
    }

    public void setOrder_status_title(OrderStatusTitleBean order_status_title) {
        this.order_status_title = order_status_title;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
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

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public int getFlag_refund() {
        return flag_refund;
    }

    public void setFlag_refund(int flag_refund) {
        this.flag_refund = flag_refund;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_promote() {
        return order_promote;
    }

    public void setOrder_promote(String order_promote) {
        this.order_promote = order_promote;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public int getOrder_discount() {
        return order_discount;
    }

    public void setOrder_discount(int order_discount) {
        this.order_discount = order_discount;
    }

    public int getPay_integral() {
        return pay_integral;
    }

    public void setPay_integral(int pay_integral) {
        this.pay_integral = pay_integral;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public OperatingBean getOperating() {
        return operating;
    }

    public void setOperating(OperatingBean operating) {
        this.operating = operating;
    }

    public StoreCheckoutInfoResponse.UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(StoreCheckoutInfoResponse.UserInfo user_info) {
        this.user_info = user_info;
    }

    public DisablePay getForbidden_list() {
        return forbidden_list;
    }

    public void setForbidden_list(DisablePay forbidden_list) {
        this.forbidden_list = forbidden_list;
    }

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoBean goods_info) {
        this.goods_info = goods_info;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public PackageInfoBean getPackage_info() {
        return package_info;
    }

    public void setPackage_info(PackageInfoBean package_info) {
        this.package_info = package_info;
    }

    /**
     * 订单状态
     */
    public static class OrderStatusTitleBean {

        /**
         * status_title is the short label and status_explain is a separate longer text. Both are
         * null until set.
         */
        private String status_title;
        private String status_explain;

        public String getStatus_title() {
            return status_title;
        }

        public void setStatus_title(String status_title) {
            this.status_title = status_title;
        }

        public String getStatus_explain() {
            return status_explain;
        }

        public void setStatus_explain(String status_explain) {
            this.status_explain = status_explain;
        }
    }

    /**
     * 门店
     */
    public static class StoreInfoBean {

        /**
         * Shares its name with StoreOrder.StoreInfoBean but is a separate type: it adds
         * store_telephone and has no store_id, so imports must pick the right one.
         */
        private String store_logo;
        private String store_name;
        private String store_telephone;

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_telephone() {
            return store_telephone;
        }

        public void setStore_telephone(String store_telephone) {
            this.store_telephone = store_telephone;
        }
    }

    /**
     * 可用操作，1 可用
     */
    public static class OperatingBean {

        /**
         * Each flag is an int. By the class comment, only 1 makes an action available, and 0, the
         * default when unset, leaves it off.
         */
        private int can_order_evaluate;
        private int can_order_refund;
        private int can_refund_cancel;
        private int can_order_complete;
        private int can_order_delete;
        private int can_order_payment;
        private int can_re_order;

        public int getCan_order_evaluate() {
            return can_order_evaluate;
        }

        public void setCan_order_evaluate(int can_order_evaluate) {
            this.can_order_evaluate = can_order_evaluate;
        }

        public int getCan_order_refund() {
            return can_order_refund;
        }

        public void setCan_order_refund(int can_order_refund) {
            this.can_order_refund = can_order_refund;
        }

        public int getCan_refund_cancel() {
            return can_refund_cancel;
        }

        public void setCan_refund_cancel(int can_refund_cancel) {
            this.can_refund_cancel = can_refund_cancel;
        }

        public int getCan_order_complete() {
            return can_order_complete;
        }

        public void setCan_order_complete(int can_order_complete) {
            this.can_order_complete = can_order_complete;
        }

        public int getCan_order_delete() {
            return can_order_delete;
        }

        public void setCan_order_delete(int can_order_delete) {
            this.can_order_delete = can_order_delete;
        }

        public int getCan_order_payment() {
            return can_order_payment;
        }

        public void setCan_order_payment(int can_order_payment) {
            this.can_order_payment = can_order_payment;
        }

        public int getCan_re_order() {
            return can_re_order;
        }

        public void setCan_re_order(int can_re_order) {
            this.can_re_order = can_re_order;
        }
    }

    /**
     * 商品
     */
    public static class GoodsInfoBean {

        private String goods_name;
        private String goods_briefs;
        private String goods_img;
        private String goods_extend;
        /**
         * The quantity is a String, so counting with it needs parsing.
         */
        private String goods_num;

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

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_extend() {
            return goods_extend;
        }

        public void setGoods_extend(String goods_extend) {
            this.goods_extend = goods_extend;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }
    }

    /**
     * 物流
     */
    public static class PackageInfoBean {

        /**
         * Parcel fields, all Strings and null until set; package_info itself is null until set, so
         * check it first.
         */
        private String package_id;
        private String package_name;
        private String package_no;

        public String getPackage_id() {
            return package_id;
        }

        public void setPackage_id(String package_id) {
            this.package_id = package_id;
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
    }
}
