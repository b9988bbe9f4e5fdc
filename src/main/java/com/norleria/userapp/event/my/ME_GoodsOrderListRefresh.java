/*
 * Event carrying an int key for refreshing the goods order list.
 */
package com.norleria.userapp.event.my;

public class ME_GoodsOrderListRefresh {

	public int key;


	public ME_GoodsOrderListRefresh(int key) {
		this.key = key;
	}
}
