package com.telleria.bean;

import com.telleria.api.UserApi;
import com.telleria.common.AppConfig;

/**
 * 唯粉认证的观察者: askForWeiFenApprove asks the server for the fee order, which arrives as
 * ask_for_weifen_event. isMore is the pay screen's "more ways" state.
 */
public class WeiFenObserver extends Observer {

	private static WeiFenObserver instance;

	public boolean isMore = false;

	public static WeiFenObserver getInstance() {
		if (instance == null) {
			instance = new WeiFenObserver();
		}
		return instance;
	}

	public void askForWeiFenApprove() {
		UserApi.weiFen(AppConfig.appContext, new WeiFenCallback(this));
	}
}
