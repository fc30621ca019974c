package com.telleria.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps simple values in the app's one SharedPreferences file. The type of the default given to
 * get decides how the stored value is read back.
 */
public class PrefsUtils {

	private static final String FILE_NAME = "share_data";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** Stores String, Boolean, Integer, Long or Float values; anything else is kept as its text. */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.commit();
	}

	/** Returns the stored value, or defaultValue when the key is absent. */
	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = prefs(context);
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		}
		return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
	}
}
