/*
 * Holds one page of points records. Each entry has display fields plus go_order_type, which
 * chooses between a store order, a goods order or the record's own detail, along with the order_no
 * and order_id kept beside it.
 */
package com.norleria.userapp.bean.asset;

import java.util.List;

/**
 * 积分明细列表
 */
public class IntegralListsResponse {

    /**
     * Stays null until set.
     */
    private List<IntegraListsBean> lists;

    public List<IntegraListsBean> getLists() {
        return lists;
    }

    public void setLists(List<IntegraListsBean> lists) {
        this.lists = lists;
    }

    /**
     * 积分明细条目
     */
    public static class IntegraListsBean {

        private String change_id;
        private String title;
        private String remark;
        private String add_time;
        /**
         * The points amount is kept as text; nothing here parses it.
         */
        private String integral;
        /**
         * An unset int stays 0, which counts as expense.
         */
        private int pay_mode;//1 收入，其他 支出
        /**
         * An unset int stays 0, which falls to the detail case.
         */
        private int go_order_type;//1 门店订单，2 商品订单，其他 明细详情
        /**
         * order_no and order_id are kept as text.
         */
        private String order_no;
        private String order_id;

        public String getChange_id() {
            return change_id;
        }

        public void setChange_id(String change_id) {
            this.change_id = change_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public int getPay_mode() {
            return pay_mode;
        }

        public void setPay_mode(int pay_mode) {
            this.pay_mode = pay_mode;
        }

        public int getGo_order_type() {
            return go_order_type;
        }

        public void setGo_order_type(int go_order_type) {
            this.go_order_type = go_order_type;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
