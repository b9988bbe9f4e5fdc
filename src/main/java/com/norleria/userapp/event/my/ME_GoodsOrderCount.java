/*
 * Event carrying doing and finished int counts for goods orders, with no validation.
 */
package com.norleria.userapp.event.my;

// 超市 和 水果
public class ME_GoodsOrderCount {
	public int doingCount;

	public int finishCount;

	public ME_GoodsOrderCount(int doingCount, int finishCount) {
		this.doingCount = doingCount;
		this.finishCount = finishCount;
	}
}
