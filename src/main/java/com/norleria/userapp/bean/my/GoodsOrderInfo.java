/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.norleria.userapp.bean.my;

public class GoodsOrderInfo {
}
