/*
 * Order row for an activity sign-up, shaped for the order list through the OrderItemRender
 * methods. Plain fields hold the order data and are filled through setters; the overridden methods
 * turn them into display text, choosing wording and amount from order_status and reading title,
 * logo and head count from the nested ActivitysInfo. Order type and success status are fixed
 * values, and the row's timing comes from add_time, pay_exptime and end_event_time.
 */
package com.norleria.userapp.bean.my;

import com.norleria.userapp.module.my.ui.adapter.randerable.OrderItemRender;

import java.util.List;

public class ActivitysOrder implements OrderItemRender {

    private String order_id;
    private String order_no;
    private String order_amount;
    private String order_promote;
    private String limit_amount;
    private int order_discount;
    private int order_integral;
    private long add_time;
    private String order_time;
    private long pay_exptime;
    private long refund_exptime;
    /**
     * Must be set before getTitle, getSubtitle or getImgUrl run, since all three dereference it
     * and throw NullPointerException while it is null.
     */
    private ActivitysInfo activity_info;
    /**
     * 0 selects the cash wording and amount in getPayTips and getPayCount; any other value selects
     * the points wording and pay_amount.
     */
    private int order_status;
    private String order_status_title;
    private int pay_status;
    private int pay_type;
    /**
     * Shown as a bare number by getPayCount when order_status is not 0, e.g. 300 becomes "300".
     */
    private int pay_amount;
    private String pay_time;
    private List<OrderOperating> order_operating;
    private long end_event_time;

    public long getEnd_event_time() {
        return end_event_time;
    }

    public void setEnd_event_time(long end_event_time) {
        this.end_event_time = end_event_time;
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

    public int getOrder_integral() {
        return order_integral;
    }

    public void setOrder_integral(int order_integral) {
        this.order_integral = order_integral;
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

    public long getRefund_exptime() {
        return refund_exptime;
    }

    public void setRefund_exptime(long refund_exptime) {
        this.refund_exptime = refund_exptime;
    }

    public ActivitysInfo getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivitysInfo activity_info) {
        this.activity_info = activity_info;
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

    public int getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(int pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    @Override
    public String getTitle() {
        return activity_info.getActivity_subject();
    }

    @Override
    public String getSubtitle() {
        // Wraps report_count in fixed text: "12" gives 报名人数：共12人, and a null count prints as the
        // word null.
        return "报名人数：共" + activity_info.getReport_count() + "人";
    }

    @Override
    public String getSubtile_2() {
        // order_time is used as stored, so the shown format is whatever the setter was given.
        return "下单时间：" + order_time;
    }

    @Override
    public String getImgUrl() {
        return activity_info.getActivity_logo();
    }

    @Override
    public int getOrder_status() {
        return order_status;
    }

    @Override
    public int getOrder_Success_status() {
        // Constant -1 for every instance; no field feeds it.
        return -1;
    }

    @Override
    public long getAddTime() {
        return add_time;
    }

    @Override
    public String getPayTips() {
        // Label paired with getPayCount; both branch on the same order_status == 0 test so label
        // and amount always match.
        return order_status == 0 ? "实付金额：" : "积分扣除：";
    }

    @Override
    public String getPayCount() {
        // Status 0 shows order_promote, not order_amount, behind a yuan sign: "9.90" gives ￥9.90;
        // any other status shows pay_amount, e.g. 300 gives "300".
        return order_status == 0 ? "￥" + order_promote : pay_amount + "";
    }

    @Override
    public List<OrderOperating> getPayButtonShow() {
        // Returns the stored list itself, so changes a caller makes show up in this order, and
        // null comes back when nothing was set.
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
        // Fixed 2 for every activity order, independent of any field.
        return 2;
    }

    @Override
    public String getOderStatusTitle() {
        return order_status_title;
    }

    @Override
    public long getEndTime() {
        // The end time reported to the list is the payment expiry, not refund_exptime or
        // end_event_time.
        return pay_exptime;
    }
    @Override
    public long getEndEventTime() {
        // Kept apart from getEndTime: this one reports end_event_time.
        return end_event_time;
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

    public List<OrderOperating> getOrder_operating() {
        return order_operating;
    }

    public void setOrder_operating(List<OrderOperating> order_operating) {
        this.order_operating = order_operating;
    }

    /**
     * Minimal activity details for a list row; report_count is a String and is concatenated
     * unchanged into the subtitle.
     */
    public static class ActivitysInfo {

        private String activity_logo;
        private String activity_subject;
        private String report_count;

        public String getReport_count() {
            return report_count;
        }

        public void setReport_count(String report_count) {
            this.report_count = report_count;
        }

        public String getActivity_logo() {
            return activity_logo;
        }

        public void setActivity_logo(String activity_logo) {
            this.activity_logo = activity_logo;
        }

        public String getActivity_subject() {
            return activity_subject;
        }

        public void setActivity_subject(String activity_subject) {
            this.activity_subject = activity_subject;
        }
    }
}
