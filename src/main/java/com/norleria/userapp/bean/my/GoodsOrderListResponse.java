/*
 * Holds a list of GoodsOrder entries with a TableBean count per type_id, matching
 * ActivitysOrderListResponse field for field.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

/**
 * 商品订单列表
 */
public class GoodsOrderListResponse {

    private List<TableBean> table;
    private List<GoodsOrder> lists;

    public List<TableBean> getTable() {
        return table;
    }

    public void setTable(List<TableBean> table) {
        this.table = table;
    }

    public List<GoodsOrder> getLists() {
        return lists;
    }

    public void setLists(List<GoodsOrder> lists) {
        this.lists = lists;
    }

    /**
     * 各类订单数量
     */
    public static class TableBean {

        /**
         * This TableBean is distinct from the one in ActivitysOrderListResponse. Both ints read 0
         * when unset, so an unfilled entry reads as type_id 0 with zero records.
         */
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
