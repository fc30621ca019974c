/*
 * Parses one page of trial items from the reply and appends them to the TrialCenter's list. It
 * then sends trialcenter with 0, the item count and the page index. A failed request sends -3.
 */
package com.telleria.bean;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class TrialCenterCallback implements ResultCallback {

	final TrialCenter center;
	final int pageIndex;
	
	TrialCenterCallback(TrialCenter trialCenter, int pageIndex) {
		super();
		this.center = trialCenter;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onFailure(String error) {
		center.dispatchEvent("trialcenter", -3);
	}

	@Override
	public void onSuccess(String result) {
		Logger.error("" + result);
		try {
			JSONObject object = new JSONObject(result);
			String code = object.getString("code");
			// Any code other than the text 0 sends no event.
			if (TextUtils.equals(code, "0")) {
				String id;
				String stock;
				String image;
				String minPrice;
				String name;
				int try_end_time;
				int try_start_time;
				JSONArray jsonArray = object.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					// optJSONObject gives null for a non-object entry, and the next call then
					// throws into the catch below.
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					id = jsonObject.getString("id");
					name = jsonObject.getString("name");
					image = jsonObject.getString("image");
					stock = jsonObject.getString("stock");
					minPrice = jsonObject.getString("min_price");
					try_end_time = jsonObject.getInt("try_end_time");
					try_start_time = jsonObject.getInt("try_start_time");

					TrialCenterBean trialcenterbean = new TrialCenterBean(id, name, minPrice, stock, image, try_start_time, try_end_time);
					center.trialcenterbean.add(trialcenterbean);
				}

				center.dispatchEvent("trialcenter", 0, jsonArray.length(), pageIndex);
			}

		} catch (Exception e) {
			// Any exception ends parsing without an event, and items added before it stay in the
			// list.
			e.printStackTrace();
		}
	}

}
