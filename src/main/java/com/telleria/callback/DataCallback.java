package com.telleria.callback;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Receives the outcome of a backend request made for a screen (or service) given as context.
 * resp is null when the request failed in transport or the reply was unreadable; otherwise
 * resp.getCode() tells success (REQUEST_SUCCESS, data in getObject) from a refusal by the service
 * (REQUEST_FAILD_SERVICE, reason in getMsg).
 * <p>
 * As a ResultCallback it reads the backend envelope {"code":0,"msg":"...","data":...} itself and
 * hands on "data" as JSON text; request code that maps data to beans calls loadData directly.
 */
public abstract class DataCallback implements ResultCallback {

	protected Context context;

	public DataCallback(Context context) {
		this.context = context;
	}

	public abstract void loadData(boolean success, Object state, HttpRespObject resp);

	@Override
	public void onSuccess(String result) {
		JSONObject reply;
		try {
			reply = JSON.parseObject(result);
		} catch (RuntimeException e) {
			reply = null;
		}
		if (reply == null) {
			loadData(false, null, null);
			return;
		}
		int code = reply.getIntValue("code") == 0 ? HttpRespObject.REQUEST_SUCCESS
				: HttpRespObject.REQUEST_FAILD_SERVICE;
		loadData(true, null, new HttpRespObject(code, reply.getString("msg"), reply.getString("data")));
	}

	@Override
	public void onFailure(String error) {
		loadData(false, null, null);
	}

	/** A backend reply: result code, message and the data. */
	public static class HttpRespObject {
		public static final int REQUEST_SUCCESS = 0;
		public static final int REQUEST_FAILD_SERVICE = 1;

		private final int code;
		private final String msg;
		private final Object object;

		public HttpRespObject(int code, String msg, Object object) {
			this.code = code;
			this.msg = msg;
			this.object = object;
		}

		public int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}

		public Object getObject() {
			return object;
		}
	}
}
