/*
 * Event carrying doing and finished int counts for store orders, with no validation.
 */
package com.norleria.userapp.event.my;

//超市和 水果
public class ME_StoreOrderCount {
	public int doingCount;

	public int finishCount;

	public ME_StoreOrderCount(int doingCount, int finishCount) {
		this.doingCount = doingCount;
		this.finishCount = finishCount;
	}
}
