package com.telleria.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON helpers over fastjson. Unreadable or empty input gives null (a list of maps gives an empty
 * list).
 */
public class JsonUtils {

	/** The value under key in a JSON object text, as text (objects and arrays as JSON); null if absent. */
	public static String getStringFromJsonString(String key, String json) {
		try {
			JSONObject object = JSON.parseObject(json);
			return object == null ? null : object.getString(key);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static <T> ArrayList<T> JSON2Array(String json, Class<T> clazz) {
		try {
			List<T> list = JSON.parseArray(json, clazz);
			return list == null ? null : new ArrayList<T>(list);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static <T> T JSON2Object(String json, Class<T> clazz) {
		try {
			return JSON.parseObject(json, clazz);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static List<Map<String, Object>> jsonToListMap(String json) {
		try {
			List<Map<String, Object>> list = JSON.parseObject(json, new ListMapTypeReference());
			return list == null ? new ArrayList<Map<String, Object>>() : list;
		} catch (RuntimeException e) {
			return new ArrayList<Map<String, Object>>();
		}
	}

	public static String objToJson(Object object) {
		return JSON.toJSONString(object);
	}

	/** Keeps the generic list-of-maps type for fastjson. */
	private static final class ListMapTypeReference extends TypeReference<List<Map<String, Object>>> {
	}
}
