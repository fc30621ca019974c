/*
 * Callback passed a boolean each time fullscreen mode is toggled.
 */
package com.telleria.widget;

public interface FullscreenListener{
	
	/**全屏和平台切换状态*/
	void toggledFullscreen(boolean fullscrees);
}
