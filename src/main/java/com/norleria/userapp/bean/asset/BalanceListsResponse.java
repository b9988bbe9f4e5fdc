/*
 * Holds one page of balance records. Each Balance entry carries a title, time, amount, income or
 * expense mode, classification and remark, plus a nested status object.
 */
package com.norleria.userapp.bean.asset;

import java.util.List;

/**
 * 余额明细列表
 */
public class BalanceListsResponse {

    /**
     * Stays null until set.
     */
    private List<Balance> lists;

    public List<Balance> getLists() {
        return lists;
    }

    public void setLists(List<Balance> lists) {
        this.lists = lists;
    }

    /**
     * 余额明细条目
     */
    public static class Balance {

        private String change_id;
        private String title;
        /**
         * add_time and money are kept as Strings; nothing here parses them.
         */
        private String add_time;
        private String money;
        /**
         * An unset int stays 0, which counts as expense.
         */
        private int pay_mode;//1 收入，其他 支出
        /**
         * A String, unlike pay_mode, so checks against it must compare text.
         */
        private String pay_classify;//"4" 提现
        /**
         * A nested object here, where the detail responses use name-and-value rows.
         */
        private PropertyBean property;
        private String remark;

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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getPay_mode() {
            return pay_mode;
        }

        public void setPay_mode(int pay_mode) {
            this.pay_mode = pay_mode;
        }

        public String getPay_classify() {
            return pay_classify;
        }

        public void setPay_classify(String pay_classify) {
            this.pay_classify = pay_classify;
        }

        public PropertyBean getProperty() {
            return property;
        }

        public void setProperty(PropertyBean property) {
            this.property = property;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * 提现状态
         */
        public static class PropertyBean {

            /**
             * An unset int stays 0, which reads as processing.
             */
            private int status;//0 处理中，1 成功，2 失败

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
