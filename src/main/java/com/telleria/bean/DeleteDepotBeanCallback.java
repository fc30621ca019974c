/*
 * Handles the reply to a batch delete of depot beans. On code 0 it drops the ids the server lists
 * as not deleted, then removes the rest from the warehouse cache. Any other code sends
 * depot_bean_deleted with the code and message.
 */
package com.telleria.bean;

import android.os.Bundle;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;
import com.telleria.util.StringUtils;

import java.util.List;

class DeleteDepotBeanCallback implements ResultCallback {

	final Warehouse warehouse;
	final List list;
	
	DeleteDepotBeanCallback(Warehouse warehouse, List list) {
		this.warehouse = warehouse;
		this.list = list;
	}

	@Override
	public void onFailure(String error) {
		Bundle params = new Bundle();
		params.putInt("code", 1);
		warehouse.dispatchEvent("depot_bean_deleted", params);
	}

	@Override
	public void onSuccess(String result) {
		String code = JsonUtils.getStringFromJsonString("code", result);
		if ("0".equals(code)) {
			String data = JsonUtils.getStringFromJsonString("data", result);
			if (StringUtils.isNoEmpty(data)) {
				List failed = JsonUtils.JSON2Array(data, Integer.class);
				if (failed != null) {
					// id is an Integer, so List.remove(Object) runs and removes by value, not by
					// index.
					for (Integer id : (List<Integer>) failed) {
						list.remove(id);
					}
					// Sent once whenever a non-null failed list was parsed, even if that list is
					// empty.
					warehouse.dispatchEvent("depot_bean_delete_tips", new Bundle());
				}
			}
			
			for (Integer id : (List<Integer>) list) {
				warehouse.deleteDepotBeanFromCache(id);
			}
		} else {
			Bundle params = new Bundle();
			params.putInt("code", Integer.valueOf(code));
			params.putString("msg", JsonUtils.getStringFromJsonString("msg", result));
			warehouse.dispatchEvent("depot_bean_deleted", params);
		}
	}

}
