/*
 * Records one clip at a time. startRecording discards any clip in progress and starts a new file
 * named by timestamp; stopRecoding finishes it and reports whole seconds; discardRecording deletes
 * it. A null recorder means nothing is being recorded.
 */
package com.zaldarix.model;

import android.media.MediaRecorder;

import java.io.File;

/**
 * 录制 AMR 语音到 {@link FilePath#SAVE_RECORDER}
 */
public class VoiceRecorder {
	private final VoiceRecorderCallback callback;
	private MediaRecorder recorder;
	private String voiceFilePath;
	private long startTime;

	public VoiceRecorder(VoiceRecorderCallback callback) {
		this.callback = callback;
	}

	public void startRecording() {
		discardRecording();
		File dir = new File(FilePath.SAVE_RECORDER);
		dir.mkdirs();
		voiceFilePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
		recorder = new MediaRecorder();
		try {
			// MediaRecorder requires this order: source, format, encoder, output file, then
			// prepare and start.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(voiceFilePath);
			recorder.prepare();
			recorder.start();
			startTime = System.currentTimeMillis();
		} catch (Exception e) {
			// 没有录音权限或麦克风被占用
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * @return 录音秒数；-100 表示没能开始录音(无权限)，0 表示太短
	 */
	public int stopRecoding() {
		if (recorder == null) {
			return -100;
		}
		try {
			// stop() throws if almost nothing was captured; the exception is ignored so that
			// release still runs.
			recorder.stop();
		} catch (RuntimeException ignored) {
		}
		recorder.release();
		recorder = null;
		// Integer division truncates: 999 ms gives 0, so the file is deleted, while 1500 ms gives
		// 1.
		int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
		if (seconds < 1) {
			new File(voiceFilePath).delete();
			return 0;
		}
		if (callback != null) {
			callback.onVoiceRecordComplete(voiceFilePath, seconds);
		}
		return seconds;
	}

	public void discardRecording() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException ignored) {
			}
			recorder.release();
			recorder = null;
			new File(voiceFilePath).delete();
		}
	}

	public String getVoiceFilePath() {
		return voiceFilePath;
	}
}
