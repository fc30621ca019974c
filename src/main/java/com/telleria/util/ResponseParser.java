/*
 * Parses server JSON responses made of a status object and a result field, and reports each
 * outcome to an Observer under a dispatch id. commonParse checks the status and dispatches any
 * error. The other three methods call it first and stop if it returns null. They then parse result
 * as one object, a string-keyed map or a list and dispatch it with code 0; an empty or wrongly
 * shaped result is dispatched with code -4 instead.
 */
package com.telleria.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.bean.Observer;

import java.util.ArrayList;
import java.util.HashMap;

public class ResponseParser {

	/**
	 * Returns the parsed JSON only when status.status_code is 0. Empty input, unparseable JSON or
	 * a missing status object dispatches -1 with a format-error message. A missing code dispatches
	 * -1 and a non-zero code dispatches that code, each with status_reason or a fixed fallback;
	 * for example {"status":{"status_code":3,"status_reason":"x"}} dispatches 3 with "x" and
	 * returns null.
	 */
	public static JSONObject commonParse(String json, Observer observer,
			String dispatchId) {
		JSONObject original = null;
		if (!CommonUtils.strIsEmpty(json)) {
			try {
				original = JSON.parseObject(json);

				JSONObject status = original.getJSONObject("status");
				Integer statusCode = status.getInteger("status_code");
				String statusReason = status.getString("status_reason");
				if (statusCode == null || statusCode.intValue() != 0) {
					observer.dispatchEvent(dispatchId, statusCode == null ? -1 : statusCode.intValue(),
							statusReason == null ? "数据错误" : statusReason);
					return null;
				}

			} catch (Exception e) {
				observer.dispatchEvent(dispatchId, -1, "数据格式错误");
				return null;
			}
		} else {
			observer.dispatchEvent(dispatchId, -1, "数据格式错误");
			return null;
		}
		return original;
	}

	public static <T> void commonParseObject(String json, Observer observer,
			String dispatchId, Class<T> clazz) {
		JSONObject original = commonParse(json, observer, dispatchId);
		if (original == null) {
			return;
		}

		String result = original.getString("result");
		// Only a non-empty result that starts with "{" and is not "{}" gets parsed; "{}" or an
		// array dispatches -4. Only commonParse catches exceptions, so a parse error here
		// propagates to the caller.
		if (!TextUtils.isEmpty(result) && !result.equals("{}")
				&& result.startsWith("{") && !result.equals("")) {// 有数据,至少不为空
			T o = JSON.parseObject(result, clazz);
            observer.dispatchEvent(dispatchId,0,o);
		} else {
			observer.dispatchEvent(dispatchId,-4,"还没有数据哦！");
		}
	}

    /**
     * Runs the same checks as commonParseObject but turns the result into a HashMap<String,
     * Object> through HashMapTypeReference.
     */
    public static <T extends HashMap<String, Object>> void commonParseMap(String json, Observer observer,
			String dispatchId) {
		JSONObject original = commonParse(json, observer, dispatchId);
		if (original == null) {
			return;
		}

		String result = original.getString("result");
		if (!TextUtils.isEmpty(result) && !result.equals("{}")
				&& result.startsWith("{") && !result.equals("")) {// 有数据,至少不为空
			HashMap<String,Object> o = JSON.parseObject(result, new HashMapTypeReference());
            observer.dispatchEvent(dispatchId,0,o);
		} else {
			observer.dispatchEvent(dispatchId,-4,"还没有数据哦！");
		}
	}

	public static <T> void commonParseArray(String json, Observer observer,
			String dispatchId, Class<T> clazz) {
		JSONObject original = commonParse(json, observer, dispatchId);
		if (original == null) {
			return;
		}

		String result = original.getString("result");
		// The result must start with "[{", so "[]" or an array of plain values such as "[1,2]"
		// dispatches -4 as empty.
		if (!TextUtils.isEmpty(result) && !result.equals("[]")
				&& result.startsWith("[{")) {// 有数据,至少不为空
			ArrayList<T> array = (ArrayList<T>) JSON.parseArray(result, clazz);
            observer.dispatchEvent(dispatchId,0,array);
		} else {
			observer.dispatchEvent(dispatchId,-4,"还没有数据哦！");
		}

	}

}
