/*
 * Single-method callback that receives a SwipeMenu and returns nothing.
 */
package com.norleria.userapp.view.swipelistview;

public interface SwipeMenuCreator {

	public void create(SwipeMenu menu);
}
