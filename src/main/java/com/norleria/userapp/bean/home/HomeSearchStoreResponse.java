/*
 * Wraps the store search results as a list of Store, which is null until set.
 */
package com.norleria.userapp.bean.home;

import java.util.List;

/**
 * 门店搜索结果
 */
public class HomeSearchStoreResponse {

    private List<Store> lists;

    public List<Store> getLists() {
        return lists;
    }

    public void setLists(List<Store> lists) {
        this.lists = lists;
    }
}
