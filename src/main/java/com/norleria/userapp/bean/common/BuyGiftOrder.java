package com.norleria.userapp.bean.common;

/**
 * 购买礼包订单
 */
public class BuyGiftOrder {
}
