/*
 * Handles a goods list reply for the manager, dispatching under the action string given to the
 * constructor, so one class serves several requests. On code "0" it parses the "goods" array into
 * MyChanneledBean items and updates the manager's isEndGoods flag before dispatching 0 with the
 * list. Any other code sends -4 with "msg", and a failed request sends -1.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.StringUtils;

import java.util.List;

class ChanneledGoodsListCallback implements ResultCallback{

	final MyChanneledMannager manager;
	final String action;
	ChanneledGoodsListCallback(MyChanneledMannager manager, String action){
		this.manager = manager;
		this.action = action;
	}
	@Override
	public void onFailure(String content) {
		manager.dispatchEvent(action, -1);
	}
	@Override
	public void onSuccess(String content) {
		String code = JsonUtils.getStringFromJsonString("code",content);
		if (TextUtils.equals("0", code)) {				
			List<MyChanneledBean> dataList = (List<MyChanneledBean>)JsonUtils
					.JSON2Array(JsonUtils.getStringFromJsonString("goods",content), MyChanneledBean.class);
				String endStr = JsonUtils.getStringFromJsonString("end",content);	
			// An "end" of "1" sets the flag true and "0" sets it false; an empty value also gives
			// false, and non-numeric text makes Integer.valueOf throw NumberFormatException.
			manager.isEndGoods = StringUtils.isNoEmpty(endStr) ? Integer.valueOf(endStr) > 0 : false;
			manager.dispatchEvent(action, 0, dataList);
		} else {
			String msg = JsonUtils.getStringFromJsonString("msg",content);
			manager.dispatchEvent(action, -4, msg);
		}


	}



}
