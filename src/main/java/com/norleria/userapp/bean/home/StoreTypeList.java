/*
 * Pairs a list of Store entries with a list of RegionInfo entries. Both are stored by reference
 * and are null until set.
 */
package com.norleria.userapp.bean.home;

import java.util.List;

/**
 * 分类门店列表
 */
public class StoreTypeList {

    private List<Store> lists;
    private List<RegionInfo> region_lists;

    public List<Store> getLists() {
        return lists;
    }

    public void setLists(List<Store> lists) {
        this.lists = lists;
    }

    public List<RegionInfo> getRegion_lists() {
        return region_lists;
    }

    public void setRegion_lists(List<RegionInfo> region_lists) {
        this.region_lists = region_lists;
    }
}
