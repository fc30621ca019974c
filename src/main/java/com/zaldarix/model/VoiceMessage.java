/*
 * Immutable once built: all three fields are final, set only by the constructor, and exposed
 * through getters with no setters.
 */
package com.zaldarix.model;

/**
 * 语音行的显示数据：id 为语音秒数
 */
public class VoiceMessage {
	private final int id;
	private final String voicePath;
	private final boolean comM;

	public VoiceMessage(int id, String voicePath, boolean comM) {
		this.id = id;
		this.voicePath = voicePath;
		this.comM = comM;
	}

	public int getId() {
		return id;
	}

	public String getVoicePath() {
		return voicePath;
	}

	public boolean isComM() {
		return comM;
	}
}
