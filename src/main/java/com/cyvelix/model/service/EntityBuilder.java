/*
 * Provides static helpers that each read one key from a JSONObject and fall back to a default when
 * the key is absent. There is also a type switch that turns a JSONObject into a model entity.
 * Scalars are read through getString and then parsed, and parse failures are swallowed, so callers
 * get the default instead of an exception. KFSDKEntityBuilder extends this class to reach the
 * protected helpers.
 */
package com.cyvelix.model.service;

import com.cyvelix.model.ItemType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityBuilder {
	/**
	 * Only MESSAGESTATUS is handled; every other ItemType throws IllegalArgumentException rather
	 * than returning null.
	 */
	public static Object buildEntityByType(ItemType itemType, JSONObject jsonObject) throws JSONException {
		Object obj = null;
		switch (itemType) {
		case MESSAGESTATUS:
			obj = KFSDKEntityBuilder.buildMessageStatus(jsonObject);
			break;
		default:
			throw new IllegalArgumentException("Type '" + itemType + "' is not supported yet");
		}
		return obj;
	}

	public static JSONObject getJsonObject(JSONObject jsonObject, String key) throws JSONException {
		return jsonObject.has(key) ? jsonObject.getJSONObject(key) : null;
	}

	public static JSONArray safeArray(JSONObject object, String k) throws JSONException {
		JSONArray val = null;
		if (object.has(k)) {
			val = object.getJSONArray(k);
		}
		return val;
	}

	/**
	 * An absent key gives FALSE, and parseBoolean gives true only for the text "true" in any
	 * letter case, so "yes" or "1" also give FALSE.
	 */
	protected static Boolean safeBoolean(JSONObject object, String k) throws JSONException {
		Boolean result = Boolean.FALSE;
		if (object.has(k)) {
			result = Boolean.parseBoolean(object.getString(k));
		}
		return result;
	}

	/**
	 * An absent key or text that does not parse, such as "1.2x", gives 0f.
	 */
	protected static Float safeFloat(JSONObject object, String k) throws JSONException {
		Float result = 0f;
		if (object.has(k)) {
			try {
				result = Float.parseFloat(object.getString(k));
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	public static String safeGet(JSONObject object, String k) throws JSONException {
		String val = null;
		if (object.has(k)) {
			val = object.getString(k);
		}
		return val;
	}

	/**
	 * Same as safeGet: null when the key is absent.
	 */
	public static String safeString(JSONObject object, String k) throws JSONException {
		return safeGet(object, k);
	}

	/**
	 * Unlike the other helpers, this one accepts a null object. A null object, an absent key or
	 * text like "12a" all give -100, so callers cannot tell these cases from a real -100.
	 */
	public static Integer safeInt(JSONObject object, String k) throws JSONException {
		int result = -100;
		if (object != null) {
			if (object.has(k)) {
				try {
					result = Integer.parseInt(object.getString(k));
				} catch (NumberFormatException e) {
				}
			}
		}
		return result;
	}

	protected static Long safeLong(JSONObject object, String k) throws JSONException {
		Long result = 0l;
		if (object.has(k)) {
			try {
				result = Long.parseLong(object.getString(k));
			} catch (NumberFormatException e) {
			}
		}
		return result;
	}

	/**
	 * Any exception from getJSONObject is caught, so a key holding a non-object value, such as a
	 * string, gives null just as an absent key does.
	 */
	public static JSONObject safeObject(JSONObject object, String k) {
		JSONObject val = null;
		if (object.has(k)) {
			try {
				val = object.getJSONObject(k);
			} catch (Exception ex) {
			}
		}
		return val;
	}
}
