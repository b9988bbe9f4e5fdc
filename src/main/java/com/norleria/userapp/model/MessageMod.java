/*
 * Holds one coupon message: the coupon's content, id and title, the creation date, the customer,
 * message and store ids, a mark and a state, all kept as strings. The fields are public, so code
 * can read or write them directly without using the setters. Nothing is parsed or validated, so
 * the state and date keep whatever text they were given.
 */
package com.norleria.userapp.model;

public class MessageMod {

    /**
     * Public and mutable, so a getter returns whatever was last assigned, whether it came through
     * the setter or through direct field access.
     */
    public String couponContent;
    public String couponId;
    public String couponTitle;
    public String createDate;
    public String customerId;
    public String id;
    public String mark;
    /**
     * Stored as raw text; comparing it to a state means a string comparison.
     */
    public String state;
    public String storeId;

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCouponContent() {
        return couponContent;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public String getState() {
        return state;
    }

    public String getStoreId() {
        return storeId;
    }
}
