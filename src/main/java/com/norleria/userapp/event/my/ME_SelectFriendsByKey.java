/*
 * Event carrying an int key for a friend selection.
 */
package com.norleria.userapp.event.my;

/**
 * 选择 品志者
 */
public class ME_SelectFriendsByKey {

	public int key;


	public ME_SelectFriendsByKey(int key) {
		this.key = key;
	}
}
