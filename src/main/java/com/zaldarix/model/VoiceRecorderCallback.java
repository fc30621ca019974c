/*
 * Receives the saved file path and the whole-second duration from VoiceRecorder.stopRecoding.
 */
package com.zaldarix.model;

public interface VoiceRecorderCallback {

	void onVoiceRecordComplete(String voiceFilePath, int voiceDuration);
}
