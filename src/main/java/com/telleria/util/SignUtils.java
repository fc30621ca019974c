package com.telleria.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures.
 */
public class SignUtils {

	/** Key shared with the college service for the live list signature (placeholder). */
	private static final String LIVE_KEY = "YOUR_LIVE_SIGN_KEY";

	/** Lower-case hex MD5 of the UTF-8 text. */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Upper-case MD5 of pageIndex + pageSize + the live key. */
	public static String signLive(String pageIndex, String pageSize) {
		return md5(pageIndex + pageSize + LIVE_KEY).toUpperCase();
	}
}
