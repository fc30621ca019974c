/*
 * Writes the result of an address deletion request to the Android log; neither outcome is passed
 * to any other object.
 */
package com.telleria.bean;

import android.util.Log;

import com.telleria.callback.ResultCallback;

class AddressDeleteCallback implements ResultCallback {
	final AddressManager manager;

	AddressDeleteCallback(AddressManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String e) {
		Log.e("delete address success", e);
	}

	@Override
	public void onSuccess(String result) {
		Log.e("delete address success", result);
	}
}
