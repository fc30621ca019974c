/*
 * Static, null-tolerant readers over org.json objects; a null json gives the same default as a
 * missing key.
 */
package com.zaldarix.model.builder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取 JSON 字段的安全方法：字段缺失或为 null 时返回 null / 0 / false，不抛异常
 */
public class Builder {

	public static String safeGet(JSONObject json, String key) {
		// isNull also covers JSON null, so a missing or null key gives null rather than
		// optString's empty string or the text "null".
		return json == null || json.isNull(key) ? null : json.optString(key);
	}

	public static int safeInt(JSONObject json, String key) {
		return json == null ? 0 : json.optInt(key);
	}

	public static long safeLong(JSONObject json, String key) {
		return json == null ? 0 : json.optLong(key);
	}

	public static Boolean safeBoolean(JSONObject json, String key) {
		return json != null && json.optBoolean(key);
	}

	public static JSONArray safeArray(JSONObject json, String key) {
		return json == null ? null : json.optJSONArray(key);
	}

	public static JSONObject safeObject(JSONObject json, String key) {
		return json == null ? null : json.optJSONObject(key);
	}
}
