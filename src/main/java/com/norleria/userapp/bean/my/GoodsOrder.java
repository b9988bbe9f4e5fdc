/*
 * Holds one goods order and adapts it to OrderItemRender so a list can draw it through the
 * interface methods instead of the raw fields. Field setters store values unchanged; the interface
 * getters then read those fields, several of them through goods_info, and two of them pick their
 * text by whether order_status is 0. goods_info must be set before getTitle, getSubtitle or
 * getImgUrl is called, or they throw NullPointerException. The raw accessors and the interface
 * methods overlap, so some values are reachable under two names.
 */
package com.norleria.userapp.bean.my;

import com.norleria.userapp.module.my.ui.adapter.randerable.OrderItemRender;

import java.util.List;

public class GoodsOrder implements OrderItemRender{

    /**
     * end_event_time, add_time and pay_exptime are longs while refund_exptime is an int;
     * getEndEventTime, getAddTime and getEndTime return the first three unchanged.
     */
    private long end_event_time;
    private int order_success_status;
    private String order_id;
    private String order_no;
    /**
     * Money amounts are doubles; only order_promote is read by an interface method, in
     * getPayCount.
     */
    private double order_amount;
    private double order_promote;
    private double limit_amount;
    private int order_discount;
    private int pay_integral;
    private long add_time;
    private String order_time;
    private long pay_exptime;
    private int refund_exptime;
    private int pay_status;
    private int pay_type;
    private String pay_time;
    private String order_status_title;
    private GoodsInfo goods_info;
    /**
     * Drives the branch in getPayTips and getPayCount: 0 selects the amount text, any other value
     * selects the integral text.
     */
    private int order_status;
    private List<OrderOperating> order_operating;

    public long getEnd_event_time() {
        return end_event_time;
    }

    public void setEnd_event_time(long end_event_time) {
        this.end_event_time = end_event_time;
    }

    public int getOrder_success_status() {
        return order_success_status;
    }

    public void setOrder_success_status(int order_success_status) {
        this.order_success_status = order_success_status;
    }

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

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public double getOrder_promote() {
        return order_promote;
    }

    public void setOrder_promote(double order_promote) {
        this.order_promote = order_promote;
    }

    public double getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(double limit_amount) {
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

    public int getRefund_exptime() {
        return refund_exptime;
    }

    public void setRefund_exptime(int refund_exptime) {
        this.refund_exptime = refund_exptime;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public GoodsInfo getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfo goods_info) {
        this.goods_info = goods_info;
    }

    /**
     * The matching getter for order_status is the interface method getOrder_status further down.
     */
    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_title() {
        return order_status_title;
    }

    public void setOrder_status_title(String order_status_title) {
        this.order_status_title = order_status_title;
    }

    public List<OrderOperating> getOrder_operating() {
        return order_operating;
    }

    public void setOrder_operating(List<OrderOperating> order_operating) {
        this.order_operating = order_operating;
    }

    @Override
    public String getTitle() {
        // Returns goods_name from the nested GoodsInfo; an empty or null name is passed on
        // unchanged.
        return goods_info.getGoods_name();
    }

    @Override
    public String getSubtitle() {
        return goods_info.getGoods_briefs();
    }

    @Override
    public String getSubtile_2() {
        // Prefixes a fixed label to order_time; a null order_time is concatenated as the text
        // "null" rather than failing.
        return "下单时间：" + order_time;
    }

    @Override
    public String getImgUrl() {
        return goods_info.getGoods_image();
    }

    @Override
    public int getOrder_status() {
        return order_status;
    }

    @Override
    public int getOrder_Success_status() {
        // Returns the same field as getOrder_success_status; only the capitalisation of the method
        // name differs.
        return order_success_status;
    }

    @Override
    public long getAddTime() {
        return add_time;
    }

    @Override
    public String getPayTips() {
        // Example: order_status 0 yields the amount label; order_status 2 or -1 yields the
        // integral label, as does any other non-zero value.
        return order_status == 0?"实付金额：":"积分扣除：";
    }

    @Override
    public String getPayCount() {
        // Worked cases: order_status 0 with order_promote 12.5 gives the currency sign followed by
        // "12.5", and 12 gives "12.0" because the double is concatenated as is; order_status 3
        // with pay_integral 300 gives "300", with no sign.
        return order_status == 0?"￥"+ order_promote:pay_integral+"";
    }

    @Override
    public List<OrderOperating> getPayButtonShow() {
        // Returns the order_operating list itself, null if it was never set.
        return order_operating;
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
    public int getOrderType() {
        // Fixed at 1 for every GoodsOrder, whatever its fields hold.
        return 1;
    }

    @Override
    public String getOderStatusTitle() {
        return order_status_title;
    }

    @Override
    public long getEndTime() {
        // Goes through getPay_exptime, so it always matches that getter.
        return getPay_exptime();
    }

    @Override
    public long getEndEventTime() {
        return end_event_time;
    }


    /**
     * Plain holder for the goods fields that getTitle, getSubtitle and getImgUrl read.
     */
    public static class GoodsInfo {

        private String goods_id;
        private String goods_name;
        private String goods_briefs;
        private String goods_image;

        public String getGoods_briefs() {
            return goods_briefs;
        }

        public void setGoods_briefs(String goods_briefs) {
            this.goods_briefs = goods_briefs;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }
    }
}
