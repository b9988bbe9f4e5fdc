/*
 * Wraps a list of ActionOrderInfo orders. The list is stored by reference and reads null until
 * set.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

/**
 * 活动订单列表
 */
public class ActionOrderInfoResponse {

    private List<ActionOrderInfo> lists;

    public List<ActionOrderInfo> getLists() {
        return lists;
    }

    public void setLists(List<ActionOrderInfo> lists) {
        this.lists = lists;
    }
}
