/*
 * Callback receiving the current vertical scroll position as an int.
 */
package com.telleria.widget;

public interface ScrollPositionListener{
	
	/**滚动条所在垂直位置*/
	void onScroll(int yValue);
}
