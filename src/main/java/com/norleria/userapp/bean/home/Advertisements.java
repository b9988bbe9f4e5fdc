/*
 * Three separate banner lists in one Serializable object: start_page, index_popup and banner, all
 * of the same AdvertisementBanner type. Each list is set and read independently and stays null
 * until its setter runs; nothing here links or merges them.
 */
package com.norleria.userapp.bean.home;

import java.io.Serializable;
import java.util.List;

public class Advertisements implements Serializable {

    private List<AdvertisementBanner> start_page;
    private List<AdvertisementBanner> index_popup;
    private List<AdvertisementBanner> banner;

    public List<AdvertisementBanner> getStart_page() {
        return start_page;
    }

    public void setStart_page(List<AdvertisementBanner> start_page) {
        this.start_page = start_page;
    }

    public List<AdvertisementBanner> getIndex_popup() {
        return index_popup;
    }

    public void setIndex_popup(List<AdvertisementBanner> index_popup) {
        this.index_popup = index_popup;
    }

    public List<AdvertisementBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<AdvertisementBanner> banner) {
        this.banner = banner;
    }
}
