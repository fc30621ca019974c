/*
 * Turns the payment order response into a Bundle and dispatches it to the WeiFenObserver as
 * "ask_for_weifen_event". Code "0" yields the price, order number and goods name; any other code,
 * and any transport failure, yields code 1 with an error string.
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.common.AppConfig;
import com.telleria.common.JsonUtils;
import com.telleria.util.Logger;
import com.xinyi.wjy.R;

/**
 * 微分接口
 */
class WeiFenCallback implements ResultCallback {
	final WeiFenObserver observer;

	WeiFenCallback(WeiFenObserver observer) {
		this.observer = observer;
	}

	@Override
	public void onFailure(String e) {
        Logger.e(e);
		Bundle data1 = new Bundle();
		data1.putInt("code", 1);
		data1.putString("error", e);
        observer.dispatchEvent("ask_for_weifen_event", data1);
	}

	@Override
	public void onSuccess(String result) {
        Logger.e("result=" + result);
		Bundle data = new Bundle();

		String code = JsonUtils.getStringFromJsonString("code", result);
		// Comparing strings means a missing code, or any text other than exactly "0", takes the
		// else branch.
		if("0".equals(code)) {
			String data_str = JsonUtils.getStringFromJsonString("data", result);
			// data is JSON text nested in the response, so money, order_no and subject_name are
			// read from it in a second lookup.
			String money = JsonUtils.getStringFromJsonString("money", data_str);
			String order_no = JsonUtils.getStringFromJsonString("order_no", data_str);
			String subject_name = JsonUtils.getStringFromJsonString("subject_name", data_str);
			data.putInt("code", 0);
			data.putString("price", money);
			data.putString("orderNumber", order_no);
			data.putString("goodsName", subject_name);
		} else {
			data.putInt("code", 1);
			// Every non-zero code is reported with the same localized unbind string rather than a
			// message from the server.
			data.putString("error", AppConfig.AppResources.getResources().getString(R.string.unbind));
		}

        observer.dispatchEvent("ask_for_weifen_event", data);
	}
}
