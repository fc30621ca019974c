/*
 * Callback receiving the index and text of the option that was clicked.
 */
package com.telleria.callback;

public interface OptionClickListener {
	public void onClick(int index,String selectedOption);
}
