/*
 * Callback interface reporting a show or hide change as a boolean.
 */
package com.telleria.widget;

public interface ChangedListener{

	/** 显示隐藏的回调响应 */
	void changed(boolean isShow);
}
