/*
 * Wraps one emoji string. DATA holds 80 entries built from consecutive code points starting at
 * U+1F600, and each entry is a surrogate pair of two chars.
 */
package com.zaldarix.emojicon.emoji;

/**
 * 一个表情(Unicode 字符，用系统字体显示)
 */
public class Emojicon {
	/**
	 * 表情面板显示的表情：U+1F600 到 U+1F64F
	 */
	public static final Emojicon[] DATA = new Emojicon[0x50];

	static {
		for (int i = 0; i < DATA.length; i++) {
			DATA[i] = new Emojicon(new String(Character.toChars(0x1F600 + i)));
		}
	}

	private final String emoji;

	public Emojicon(String emoji) {
		this.emoji = emoji;
	}

	public String getEmoji() {
		return emoji;
	}
}
