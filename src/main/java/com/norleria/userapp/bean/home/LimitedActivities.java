/*
 * Holds one limited-time deal: its name, image, price text and end time.
 */
package com.norleria.userapp.bean.home;

import java.io.Serializable;

/**
 * 限时活动
 */
public class LimitedActivities implements Serializable {

    private String buy_name;
    private String img_url;
    /**
     * The price is text, so it must be parsed before any arithmetic.
     */
    private String price;
    /**
     * A long end time; no unit is noted here, unlike the millisecond and second notes in other
     * classes.
     */
    private long end_time;

    public String getBuy_name() {
        return buy_name;
    }

    public void setBuy_name(String buy_name) {
        this.buy_name = buy_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
