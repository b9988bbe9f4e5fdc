/*
 * Serializable response for the home page, grouping one banner list, recommended stores, menu
 * entries and limited activities; each getter returns the reference its setter stored, null when
 * unset.
 */
package com.norleria.userapp.bean.home;

import java.io.Serializable;
import java.util.List;

public class HomePagerResponse implements Serializable{

    /**
     * Uses AdvertisementList with its one banner list, whereas HomeClassifyReponse uses the
     * three-list Advertisements.
     */
    AdvertisementList ad_list;
    List<HandpickedStore> storeList;
    List<HomeMenu> categoryList;
    LimitedActivities limitAct;

    public AdvertisementList getAd_list() {
        return ad_list;
    }

    public void setAd_list(AdvertisementList ad_list) {
        this.ad_list = ad_list;
    }

    public List<HandpickedStore> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<HandpickedStore> storeList) {
        this.storeList = storeList;
    }

    public List<HomeMenu> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<HomeMenu> categoryList) {
        this.categoryList = categoryList;
    }

    public LimitedActivities getLimitAct() {
        return limitAct;
    }

    public void setLimitAct(LimitedActivities limitAct) {
        this.limitAct = limitAct;
    }
}
