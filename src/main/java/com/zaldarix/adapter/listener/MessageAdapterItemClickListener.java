/*
 * Holds one of two click roles chosen by constructor: a voice row with its listener and position,
 * or a GIF row with a context; the other role's fields stay null.
 */
package com.zaldarix.adapter.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaldarix.model.GifMessage;
import com.zaldarix.model.VoiceMessage;
import com.zaldarix.ui.ImageBrowerActivity;

/**
 * 语音行点击时播放语音；GIF 行点击时打开图片浏览
 */
public class MessageAdapterItemClickListener implements View.OnClickListener {
	private VoiceMessage voiceMessage;
	private VoicePlayListener voicePlayListener;
	private int position;
	private GifMessage gifMessage;
	private Context context;

	public MessageAdapterItemClickListener(VoiceMessage voiceMessage, VoicePlayListener voicePlayListener, int position) {
		this.voiceMessage = voiceMessage;
		this.voicePlayListener = voicePlayListener;
		this.position = position;
	}

	public MessageAdapterItemClickListener(GifMessage gifMessage, Context context) {
		this.gifMessage = gifMessage;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The voice role is checked first and needs both the message and the listener.
		if (voiceMessage != null && voicePlayListener != null) {
			voicePlayListener.onVoicePlay(voiceMessage, position);
		} else if (gifMessage != null) {
			// Opens the image browser with the GIF's image source as the url extra.
			context.startActivity(new Intent(context, ImageBrowerActivity.class).putExtra("url", gifMessage.getImageSource()));
		}
	}
}
