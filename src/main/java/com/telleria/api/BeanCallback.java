package com.telleria.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.DataCallback;
import com.telleria.callback.DataCallback.HttpRespObject;
import com.telleria.callback.ResultCallback;

/**
 * Hands a DataCallback its reply already mapped: with a bean type, the envelope's "data" as that
 * bean (or a list of them); without one, the whole body as text (replies with no envelope).
 * Transport failures and unreadable replies give loadData(false, null, null).
 */
public final class BeanCallback implements ResultCallback {

	private final DataCallback callback;
	private final Class<?> type;
	private final boolean list;

	public BeanCallback(DataCallback callback, Class<?> type, boolean list) {
		this.callback = callback;
		this.type = type;
		this.list = list;
	}

	@Override
	public void onSuccess(String body) {
		HttpRespObject resp;
		try {
			if (type == null) {
				resp = new HttpRespObject(HttpRespObject.REQUEST_SUCCESS, null, body);
			} else {
				JSONObject reply = JSON.parseObject(body);
				if (reply.getIntValue("code") != 0) {
					resp = new HttpRespObject(HttpRespObject.REQUEST_FAILD_SERVICE, reply.getString("msg"), null);
				} else {
					String data = reply.getString("data");
					resp = new HttpRespObject(HttpRespObject.REQUEST_SUCCESS, reply.getString("msg"),
							list ? JSON.parseArray(data, type) : JSON.parseObject(data, type));
				}
			}
		} catch (RuntimeException e) {
			resp = null;
		}
		callback.loadData(resp != null, null, resp);
	}

	@Override
	public void onFailure(String error) {
		callback.loadData(false, null, null);
	}
}
