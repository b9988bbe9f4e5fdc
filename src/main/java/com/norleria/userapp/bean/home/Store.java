/*
 * Holds one store's data: identity, price and discount, distance, rating, address, hours, rules,
 * phones, coordinates and privilege badges. Values are read back exactly as set. Derived forms,
 * such as a discount text or a list of phones, must be worked out by callers from the encoded
 * fields. Store itself is not Serializable, but its nested PrivilegeFlag is, and
 * java.io.Serializable is imported for that.
 */
package com.norleria.userapp.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * 门店
 */
public class Store {

    private String store_id;
    private String store_name;
    private String store_logo;
    /**
     * Average spend per person as a double.
     */
    private double store_average;//人均消费
    /**
     * Meters as an int; e.g. 1500 is 1.5 km when shown in kilometers.
     */
    private int distance;//米
    /**
     * Encoded per the note as 85 for 8.5 折, meaning the customer pays 85% of the price; paid =
     * price * store_discount / 100, e.g. 200 * 85 / 100 = 170.
     */
    private int store_discount;//折扣，85 即 8.5 折
    /**
     * A rating from 0 to 5 as a double, e.g. 4.5.
     */
    private double score_average;//评分 0-5
    private String region_name;
    private String region_address;
    private String recommend;
    /**
     * The opening and closing times are text; nothing here parses them or checks that the begin
     * time comes before the end time.
     */
    private String shophours_begin;
    private String shophours_end;
    private String use_range;
    private String store_rule;
    /**
     * Several numbers share one string split by commas; e.g. "a,b" gives two entries with
     * split(",").
     */
    private String store_telephone;//多个号码以逗号分隔
    /**
     * 0.0 is a real coordinate, so an unset value cannot be told apart from one that was set.
     */
    private double latitude;
    private double longitude;
    /**
     * PrivilegeFlag is Serializable, but Store is not, so only the badges can be Java-serialized,
     * not a whole Store.
     */
    private List<PrivilegeFlag> privilege;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public double getStore_average() {
        return store_average;
    }

    public void setStore_average(double store_average) {
        this.store_average = store_average;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getStore_discount() {
        return store_discount;
    }

    public void setStore_discount(int store_discount) {
        this.store_discount = store_discount;
    }

    public double getScore_average() {
        return score_average;
    }

    public void setScore_average(double score_average) {
        this.score_average = score_average;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_address() {
        return region_address;
    }

    public void setRegion_address(String region_address) {
        this.region_address = region_address;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getShophours_begin() {
        return shophours_begin;
    }

    public void setShophours_begin(String shophours_begin) {
        this.shophours_begin = shophours_begin;
    }

    public String getShophours_end() {
        return shophours_end;
    }

    public void setShophours_end(String shophours_end) {
        this.shophours_end = shophours_end;
    }

    public String getUse_range() {
        return use_range;
    }

    public void setUse_range(String use_range) {
        this.use_range = use_range;
    }

    public String getStore_rule() {
        return store_rule;
    }

    public void setStore_rule(String store_rule) {
        this.store_rule = store_rule;
    }

    public String getStore_telephone() {
        return store_telephone;
    }

    public void setStore_telephone(String store_telephone) {
        this.store_telephone = store_telephone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<PrivilegeFlag> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<PrivilegeFlag> privilege) {
        this.privilege = privilege;
    }

    /**
     * 门店特权
     */
    public static class PrivilegeFlag implements Serializable {

        /**
         * The badge name and icon are both plain strings.
         */
        private String p_name;
        private String p_icon;

        public String getP_name() {
            return p_name;
        }

        public void setP_name(String p_name) {
            this.p_name = p_name;
        }

        public String getP_icon() {
            return p_icon;
        }

        public void setP_icon(String p_icon) {
            this.p_icon = p_icon;
        }
    }
}
