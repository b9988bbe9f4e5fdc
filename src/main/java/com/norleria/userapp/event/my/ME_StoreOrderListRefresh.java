/*
 * Event carrying an int key for refreshing the store order list.
 */
package com.norleria.userapp.event.my;

public class ME_StoreOrderListRefresh {


	public int key;

	public ME_StoreOrderListRefresh(int key) {
		this.key = key;
	}

}
