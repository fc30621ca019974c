package com.telleria.widget;

/**
 * Callback for ObservableScrollView position changes, with new and old coordinates.
 */
public interface ScrollChangedListener{
	
	/**滚动条变化
	 * @param scrollView      滚动条控件
	 * @param x               当前x坐标
	 * @param y               当前y坐标
	 * @param oldx            上一次x坐标
	 * @param oldy            上一次y坐标*/
	void onScrollChanged(ObservableScrollView scrollView,int x, int y, int oldx, int oldy);
}
