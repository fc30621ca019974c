/*
 * Packs the raw reply into a Bundle and sends it to the User as promotion_info_fetched, with code
 * 0 when the request returns and -3 when it fails.
 */
package com.telleria.bean;

import android.os.Bundle;
import android.util.Log;

import com.telleria.callback.ResultCallback;

class PromotionInfoCallback implements ResultCallback {

	
	final User user;
	
	PromotionInfoCallback(User user) {
		this.user = user;
	}
	
	@Override
	public void onFailure(String result) {
		Log.e("getPromotionInfo", result);
		Bundle params = new Bundle();
		params.putInt("code", -3);
		params.putString("result", result);
		user.dispatchEvent("promotion_info_fetched", params);
	}

	@Override
	public void onSuccess(String result) {
		// Logged under the getPromotionInfo tag even on success.
		Log.e("getPromotionInfo", result);
		Bundle params = new Bundle();
		params.putInt("code", 0);
		params.putString("result", result);
		user.dispatchEvent("promotion_info_fetched", params);
	}

}
