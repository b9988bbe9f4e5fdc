/*
 * Serializable response for the category page: an Advertisements group with three banner lists, a
 * list of category entries and a DisablePay value, each stored and returned exactly as given.
 */
package com.norleria.userapp.bean.home;

import com.norleria.userapp.bean.common.DisablePay;

import java.io.Serializable;
import java.util.List;

public class HomeClassifyReponse implements Serializable {
    /**
     * Package-private like the other fields, and typed as the three-list Advertisements rather
     * than the single-list AdvertisementList used by HomePagerResponse.
     */
    Advertisements ad_list;
    List<HomeClassifyBean> categoryList;
    DisablePay forbidden_list;

    public DisablePay getForbidden_list() {
        return forbidden_list;
    }

    public void setForbidden_list(DisablePay forbidden_list) {
        this.forbidden_list = forbidden_list;
    }

    public Advertisements getAd_list() {
        return ad_list;
    }

    public void setAd_list(Advertisements ad_list) {
        this.ad_list = ad_list;
    }

    public List<HomeClassifyBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<HomeClassifyBean> categoryList) {
        this.categoryList = categoryList;
    }
}
