/*
 * Applies the reply to saving an address. A position of -1 means a new address, and any other
 * value is the index of the one being edited.
 */
package com.telleria.bean;

import android.os.Bundle;
import android.util.Log;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SaveAddressCallback implements ResultCallback {

	final AddressManager manager;
	final ReceiveAddress address;
	final int position;
	
	SaveAddressCallback(AddressManager myManager, ReceiveAddress addr, int pos) {
		this.manager = myManager;
		this.address = addr;
		this.position = pos;
	}
	
	@Override
	public void onFailure(String result) {
		Log.e("save address failed", result);
		Bundle params = new Bundle();
		params.putInt("code", -1);
		params.putString("error", result);
		
		// The same position test as onSuccess picks the event, and code -1 marks the failure.
		if (position == -1) {
			manager.dispatchEvent("add_address", params);
		} else {
			manager.dispatchEvent("modify_address", params);
		}

	}

	@Override
	public void onSuccess(String result) {
		Log.e("save address success", result);
		try {
			Bundle params = new Bundle();
			params.putInt("code", 0);
			JSONObject main = new JSONObject(result);
			int ret = main.getInt("code");
			// A nonzero server code sends no event at all.
			if (ret == 0) {
				int id = main.getInt("data");
				address.id = id;
				if (position == -1) {
					params.putInt("pos", 0);
					// A new address goes to the front and becomes the single selection, which is
					// why pos is 0.
					manager.addresses.add(0, address);
					manager.setSingleSelectedAddress(0);
					
					manager.dispatchEvent("add_address", params);
				} else {
					params.putInt("pos", position);
					manager.addresses.set(position, address);
					manager.setSingleSelectedAddress(position);
					manager.dispatchEvent("modify_address", params);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A body that is not valid JSON is reported through onFailure with the raw body.
			onFailure(result);
		}
	}

}
