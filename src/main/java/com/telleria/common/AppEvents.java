package com.telleria.common;

import com.telleria.bean.Observer;

/**
 * App-wide events. "application_quit" asks every open screen to close.
 */
public class AppEvents extends Observer {

	private static AppEvents ins;

	public static synchronized AppEvents instance() {
		if (ins == null) {
			ins = new AppEvents();
		}
		return ins;
	}

	public void quitApplication() {
		dispatchEvent("application_quit");
	}
}
