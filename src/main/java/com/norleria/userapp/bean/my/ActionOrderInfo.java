/*
 * Holds one activity order: its number, time and amounts, a status text, and the activity it
 * belongs to along with the people signed up. All amounts and the order time are Strings, so any
 * arithmetic or sorting needs parsing first. order_amount, order_promote and pay_amount are three
 * separate fields, and nothing here derives one from the others. The nesting runs from
 * ActionOrderInfo to ActivityInfoBean to a list of JoinUserBean, and each level is null until set.
 */
package com.norleria.userapp.bean.my;

import java.io.Serializable;
import java.util.List;

/**
 * 活动订单
 */
public class ActionOrderInfo {

    private String order_no;
    private String order_time;
    private String order_amount;
    private String order_promote;
    private String pay_amount;
    private String order_type_name;
    /**
     * This field is an object, not a String, and its only field is status_explain. The text is
     * read through getOrder_status_title().getStatus_explain(), after checking the first call for
     * null.
     */
    private OrderStatusTitleBean order_status_title;
    private ActivityInfoBean activity_info;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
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

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public OrderStatusTitleBean getOrder_status_title() {
        return order_status_title;
    }

    public void setOrder_status_title(OrderStatusTitleBean order_status_title) {
        this.order_status_title = order_status_title;
    }

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    /**
     * 订单状态
     */
    public static class OrderStatusTitleBean {

        private String status_explain;

        public String getStatus_explain() {
            return status_explain;
        }

        public void setStatus_explain(String status_explain) {
            this.status_explain = status_explain;
        }
    }

    /**
     * 活动
     */
    public static class ActivityInfoBean {

        private String activity_subject;
        private String activity_logo;
        private String activity_addr;
        /**
         * The state is text, so test it with equals against "0" through "3". Comparing with ==
         * tests reference identity, not content.
         */
        private String activity_states;//"0".."3"
        private long begin_time;
        private String join_price;
        /**
         * An empty join_user list and a null one are different states; null means the field was
         * never set.
         */
        private List<JoinUserBean> join_user;

        public String getActivity_subject() {
            return activity_subject;
        }

        public void setActivity_subject(String activity_subject) {
            this.activity_subject = activity_subject;
        }

        public String getActivity_logo() {
            return activity_logo;
        }

        public void setActivity_logo(String activity_logo) {
            this.activity_logo = activity_logo;
        }

        public String getActivity_addr() {
            return activity_addr;
        }

        public void setActivity_addr(String activity_addr) {
            this.activity_addr = activity_addr;
        }

        public String getActivity_states() {
            return activity_states;
        }

        public void setActivity_states(String activity_states) {
            this.activity_states = activity_states;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public String getJoin_price() {
            return join_price;
        }

        public void setJoin_price(String join_price) {
            this.join_price = join_price;
        }

        public List<JoinUserBean> getJoin_user() {
            return join_user;
        }

        public void setJoin_user(List<JoinUserBean> join_user) {
            this.join_user = join_user;
        }

        /**
         * 报名人
         */
        public static class JoinUserBean implements Serializable {

            /**
             * JoinUserBean is the only Serializable class in this nesting. Because it is static,
             * one instance can be serialized alone without pulling in ActivityInfoBean or
             * ActionOrderInfo, neither of which implements Serializable.
             */
            private String join_username;
            /**
             * join_mobile is held as a String, so leading zeros and a plus sign are kept exactly
             * as written.
             */
            private String join_mobile;

            public String getJoin_username() {
                return join_username;
            }

            public void setJoin_username(String join_username) {
                this.join_username = join_username;
            }

            public String getJoin_mobile() {
                return join_mobile;
            }

            public void setJoin_mobile(String join_mobile) {
                this.join_mobile = join_mobile;
            }
        }
    }
}
