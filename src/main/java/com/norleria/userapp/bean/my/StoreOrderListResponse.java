/*
 * Holds one page of the store order list: the orders in lists, each a StoreOrder, and a table of
 * order counts by type.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

/**
 * 门店订单列表
 */
public class StoreOrderListResponse {

    /**
     * Each entry pairs a type_id with total_record, the number of orders of that type; null until
     * set.
     */
    private List<TableBean> table;
    private List<StoreOrder> lists;

    public List<TableBean> getTable() {
        return table;
    }

    public void setTable(List<TableBean> table) {
        this.table = table;
    }

    public List<StoreOrder> getLists() {
        return lists;
    }

    public void setLists(List<StoreOrder> lists) {
        this.lists = lists;
    }

    /**
     * 各类订单数量
     */
    public static class TableBean {

        private int type_id;
        private int total_record;

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public int getTotal_record() {
            return total_record;
        }

        public void setTotal_record(int total_record) {
            this.total_record = total_record;
        }
    }
}
