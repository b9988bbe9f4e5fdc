/*
 * Plain record for one recommended store: identity, category, name, logo, description, ratings,
 * discount and distance, with no logic beyond getters returning what the setters stored.
 */
package com.norleria.userapp.bean.home;

public class HandpickedStore {

    /**
     * score_average is a float while store_average is a double; they are separate values and
     * neither is computed from the other here.
     */
    private float score_average;
    /**
     * store_id is a String but category_id an int, so compare store ids with equals, not ==.
     */
    private String store_id;
    private int category_id;
    private String store_name;
    private String store_logo;
    private String store_desc;
    private double store_average;
    /**
     * Numeric fields default to 0 when never set, so a discount or distance of 0 cannot be told
     * apart from a missing value.
     */
    private int store_discount;
    private int distance;

    public float getScore_average() {
        return score_average;
    }

    public void setScore_average(float score_average) {
        this.score_average = score_average;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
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

    public String getStore_desc() {
        return store_desc;
    }

    public void setStore_desc(String store_desc) {
        this.store_desc = store_desc;
    }

    public double getStore_average() {
        return store_average;
    }

    public void setStore_average(double store_average) {
        this.store_average = store_average;
    }

    public int getStore_discount() {
        return store_discount;
    }

    public void setStore_discount(int store_discount) {
        this.store_discount = store_discount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
