package com.telleria.bean;

import com.telleria.callback.ResultCallback;

/**
 * Hands the raw search reply on with the keyword it was made for, so the screen can drop answers to
 * an old keyword.
 */
class StoreSearchCallback implements ResultCallback {
	final StoreManager manager;
	final String keyword;

	StoreSearchCallback(StoreManager manager, String keyword) {
		this.manager = manager;
		this.keyword = keyword;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchFailEvent(StoreManager.STORE_SEARCH_STATE_CHANGED);
	}

	@Override
	public void onSuccess(String result) {
		manager.dispatchEvent(StoreManager.STORE_SEARCH_STATE_CHANGED, 0, keyword, result);
	}
}
