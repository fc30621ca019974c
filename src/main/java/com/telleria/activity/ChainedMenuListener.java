/*
 * Wraps another menu listener so that one menu close opens a held intent. Each callback puts the
 * wrapped listener back into the static SideMenuActivity.menuActionListener slot, so this wrapper
 * works only until the menu next fires an event.
 */
package com.telleria.activity;

import android.content.Intent;

class ChainedMenuListener implements MenuStateListener {

	final SideMenuActivity menuActivity;
	final MenuStateListener listener;
	final Intent intent;

	ChainedMenuListener(SideMenuActivity activity, MenuStateListener listener, Intent intent) {
		this.menuActivity = activity;
		this.listener = listener;
		this.intent = intent;
	}

	@Override
	public void menuOpened() {
		if (listener != null) {
			listener.menuOpened();
		}
		SideMenuActivity.menuActionListener = listener;
	}

	@Override
	public void menuClosed() {
		if (listener != null) {
			listener.menuClosed();
		}
		// The intent starts only on close and after the wrapped listener has run; the slot is
		// reset after that, so a later close will not start it again.
		this.menuActivity.startActivity(intent);
		SideMenuActivity.menuActionListener = listener;
	}

	@Override
	public void menuPreOpen() {
		SideMenuActivity.menuActionListener = listener;
	}
}
