/*
 * Serializable holder for one list of advertisement banners, stored and returned by reference and
 * null until set.
 */
package com.norleria.userapp.bean.home;

import java.io.Serializable;
import java.util.List;

public class AdvertisementList implements Serializable{
    List<AdvertisementBanner> banner;

    public List<AdvertisementBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<AdvertisementBanner> banner) {
        this.banner = banner;
    }
}
