/*
 * Reports an order undo reply as undo_order_state_changed. Code 0 sends the status and revoke
 * list, other codes send the code and message, bad JSON sends -2 and a request failure sends -3.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UndoOrderCallback implements ResultCallback {

	final StoreOrderManager manager;
	
	UndoOrderCallback(StoreOrderManager manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchEvent("undo_order_state_changed", -3);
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
				String revokeList = "";
				// The revoke list is read only when status is 0 and the key exists; otherwise an
				// empty string is sent.
				if (status == 0 && data.has("revoke_list")) {
					revokeList = data.getString("revoke_list");
				}
				
				manager.dispatchEvent("undo_order_state_changed", code, status, revokeList);
			} else {
				manager.dispatchEvent("undo_order_state_changed", code, json.getString("msg"));
			}
			
		} catch (JSONException e) {
			manager.dispatchEvent("undo_order_state_changed", -2);
			e.printStackTrace();
		}
	}

}
