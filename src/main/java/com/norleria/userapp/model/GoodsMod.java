/*
 * Holds one cart line: the cart and goods ids, the title, the picture, and the price and count,
 * all stored as strings, plus a selection flag. It has plain getters and setters that check
 * nothing.
 */
package com.norleria.userapp.model;

public class GoodsMod {
    private String cartId;
    private String goodId;
    private String goodsTitle;
    private String goodsPic;
    /**
     * Price and count stay as strings, so any sum or comparison needs parsing by the caller, and
     * text that is not a number fails only at that point.
     */
    private String goodsPrice;
    private String goodsCount;
    /**
     * Defaults to false, so a new line starts out unselected until setSelectGoods is called.
     */
    private boolean selectGoods;

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartId() {
        return cartId;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setSelectGoods(boolean selectGoods) {
        this.selectGoods = selectGoods;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public boolean isSelectGoods() {
        return selectGoods;
    }
}
