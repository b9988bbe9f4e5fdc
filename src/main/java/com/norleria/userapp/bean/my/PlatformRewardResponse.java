/*
 * Wraps the list of platform reward entries, each an AssetsGetStoreRebate, under the key lists;
 * the list is null until set.
 */
package com.norleria.userapp.bean.my;

import java.util.List;

/**
 * 平台奖励列表
 */
public class PlatformRewardResponse {

    private List<AssetsGetStoreRebate> lists;

    public List<AssetsGetStoreRebate> getLists() {
        return lists;
    }

    public void setLists(List<AssetsGetStoreRebate> lists) {
        this.lists = lists;
    }
}
