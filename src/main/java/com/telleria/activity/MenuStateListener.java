/*
 * Callbacks for a side menu's pre-open, opened and closed moments.
 */
package com.telleria.activity;

public interface MenuStateListener {

	void menuOpened();

	void menuClosed();

	void menuPreOpen();
}
