/*
 * Full detail of one activity order as a plain data holder: top-level order identity, status and
 * timing fields, plus four static nested groups for the QR code, the activity, its time and place,
 * and contact details. Three sections, pay_info, basic_info and refund_info, are lists of string
 * lists, so each inner list is a row of text values rather than typed fields. order_operating
 * reuses the OrderOperating type of the list row. No method computes anything; every getter
 * returns exactly what its setter stored.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

public class ActivitysOrderDetail {


    /**
     * Kept apart from pay_exptime and refund_exptime; all three times are raw long values with no
     * unit conversion in this class.
     */
    private long end_event_time;

    private String order_id;
    private String order_no;
    /**
     * Numeric status, with order_status_title carrying its display text; nothing here keeps the
     * two consistent.
     */
    private int order_status;
    private String order_status_title;
    private long add_time;
    private long refund_exptime;
    private long pay_exptime;
    /**
     * Points charged, held as a String here while the list row keeps pay_amount as an int.
     */
    private String pay_integral;
    /**
     * A real stored field in the detail, whereas the list row's getOrder_Success_status always
     * returns -1.
     */
    private int order_success_status;
    private QrcodeInfo qrcode_info;
    private ActivityInfo activity_info;
    private String remark;
    private String bottom_remark;
    private OtherInfo other_info;
    private ContactInfo contact_info;
    /**
     * Each inner list is one row of strings with no fixed length, so check a row's size before
     * indexing into it.
     */
    private List<List<String>> pay_info;
    private List<List<String>> basic_info;
    private List<List<String>> refund_info;
    /**
     * Same OrderOperating element type that ActivitysOrder.getPayButtonShow returns.
     */
    private List<OrderOperating> order_operating;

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

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public long getRefund_exptime() {
        return refund_exptime;
    }

    public void setRefund_exptime(long refund_exptime) {
        this.refund_exptime = refund_exptime;
    }

    public long getPay_exptime() {
        return pay_exptime;
    }

    public void setPay_exptime(long pay_exptime) {
        this.pay_exptime = pay_exptime;
    }

    public String getPay_integral() {
        return pay_integral;
    }

    public void setPay_integral(String pay_integral) {
        this.pay_integral = pay_integral;
    }

    public int getOrder_success_status() {
        return order_success_status;
    }

    public void setOrder_success_status(int order_success_status) {
        this.order_success_status = order_success_status;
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

    public ActivityInfo getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfo activity_info) {
        this.activity_info = activity_info;
    }

    public QrcodeInfo getQrcode_info() {
        return qrcode_info;
    }

    public void setQrcode_info(QrcodeInfo qrcode_info) {
        this.qrcode_info = qrcode_info;
    }

    public ContactInfo getContact_info() {
        return contact_info;
    }

    public void setContact_info(ContactInfo contact_info) {
        this.contact_info = contact_info;
    }

    public OtherInfo getOther_info() {
        return other_info;
    }

    public void setOther_info(OtherInfo other_info) {
        this.other_info = other_info;
    }

    /**
     * Returns the stored list reference, not a copy, so edits by a caller change this object.
     */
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
     * Static nested, so it can be built without an outer instance; it holds the code as a String,
     * not as an image.
     */
    public static class QrcodeInfo {

        private String qrcode_code;
        private String qrcode_remark;
        private String end_remark;

        public String getQrcode_code() {
            return qrcode_code;
        }

        public void setQrcode_code(String qrcode_code) {
            this.qrcode_code = qrcode_code;
        }

        public String getQrcode_remark() {
            return qrcode_remark;
        }

        public void setQrcode_remark(String qrcode_remark) {
            this.qrcode_remark = qrcode_remark;
        }

        public String getEnd_remark() {
            return end_remark;
        }

        public void setEnd_remark(String end_remark) {
            this.end_remark = end_remark;
        }
    }

    /**
     * Differs from ActivitysOrder.ActivitysInfo: it carries join_price instead of report_count.
     */
    public static class ActivityInfo {

        private String activity_logo;
        private String activity_subject;
        private String join_price;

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

        public String getJoin_price() {
            return join_price;
        }

        public void setJoin_price(String join_price) {
            this.join_price = join_price;
        }
    }

    /**
     * Time and address are both free strings; activity_time is not parsed here, so any format
     * passes through.
     */
    public static class OtherInfo {

        private String activity_time;
        private String activity_addr;

        public String getActivity_time() {
            return activity_time;
        }

        public void setActivity_time(String activity_time) {
            this.activity_time = activity_time;
        }

        public String getActivity_addr() {
            return activity_addr;
        }

        public void setActivity_addr(String activity_addr) {
            this.activity_addr = activity_addr;
        }
    }

    /**
     * telephone is a String, so leading zeros and symbols survive unchanged.
     */
    public static class ContactInfo {

        private String telephone;
        private String contact_remark;

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getContact_remark() {
            return contact_remark;
        }

        public void setContact_remark(String contact_remark) {
            this.contact_remark = contact_remark;
        }
    }
}
