/*
 * Wraps the raw reply in a Bundle and sends it to the User as get_my_spread, with code -3 when the
 * request fails and 0 when it returns.
 */
package com.telleria.bean;

import android.os.Bundle;
import android.util.Log;

import com.telleria.callback.ResultCallback;

class GetSpreadCallback implements ResultCallback {

	
	final User user;
	
	GetSpreadCallback(User user) {
		this.user = user;
	}
	
	@Override
	public void onFailure(String result) {
		// Both outcomes log under the getPromotionInfo tag at error level.
		Log.e("getPromotionInfo", result);
		Bundle params = new Bundle();
		params.putInt("code", -3);
		params.putString("result", result);
		user.dispatchEvent("get_my_spread", params);
	}

	@Override
	public void onSuccess(String result) {
		Log.e("getPromotionInfo", result);
		Bundle params = new Bundle();
		params.putInt("code", 0);
		params.putString("result", result);
		user.dispatchEvent("get_my_spread", params);
	}

}
