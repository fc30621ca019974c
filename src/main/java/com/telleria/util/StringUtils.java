package com.telleria.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

/**
 * Text checks and helpers.
 */
public class StringUtils {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** At least 6 characters, as its message (password_too_short) says. */
	private static final Pattern PASSWORD = Pattern.compile("^.{6,}$", Pattern.DOTALL);
	/** 15 digits, or 17 digits followed by a digit or X. */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

	/** False for null, blank text and the text "null" (what null becomes after string concatenation). */
	public static boolean isNoEmpty(String s) {
		return s != null && s.trim().length() > 0 && !"null".equals(s);
	}

	public static String getNoNullString(String s) {
		return isNoEmpty(s) ? s : "";
	}

	public static boolean isMobileNO(String s) {
		return s != null && MOBILE.matcher(s).matches();
	}

	public static boolean isPassword(String s) {
		return s != null && PASSWORD.matcher(s).matches();
	}

	public static boolean isIDCard(String s) {
		return s != null && ID_CARD.matcher(s).matches();
	}

	/** Colours the characters from start (inclusive) to end (exclusive). */
	public static SpannableString setTextViewSpanColor(String text, int color, int start, int end) {
		SpannableString s = new SpannableString(text);
		if (start >= 0 && end <= text.length() && start < end) {
			s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return s;
	}

	public static String toURLEncoded(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
