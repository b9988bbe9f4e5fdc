/*
 * Event carrying an int key for refreshing the activity order list.
 */
package com.norleria.userapp.event.my;

public class ME_ActivitysOrderListRefresh {

	public int key;


	public ME_ActivitysOrderListRefresh(int key) {
		this.key = key;
	}
}
