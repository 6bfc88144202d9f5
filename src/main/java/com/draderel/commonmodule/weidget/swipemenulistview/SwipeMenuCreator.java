/*
 * Single-method callback that is handed a SwipeMenu through create.
 */
package com.draderel.commonmodule.weidget.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
