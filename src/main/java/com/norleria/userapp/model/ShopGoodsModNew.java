/*
 * Groups one shop's cart lines with the shop's details and coupon state. It adds a coupon type and
 * a single coupon parameter, and it keeps the coupons on offer as a list of ShopCouponMod. Money
 * strings default to "0", and every member is a plain getter or setter with no parsing or checks.
 */
package com.norleria.userapp.model;

import java.util.ArrayList;

public class ShopGoodsModNew {
    private ArrayList<GoodsMod> goodsList;
    private String shopName;
    private String shopId;
    private String welfare;
    private String shopPhone;
    private String couponCode;
    /**
     * Holds one parameter string, and its meaning depends on couponType.
     */
    private String couponParam;                       //优惠的参数
    private String couponType;                        //优惠类型
    /**
     * Has no default, so it stays null until set; parsing it before then fails.
     */
    private String couponUsePrice;

    /**
     * Defaults to "0", whereas ShopGoodsMod uses "0.0", so code that compares these defaults as
     * text must match the class.
     */
    private String amount = "0";                      //在没有使用优惠券的情况下的原始金额
    private String discountAmount = "0";              //店铺内所有商品打折后的金额
    private String subPrice = "0";                    //减免金额
    private boolean shopCheck;                        //是否已选中
    /**
     * Null until setCouponsBeanList is called, so callers must check for null before iterating.
     */
    private ArrayList<ShopCouponMod> couponsBeanList;

    /**
     * Returns null if no parameter has been set.
     */
    public String getCouponParam() {
        return couponParam;
    }

    public void setCouponParam(String couponParam) {
        this.couponParam = couponParam;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponUsePrice() {
        return couponUsePrice;
    }

    public void setCouponUsePrice(String couponUsePrice) {
        this.couponUsePrice = couponUsePrice;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getSubPrice() {
        return subPrice;
    }

    public void setCouponsBeanList(ArrayList<ShopCouponMod> couponsBeanList) {
        this.couponsBeanList = couponsBeanList;
    }

    public ArrayList<ShopCouponMod> getCouponsBeanList() {
        return couponsBeanList;
    }

    public void setShopCheck(boolean shopCheck) {
        this.shopCheck = shopCheck;
    }

    public boolean isShopCheck() {
        return shopCheck;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setGoodsList(ArrayList<GoodsMod> goodsList) {
        // Stores the caller's list itself, so later changes to that list show through
        // getGoodsList.
        this.goodsList = goodsList;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public ArrayList<GoodsMod> getGoodsList() {
        return goodsList;
    }

    public String getWelfare() {
        return welfare;
    }

    /**
     * Returns "0" until setAmount is called.
     */
    public String getAmount() {
        return amount;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }
}
