/*
 * Sends the reply to an undo request as undo_order_apply_state_changed. Code 0 sends the data
 * status alone, other codes send the code and message, an unparsable body sends -2 and a failed
 * request sends -3.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UndoOrderApplyCallback implements ResultCallback {

	final StoreOrderManager manager;
	
	UndoOrderApplyCallback(StoreOrderManager orderManager) {
		this.manager = orderManager;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchEvent("undo_order_apply_state_changed", -3);
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			if (code == 0) {
				// success
				JSONObject data = json.getJSONObject("data");
				int status = data.getInt("status");
				// On success the event's only value is the status, not the code.
				manager.dispatchEvent("undo_order_apply_state_changed", status);
			} else {
				manager.dispatchEvent("undo_order_apply_state_changed", code, json.getString("msg"));
			}
			
		} catch (JSONException e) {
			manager.dispatchEvent("undo_order_apply_state_changed", -2);
			e.printStackTrace();
		}
	}

}
