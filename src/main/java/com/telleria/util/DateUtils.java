package com.telleria.util;

import android.content.Context;

import com.xinyi.wjy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts. Arguments named ...Millis are milliseconds; server times are seconds.
 */
public class DateUtils {

	public static String formatLongToDataString(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	public static String formatDateTime(long millis) {
		return formatLongToDataString(millis, "yyyy-MM-dd HH:mm:ss");
	}

	/** Recent times read as "刚刚", "N分钟前", "N小时前"; older ones as a date. */
	public static String formatTimeString(Context context, long millis) {
		long diff = (System.currentTimeMillis() - millis) / 1000;
		if (diff < 0) {
			diff = 0;
		}
		if (diff < 60) {
			return "刚刚";
		} else if (diff < 3600) {
			return diff / 60 + "分钟前";
		} else if (diff < 24 * 3600) {
			return diff / 3600 + "小时前";
		}
		return formatLongToDataString(millis, "yyyy-MM-dd");
	}

	/** "start-end" as dates, from two times in seconds; a bad value gives "". */
	public static String getTryTime(String startSeconds, String endSeconds) {
		try {
			return formatLongToDataString(Long.parseLong(startSeconds) * 1000L, "yyyy.MM.dd") + "-"
					+ formatLongToDataString(Long.parseLong(endSeconds) * 1000L, "yyyy.MM.dd");
		} catch (NumberFormatException e) {
			return "";
		}
	}

	/**
	 * Time left until endSeconds, in its two largest units (days and hours, or hours and minutes,
	 * or minutes); "" once it has passed.
	 */
	public static String setSurplusTime(Context context, long endSeconds) {
		long distance = endSeconds - System.currentTimeMillis() / 1000;
		if (distance <= 0) {
			return "";
		}
		long day = distance / 86400;
		long hour = distance / 3600 % 24;
		long minute = distance / 60 % 60;
		String d = context.getString(R.string.day);
		String h = context.getString(R.string.hour);
		String m = context.getString(R.string.minute);
		if (day != 0) {
			return day + d + hour + h;
		} else if (hour != 0) {
			return hour + h + minute + m;
		}
		return minute != 0 ? minute + m : "";
	}
}
