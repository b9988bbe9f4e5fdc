/*
 * Wraps a list of detailed orders under the key lists; each entry is a StoreOrderInfo, not the
 * list item StoreOrder.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

/**
 * 订单列表
 */
public class StoreOrderResponse {

    private List<StoreOrderInfo> lists;

    public List<StoreOrderInfo> getLists() {
        return lists;
    }

    public void setLists(List<StoreOrderInfo> lists) {
        this.lists = lists;
    }
}
