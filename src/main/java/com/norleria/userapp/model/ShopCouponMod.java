/*
 * Describes one coupon a shop offers, with its id, its type and two parameter strings. How the two
 * parameters are read depends on the type, and this class stores all four values exactly as given.
 */
package com.norleria.userapp.model;

public class ShopCouponMod {
    private String id;
    /**
     * Kept as a string, so callers must compare it as text to choose how to read the two
     * parameters.
     */
    private String couponsType;
    private String discountParamBefore;       //打折参数，满减参数
    private String discountParamAfter;        //打折参数、满减参数

    public void setId(String id) {
        this.id = id;
    }

    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
    }

    public void setDiscountParamBefore(String discountParamBefore) {
        this.discountParamBefore = discountParamBefore;
    }

    public void setDiscountParamAfter(String discountParamAfter) {
        this.discountParamAfter = discountParamAfter;
    }

    public String getId() {
        return id;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public String getDiscountParamBefore() {
        return discountParamBefore;
    }

    public String getDiscountParamAfter() {
        return discountParamAfter;
    }
}
