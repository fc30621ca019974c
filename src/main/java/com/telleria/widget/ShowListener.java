/*
 * Callback with no arguments, invoked when the control is shown.
 */
package com.telleria.widget;

public interface ShowListener{
	
	/**控件当前显示响应*/
	void onShow();
}
