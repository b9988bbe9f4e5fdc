/*
 * Holds one open city with an id and a name, plus a local selected flag.
 */
package com.norleria.userapp.bean.home;

/**
 * 开通的城市
 */
public class OpenCity {

    private String city_id;
    private String city_name;
    /**
     * Local only per the note; it defaults to false, so a new list has nothing selected until
     * callers set it.
     */
    private boolean selete;//是否选中（本地）

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }
}
