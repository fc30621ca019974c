/*
 * Plays a voice message when its row is tapped and animates the row's speaker icon while the audio
 * runs. Playback state is shared statically by all instances, so starting one message stops
 * whichever listener was playing before. Received messages play only if their file is already on
 * disk; sent ones go straight to playVoice. When playback completes, stopPlayVoice restores the
 * static icon, releases the player and refreshes the adapter.
 */
package com.zaldarix.adapter.listener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaldarix.library.R;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.Upload;

import java.io.File;

public class VoicePlayClickListener implements View.OnClickListener {
	IMMessage message;
	Activity activity;

	ImageView iv_read_status;
	ImageView imageView;
	MediaPlayer mediaPlayer;
	/**
	 * Shared by every instance; it is true from the start of playback until some listener's
	 * stopPlayVoice runs.
	 */
	public static boolean isPlaying = false;
	Upload upload;
	private BaseAdapter baseAdapter;

	/**
	 * The listener whose player started last; playVoice stops it before starting a new one.
	 */
	private static VoicePlayClickListener currentPlayListener = null;
	private AnimationDrawable voiceAnimation = null;

	public VoicePlayClickListener(IMMessage message, ImageView imageView,
			ImageView iv_read_status, Activity activity, BaseAdapter baseAdapter) {
		this.message = message;
		this.imageView = imageView;
		this.iv_read_status = iv_read_status;
		this.activity = activity;
		this.baseAdapter = baseAdapter;
		upload = message.getUpload();

	}

	/**
	 * Swaps in the incoming or outgoing animation resource and starts it; any failure, such as a
	 * drawable that is not an AnimationDrawable, is swallowed.
	 */
	private void showAnimation() {

		// 播放动画
		try {
			if (message.isCom()) {
				imageView.setImageResource(R.anim.voice_from_icon);
			}else{
				imageView.setImageResource(R.anim.voice_to_icon);
			}
			voiceAnimation = (AnimationDrawable) imageView.getDrawable();
			voiceAnimation.start();
		} catch (Exception e) {
		}

	}

	@Override
	public void onClick(View v) {

		try {
			if (!message.isCom()) {
				playVoice(upload.getLocalPath());
				return;
			}
			String localPath = upload.getLocalPath();
			File file = new File(localPath);
			if (file.exists() && file.isFile()) {
				playVoice(localPath);
			} else {
				Toast.makeText(activity, "需要下载语音", Toast.LENGTH_LONG).show();
				return;
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Returns silently if the file is missing. A failure while preparing releases the partly built
	 * player and shows a toast.
	 */
	public void playVoice(String filePath) {
		if (!(new File(filePath).exists())) {
			return;
		}
		try {

			AudioManager audioManager = (AudioManager) activity
					.getSystemService(Context.AUDIO_SERVICE);

			if (isPlaying && currentPlayListener != null) {
				currentPlayListener.stopPlayVoice();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.prepare();
			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							stopPlayVoice(); // stop animation
						}

					});
			// Set before start so that a tap on another row can find and stop this one.
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
			showAnimation();
			// 如果是接收的消息
			if (message.isCom()) {
			}
		} catch (Exception e) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			Toast.makeText(activity, "语音播放失败", Toast.LENGTH_SHORT).show();
		}

	}

	public void stopPlayVoice() {
		try {
			if (voiceAnimation != null) {
				voiceAnimation.stop();
			}
			// 恢复原来状态
			if (message.isCom()) {
				imageView.setImageResource(R.drawable.chatfrom_voice_playing);
			} else {
				imageView.setImageResource(R.drawable.chatto_voice_playing);
			}
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			isPlaying = false;
			
			baseAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

}
