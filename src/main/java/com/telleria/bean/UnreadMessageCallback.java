/*
 * Stores the unread message count from the reply's data field on the User and sends
 * unread_message_state_fetched with that count.
 */
package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadMessageCallback implements ResultCallback {

	final User user;
	
	UnreadMessageCallback(User theUser) {
		this.user = theUser;
	}

	@Override
	public void onFailure(String error) {
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			// Request failures, nonzero codes and bad JSON all leave the count unchanged and send
			// no event.
			if (code == 0) {
				int messageCount = json.getInt("data");
				user.unreadMessageCount = messageCount;
				user.dispatchEvent("unread_message_state_fetched", 0, user.unreadMessageCount);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
