/*
 * Wraps the list of orders a user may share as a post. Each order carries its number, the time it
 * was added, its amount and a nested store with a name and a logo. The outer class only holds the
 * list.
 */
package com.norleria.userapp.bean.discovery;

import java.util.List;

/**
 * 可晒单的订单列表
 */
public class ShowOrderList {

    /**
     * Null until set; the setter stores the caller's list reference itself.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    /**
     * 可晒单的订单
     */
    public static class ListsBean {

        private String order_no;
        /**
         * Milliseconds per the note, kept as a long because such values exceed int range, e.g.
         * 1,700,000,000,000 against Integer.MAX_VALUE of 2,147,483,647.
         */
        private long add_time;//毫秒
        /**
         * The order total as a double.
         */
        private double order_amount;
        /**
         * Its type is the nested ShowOrderList.ListsBean.StoreInfoBean, which holds a name and a
         * logo. It is not the same-named class in Dynamic, which holds an id and a name.
         */
        private StoreInfoBean store_info;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public StoreInfoBean getStore_info() {
            return store_info;
        }

        public void setStore_info(StoreInfoBean store_info) {
            this.store_info = store_info;
        }

        /**
         * 门店
         */
        public static class StoreInfoBean {

            private String store_name;
            private String store_logo;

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
        }
    }
}
