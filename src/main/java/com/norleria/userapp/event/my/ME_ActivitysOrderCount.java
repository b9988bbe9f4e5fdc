/*
 * Event carrying doing and finished int counts for activity orders, with no validation.
 */
package com.norleria.userapp.event.my;

//活动类 的
public class ME_ActivitysOrderCount {

	public int doingCount;

	public int finishCount;

	public ME_ActivitysOrderCount(int doingCount, int finishCount) {
		this.doingCount = doingCount;
		this.finishCount = finishCount;
	}
}
