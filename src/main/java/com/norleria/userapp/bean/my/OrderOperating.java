/*
 * Describes one action button on an order: an id string that picks the action, a title to show,
 * and an optional payload of phone numbers, all plain fields read and written through getters and
 * setters.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

/**
 * 订单操作按钮
 */
public class OrderOperating {

    private String id;//pay_order, cancel_order, delete_order, refund_order, cancel_refund, confirm_receipt, eval_can, eval_complete, kefu, act_phone
    private String title;
    private DataBean data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 操作附带的数据
     */
    public static class DataBean {

        /**
         * Phone numbers attached to the action; null until set, so callers must check before
         * reading it.
         */
        private List<String> phone;

        public List<String> getPhone() {
            return phone;
        }

        public void setPhone(List<String> phone) {
            this.phone = phone;
        }
    }
}
