package com.telleria.widget;

/**
 * Callback receiving the current range as minimum and maximum.
 */
public interface ValueChangeListener{
	
	/**当数值发送变化时进行响应
	 * @param minValue ：最小值
	 * @param maxValue ：当前最大值*/
	void valueChanged(int minValue,int maxValue);
}
