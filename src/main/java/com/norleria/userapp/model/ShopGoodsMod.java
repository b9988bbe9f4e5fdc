/*
 * Groups one shop's cart lines with the shop's details and coupon state. The coupons on offer are
 * held as a list of ShopCouponMod. Money values are strings that default to "0.0" and are parsed
 * only in judgePrice.
 */
package com.norleria.userapp.model;

import java.util.ArrayList;

public class ShopGoodsMod {
    private ArrayList<GoodsMod> goodsList;
    private String shopName;
    private String shopId;
    private String welfare;
    private String shopPhone;
    private String couponCode;
    /**
     * The exact text "0.0" means no coupon threshold; judgePrice checks it by string equality, so
     * any other spelling of zero, such as "0", counts as a real threshold.
     */
    private String couponUsePrice = "0.0";
    private String amount = "0.0";                    //在没有使用优惠券的情况下的原始金额
    private String discountAmount = "0.0";            //店铺内所有商品打折后的金额
    private String subPrice = "0.0";                  //减免金额
    private boolean shopCheck;                        //是否已选中
    /**
     * Null until setCouponsBeanList is called.
     */
    private ArrayList<ShopCouponMod> couponsBeanList;

    //判断是否满足当前优惠条件
    public boolean judgePrice() {
        // Returns true only when the threshold is not the literal "0.0" and it parses to a value
        // no greater than amount: a threshold of "100" with an amount of "120.5" gives true, and
        // "0.0" gives false for any amount.
        if (!couponUsePrice.equals("0.0")) {
            // A null threshold throws at equals above, and text that is not a number throws
            // NumberFormatException here; amount is parsed the same way.
            double coupon = Double.parseDouble(couponUsePrice);
            double shop = Double.parseDouble(amount);
            if (coupon <= shop) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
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
