package com.telleria.activity;

import com.telleria.callback.DataCallback;

/** 检测更新回调 of the polling service: a failed check counts a retry, an answered one resets the count. */
class UpdateCallback extends DataCallback {
	final CheckVersionService service;

	UpdateCallback(CheckVersionService service) {
		super(service);
		this.service = service;
	}

	@Override
	public void loadData(boolean success, Object state, HttpRespObject resp) {
		service.retryCount = success ? 0 : service.retryCount + 1;
	}
}
