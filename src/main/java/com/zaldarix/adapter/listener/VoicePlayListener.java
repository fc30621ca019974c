/*
 * Lets a voice row hand its message and row position back on click.
 */
package com.zaldarix.adapter.listener;

import com.zaldarix.model.VoiceMessage;

/**
 * 点击语音行时播放语音
 */
public interface VoicePlayListener {

	void onVoicePlay(VoiceMessage voiceMessage, int position);
}
