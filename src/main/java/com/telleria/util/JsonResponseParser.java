package com.telleria.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.bean.Observer;

import java.util.ArrayList;

/**
 * Parses replies in the main backend envelope {"code":0,"msg":"...",...}. Failures go to the
 * observer as (event, code, message): the server's code and msg, -1 for text that is no such
 * envelope, -4 when the wanted key holds no data.
 */
public class JsonResponseParser {

	/** The whole reply when its code is 0; otherwise null, after the observer got the event. */
	public static JSONObject commonParse(String json, Observer observer, String event) {
		JSONObject original;
		try {
			original = JSON.parseObject(json);
		} catch (RuntimeException e) {
			original = null;
		}
		if (original == null || !original.containsKey("code")) {
			observer.dispatchEvent(event, -1, "数据格式错误");
			return null;
		}
		int code = original.getIntValue("code");
		if (code != 0) {
			String msg = original.getString("msg");
			observer.dispatchEvent(event, code, msg == null ? "数据错误" : msg);
			return null;
		}
		return original;
	}

	/** Dispatches (event, 0, bean) with the object under key mapped to clazz. */
	public static <T> void commonParseObject(String json, Observer observer, String event, String key,
			Class<T> clazz) {
		JSONObject original = commonParse(json, observer, event);
		if (original == null) {
			return;
		}
		String result = original.getString(key);
		if (result != null && result.startsWith("{") && !result.equals("{}")) {
			observer.dispatchEvent(event, 0, JSON.parseObject(result, clazz));
		} else {
			observer.dispatchEvent(event, -4, "还没有数据哦！");
		}
	}

	/** Dispatches (event, 0, ArrayList) with the array under key mapped to clazz. */
	public static <T> void commonParseArrayWithCallBack(String json, Observer observer, String event,
			String key, Class<T> clazz) {
		JSONObject original = commonParse(json, observer, event);
		if (original == null) {
			return;
		}
		String result = original.getString(key);
		if (result != null && result.startsWith("[") && !result.equals("[]")) {
			observer.dispatchEvent(event, 0, new ArrayList<T>(JSON.parseArray(result, clazz)));
		} else {
			observer.dispatchEvent(event, -4, "还没有数据哦！");
		}
	}
}
