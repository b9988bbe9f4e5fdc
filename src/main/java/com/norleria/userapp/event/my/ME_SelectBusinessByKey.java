/*
 * Event carrying an int key for a business selection.
 */
package com.norleria.userapp.event.my;

/**
 * 选择 加入商家
 */
public class ME_SelectBusinessByKey {

	public int key;


	public ME_SelectBusinessByKey(int key) {
		this.key = key;
	}
}
